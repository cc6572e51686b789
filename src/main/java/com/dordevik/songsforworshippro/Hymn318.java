package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.content.res.Resources;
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

public class Hymn318 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        // The speed button appears as soon as Play is pressed, even when userTouched is false.
        speedFab.setVisibility(View.VISIBLE);

        //play an existing mediaplayer object if its called again after user paused then played
        if (userTouched) {

            // A player is built only when none exists. After a pause, the same paused player is
            // resumed.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song318);

                //playing the audio at the selected speed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                //auto repeat and count
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 1 and playCount at 1, the first completion releases the
                    // player, so the track plays once.
                    int repeatCount = 1; //number of times to repeat

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // playCount is shared with the rest of the screen, so a value set
                        // elsewhere changes how many repeats remain.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0); //start from the beginning
                            mediaPlayer.start(); //start playing
                        } else if (playCount == repeatCount) {
                            //when it reaches the final count return to the original count to set it stopped
                            playCount = 1; // start again at one for the next playing
                            // After release the field is set to null, so the next Play builds a
                            // new player at the current speed.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                    }
                });

            }
            mediaPlayer.start(); //if media player exists the first time play command will start it, if this is not the first time pause + play will simply play since its paused the whole time.
        }

    }

    @Override
    public CharSequence readHymnText() {

        super.readHymnText();
        Resources res = getResources();


        InputStream lyricInStream = res.openRawResource(R.raw.hymn318);


        ByteArrayOutputStream lyricByteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // The resource is copied one byte at a time until read returns -1.
            int i = lyricInStream.read();
            while (i != -1) {
                lyricByteArrayOutputStream.write(i);
                i = lyricInStream.read();
            } //Close the Input Stream
            // Close is reached only when reading succeeds. After an IOException, the partial text
            // is still returned.
            lyricInStream.close();
        } catch (IOException e) {

            e.printStackTrace();
        }

        // The bytes are decoded with the platform default charset.
        return lyricByteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        // A stored title color is used if one exists, otherwise the theme title color.
        int spcolor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);   //load the color in shared preference or load the default

        // The title is matched case-insensitively as a regex. The offsets are applied to the
        // hymnText field, which must hold the same text.
        String text = readHymnText().toString();
        final String hymnTitle = "318 - Whiter Than Snow";

        //build a regex pattern that matches what we want to highlight

        Pattern titlePattern = Pattern.compile(hymnTitle, Pattern.CASE_INSENSITIVE);
        //create a matcher to match the pattern string to our hymn text
        Matcher hymnTitleMatcher = titlePattern.matcher(text);

        //loop over the text to identify the matching text spans
        while (hymnTitleMatcher.find()) {
            //build a color span for matching text
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), hymnTitleMatcher.start(), hymnTitleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), hymnTitleMatcher.start(), hymnTitleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            //make the text that matches the pattern bold
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), hymnTitleMatcher.start(), hymnTitleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // This span is added last, so the stored color shows over the theme color. Errors are
            // only logged.
            try {
                hymnText.setSpan(new ForegroundColorSpan(spcolor), hymnTitleMatcher.start(), hymnTitleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));

            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent newAct = new Intent(this, Hymn317.class);
        startActivity(newAct);
        // Going back to 317 finishes this screen. Going forward to 319 leaves it on the back
        // stack.
        finish();

        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent newAct = new Intent(this, Hymn319.class);
        startActivity(newAct);

        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


}
