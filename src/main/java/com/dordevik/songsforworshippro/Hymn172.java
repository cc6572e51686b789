/*
 * Displays hymn 172 with its title highlighted, plays its tune, and moves to hymn 171 or 173 on a
 * swipe. The title pattern is matched against the lyrics read from the raw resource. The colour
 * and bold spans land on the inherited hymnText, which onCreate then puts in hymnTextView. The
 * MediaPlayer is created lazily in Play and shares the inherited playCount with its completion
 * listener, which decides between replaying and releasing.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.content.res.Resources;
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

public class Hymn172 extends HymnsSuperClass
{
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Creating the player only when the field is null means a second Play press calls
            // start on the existing player instead of loading the tune again.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song172);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // restart the tune until it has played lastPart times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With lastPart at 1 and playCount at 1, the first completion goes straight to
                    // the release branch, so the tune plays once.
                    int lastPart = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastPart) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastPart) {
                            // Resetting the count to 1 and clearing the field leaves the next Play
                            // to start a fresh round.
                            playCount = 1;
                            mediaPlayer.release();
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
        // The superclass result is discarded; only this class's resource is returned.
        super.readHymnText();

        // read resource file to a variable
        Resources res = getResources();
        InputStream inputStream = res.openRawResource(R.raw.hymn172);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            // If read throws, the text copied so far is returned.
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defColor = getResources().getColor(R.color.texttitlecolor);
        // The saved title colour defaults to the theme title colour when the key is absent.
        int storedColor = appPrefs.getInt("last_titletextcolor", defColor);
        // The apostrophe and spaces are literal in a regex, so the title matches as written,
        // ignoring case.
        Pattern pattern = Pattern.compile("172 - The Strife Is O'er", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                // Darkmode is on
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                // Darkmode is off
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // Make the title bold
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {

                // Set after the theme colour over the same range, so the saved colour is the last
                // colour span added; an exception here is only logged.
                hymnText.setSpan(new ForegroundColorSpan(storedColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        // Apply the text above
        hymnTextView.setText(hymnText);
    }
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intent = new Intent(this, Hymn171.class);
        startActivity(intent);
        // Hymn 172 is finished, so going back does not return to it.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent intent = new Intent(this, Hymn173.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        // Must follow startActivity so the slide animation applies to this launch.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
