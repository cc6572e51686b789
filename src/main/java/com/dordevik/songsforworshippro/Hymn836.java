/*
 * Shows hymn 836 as styled text and plays its recorded tune, as one screen in a chain of hymn
 * activities. onCreate reads the raw text through readHymnText, finds the title with a
 * case-insensitive pattern, and puts colour and bold spans over each match in the inherited
 * hymnText before showing it. Play builds the inherited mediaPlayer on first use and replays the
 * track through a completion listener driven by the shared playCount. The swipe handlers open
 * Hymn835 or Hymn837.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn836 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Nothing plays unless userTouched is set; when a player already exists, start() just
        // resumes it.
        if (userTouched) {
            if (mediaPlayer==null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song836l);
                // setPlaybackParams exists only from API 23 (M), so older devices ignore
                // playbackParams.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){mediaPlayer.setPlaybackParams(playbackParams);}

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Trace with playCount at 1: two completions raise it to 2 and then 3,
                        // rewinding and restarting each time, and the third resets it to 1 and
                        // releases, so the track plays three times.
                        if(playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(playCount == repeatCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Clearing the field makes the next Play call build a fresh player and
                            // listener.
                            mediaPlayer = null;
                        }
                    }
                });

            }


            mediaPlayer.start();
        }
    }


    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn836);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Copies the resource byte by byte until read() returns -1; after an IOException the
            // bytes read so far are still returned.
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        // Uses the resource title colour when nothing is saved under this key.
        int storedTitleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);

        String regexPattern = "836 - Angry Words! Oh, Let Them Never";
        Pattern pattern = Pattern.compile(regexPattern, Pattern.CASE_INSENSITIVE);
        // The match offsets come from this freshly read text, so they fit hymnText only if it
        // holds the same characters.
        Matcher matcher = pattern.matcher(readHymnText());

        while(matcher.find()) {

            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // Added after the theme colour on the same range, so the saved colour is applied
                // last.
                hymnText.setSpan(new ForegroundColorSpan(storedTitleColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }


    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);

        startActivity(new Intent(this, Hymn835.class));
        // finish() drops this screen from the back stack, which onRightToLeft does not do.
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);

        startActivity(new Intent(this, Hymn837.class));
        Log.i("TAG","Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
