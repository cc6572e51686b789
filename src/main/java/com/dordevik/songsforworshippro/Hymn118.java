/*
 * Shows hymn 118 with a styled title and plays its tune a set number of times. onCreate reads the
 * raw text resource through readHymnText, finds each match of the title string and puts a theme
 * colour, bold and the saved title colour over that range of hymnText before showing it. Play
 * builds one MediaPlayer on first use, applies the shared playback speed, and lets a completion
 * listener restart the tune until playCount reaches the limit. The two swipe handlers open the
 * hymns on either side with slide animations.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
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

public class Hymn118 extends HymnsSuperClass {

    /**
     * The speed button is shown on every call, but playback needs userTouched. When a player
     * already exists, creation is skipped and start resumes a paused tune.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song118l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // setPlaybackParams exists only from API 23, so older devices play at normal
                    // speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Restart the tune until it has played lastTrack times, then release the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1, completions 1 to 4 each restart the tune and the fifth
                    // releases it, so it plays five times. If playCount is above 5, neither branch
                    // runs.
                    int lastTrack = 5;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (playCount<lastTrack) {
                            playCount++;
                            Hymn118.this.mediaPlayer.seekTo(0);
                            Hymn118.this.mediaPlayer.start();
                        }
                        else if(playCount==lastTrack){
                            // Nulling the field makes the next Play build a new player with a
                            // fresh listener.
                            playCount = 1;
                            Hymn118.this.mediaPlayer.release();
                            Hymn118.this.mediaPlayer = null;
                        }

                    }
                });
            }
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        // The superclass result is dropped, so the text comes only from the raw resource.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn118);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;

        try {
            i = inputStream.read();

            // Copies one byte at a time until read returns -1 at the end of the stream.
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decodes with the platform default charset. After a read error, the bytes copied so far
        // are still returned.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        // Falls back to the texttitlecolor resource when nothing is stored under this key.
        int TitleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);
        // Case is ignored. The matcher runs on a fresh read of the text, so its
        // offsets only fit hymnText if hymnText holds that same text.
        Pattern pattern2 = Pattern.compile("118 - The First Noel", Pattern.CASE_INSENSITIVE);
        // The title is used as a regex, so it matches literally only while it has no
        // metacharacters. No match leaves the text unstyled.
        Matcher matcher = pattern2.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                // With SPAN_INCLUSIVE_INCLUSIVE the span widens when text is inserted at
                // either end.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // A failure here is logged, and the bold and theme spans stay in place.
                hymnText.setSpan(new ForegroundColorSpan(TitleColor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);


    }



    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent activityChangeIntent = new Intent(Hymn118.this, Hymn117.class);
        startActivity(activityChangeIntent);
        // finish removes this screen, so Back does not return to it.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent activityChangeIntent2 = new Intent(Hymn118.this, Hymn119.class);
        // Without finish, this activity stays on the back stack under hymn 119.
        startActivity(activityChangeIntent2);

        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
