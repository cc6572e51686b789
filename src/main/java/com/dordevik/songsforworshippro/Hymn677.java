package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Activity for hymn 677. It shows the hymn text with its title styled, plays the song, and moves
 * to 676 or 678 on a swipe.
 */
public class Hymn677 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        // Make the speedFab visible
        speedFab.setVisibility(View.VISIBLE);

        // Playback starts only after the user has touched the screen.
        if (userTouched) {
            // An existing player is resumed rather than recreated, so a second tap never stacks
            // two players.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song677); // create a reference to the song to be played

                // setPlaybackParams exists only from API 23. Older devices play at normal speed.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // With repeatCount at 1 and playCount starting at 1, the first completion
                    // releases the player with no replay.
                    int repeatCount = 1; // Initialize the repeatCount variable to the default value, so the song plays only once.

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        if (playCount < repeatCount) {
                            playCount = playCount + 1; // Update the playCount
                            mediaPlayer.seekTo(0); // Reset the timing
                            mediaPlayer.start();   // Start
                        } else if (playCount == repeatCount) {
							/*When playCount is equal to 1, release the mediaPlayer, set the mediaPlayer object back to null.
							Set the playCount to it's default value of 1
							 */
                            playCount = 1;
                            // Releasing and nulling the player makes the next Play build a fresh
                            // one.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                    }
                });
            }

            // This also resumes a paused player that still exists.
            mediaPlayer.start(); //Start playing the music

        }

    }

    @Override
    public CharSequence readHymnText(){
        // The superclass result is discarded.
        super.readHymnText();

        // Obtain our input stream
        InputStream hymnStream = getResources().openRawResource(com.ogoti.sfwhymnal.R.raw.hymn677);
        // Store the output in a ByteArrayOutputStream which is writable
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        //initialize an integer to hold the data as we read it from our file rawResource
        int i;

        //Create a while loop which reads data from our Input stream i.. hymnStream
        try {
            while ((i = hymnStream.read()) != -1){
                // write this data into our ByteArrayOutputStream Output
                output.write(i);
            }
            // The close is skipped if a read throws, and the partial bytes are still returned.
            hymnStream.close(); // Close the stream
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Return what was read as a CharSequence
        // The bytes are decoded with the platform default charset.
        return output.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declare and initialize the default color
        int color = getResources().getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor);

        // A saved title color in preferences overrides the theme title color.
        final int titleTextColor = appPrefs.getInt("last_titletextcolor", color);

        // Declare the regex pattern we are looking for
        Pattern hymnPattern = Pattern.compile("677 - Heavenly Father, to Thee We Pray", Pattern.CASE_INSENSITIVE);

        // The offsets only fit hymnText if it holds the same text as this fresh read.
        Matcher matchString = hymnPattern.matcher(readHymnText());

        while (matchString.find()) {
            if (themeHelper.isDarkMode()) {
                // This theme color is covered by the saved-color span added after it on the same
                // range.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(com.ogoti.sfwhymnal.R.color.darkmodetitlecolor)), matchString.start(),
                        matchString.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor)), matchString.start(),
                        matchString.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matchString.start(), matchString.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // A failure here is only logged, leaving the bold theme-colored title.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), matchString.start(), matchString.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // Going back finishes this activity so activities do not pile up.
        Intent intent = new Intent(Hymn677.this, Hymn676.class);
        startActivity(intent);
        finish();
		/*
		 *   Note : This has to be on the current Activity and not  on the next one. 
		 */
        Log.i("TAG", "Left to Right");
        // The transition override must follow startActivity and finish on this activity.
        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Forward navigation keeps this activity on the back stack.
        Intent intent = new Intent(Hymn677.this, Hymn678.class);
        startActivity(intent);
        Log.i("TAG","Right to Left");
        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
    }

}
