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
 * Activity for hymn 674. It shows the hymn text with its title styled, plays the matching song,
 * and moves to hymn 673 or 675 on a swipe.
 */
public class Hymn674 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        // Make the speedFab visible
        speedFab.setVisibility(View.VISIBLE);

        // Playback starts only after the user has touched the screen. Without that, calling Play
        // does nothing except show the speed button.
        if (userTouched) {
            // A player that already exists is resumed rather than replaced, so a second tap never
            // stacks two players on one song.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song674); // create a reference to the song to be played

                // setPlaybackParams exists only from API 23. Older devices play at normal speed
                // and ignore the chosen speed.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // With repeatCount at 1 and playCount starting at 1, the first completion goes
                    // to the release branch. Raising repeatCount to 3 gives two replays before the
                    // release.
                    int repeatCount = 1; // Initialize the repeatCount variable to the default value, so the song plays only once.

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // playCount is shared state kept outside this listener, so it carries over
                        // between completions of the same player.
                        if (playCount < repeatCount) {
                            playCount = playCount + 1; // Update the playCount
                            mediaPlayer.seekTo(0); // Reset the timing
                            mediaPlayer.start();   // Start
                        } else if (playCount == repeatCount) {
							/*When playCount is equal to 1, release the mediaPlayer, set the mediaPlayer object back to null.
							Set the playCount to it's default value of 1
							 */
                            playCount = 1;
                            // The player is released and nulled on the final completion, so the
                            // next Play builds a new one from the start.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                    }
                });
            }

            // This also resumes a player that exists but is paused, because the null check above
            // skips creating it.
            mediaPlayer.start(); //Start playing the music

        }

    }

    @Override
    public CharSequence readHymnText(){
        // The superclass result is discarded. Only the raw resource read below is returned.
        super.readHymnText();

        // Obtain our input stream
        InputStream hymnStream = getResources().openRawResource(com.ogoti.sfwhymnal.R.raw.hymn674);

        // Store the output in a ByteArrayOutputStream which is writable
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        //initialize an integer to hold the data as we read it from our file rawResource
        int i;

        //Create a while loop which reads data from our Input stream i.. hymnStream
        try {
            // Reads one byte at a time until read returns -1 at end of stream.
            while ((i = hymnStream.read()) != -1){
                // write this data into our ByteArrayOutputStream Output
                output.write(i);
            }
            // The close is inside the try, so the stream stays open if a read throws. In that case
            // the bytes read so far are still returned.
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

        // A title color saved in preferences wins. Otherwise the theme title color is used.
        final int titleTextColor = appPrefs.getInt("last_titletextcolor", color);

        // Declare the regex pattern we are looking for
        Pattern hymnPattern = Pattern.compile("674 - Shalom", Pattern.CASE_INSENSITIVE);

        // Offsets come from a fresh read of the resource. They only line up with hymnText if
        // hymnText holds the same characters.
        Matcher matchString = hymnPattern.matcher(readHymnText());

        while (matchString.find()) {
            if (themeHelper.isDarkMode()) {
                // The theme color span is added first. The saved-color span added after it covers
                // the same range, so the later span is the one drawn.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(com.ogoti.sfwhymnal.R.color.darkmodetitlecolor)), matchString.start(),
                        matchString.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor)), matchString.start(),
                        matchString.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Bold is applied to every match of the title, not only the first.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matchString.start(), matchString.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Any failure in this span is logged and skipped, so a bad saved color leaves the
                // bold theme-colored title in place.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), matchString.start(), matchString.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        // Ignore Case
        Pattern alternateVersionPattern = Pattern.compile("Alternate Version:", Pattern.CASE_INSENSITIVE);

        // The second pattern only recolors the alternate-version heading. It gets no bold and no
        // saved color.
        Matcher alternateVersionMatcher = alternateVersionPattern.matcher(readHymnText());

        while (alternateVersionMatcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(com.ogoti.sfwhymnal.R.color.darkmodetitlecolor)), alternateVersionMatcher.start(),
                        alternateVersionMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor)), alternateVersionMatcher.start(),
                        alternateVersionMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        // The spans are set before this call, so the text view receives the fully styled text at
        // once.
        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // Going back to 673 finishes this activity, so backward swipes do not pile up activities.
        Intent intent = new Intent(Hymn674.this, Hymn673.class);
        startActivity(intent);
        finish();
        /*
		 *   Note : This has to be on the current Activity and not  on the next one.
		 */
        Log.i("TAG", "Left to Right");
        // The transition override has to come right after startActivity and finish on this
        // activity to take effect.
        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Swiping forward keeps this activity on the back stack because finish is not called.
        Intent intent = new Intent(Hymn674.this, Hymn675.class);
        startActivity(intent);
        Log.i("TAG","Right to Left");
        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
    }

}
