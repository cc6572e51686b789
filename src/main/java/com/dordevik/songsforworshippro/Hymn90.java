/*
 * Shows one hymn screen. In onCreate the lyrics are read from a raw text resource, the heading is
 * found with a case-insensitive pattern, colored and bolded with spans, and set on the text view.
 * Play builds a MediaPlayer for the hymn's raw audio on first use and restarts it on completion
 * until the shared playCount reaches four, then releases it. The swipe handlers open the
 * neighbouring hymn screens and finish this one only when going back.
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

public class Hymn90 extends HymnsSuperClass {


    @Override
    public void Play(View view) {

        // The speed button is shown on every call, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched == true) {

            // The player is built only once; while mediaPlayer is non-null, a later tap just calls
            // start on the existing instance.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song90l);

                // setPlaybackParams exists only from API 23 (M), so older devices play at normal
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // If playCount is 1 when playback begins, the audio plays four times:
                    // completions at 1, 2 and 3 restart it, and the one at 4 stops it.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // playCount is not declared in this listener. A value above repeatCount
                        // matches neither branch and leaves the player as it is.
                        if (playCount < repeatCount) {

                            playCount++;
                            mediaPlayer.seekTo(0);
                            Hymn90.super.mediaPlayer.start();

                        } else if (playCount == repeatCount) {

                            // Resetting to 1 gives the next player that Play creates its full run
                            // of repeats.
                            playCount = 1;
                            mediaPlayer.release();
                            // Clearing the reference after release makes the next Play build a new
                            // player instead of starting a released one.
                            Hymn90.super.mediaPlayer = null;
                        }

                    }
                });
            }
            mediaPlayer.start();

        }

    }

    /**
     * Returns the whole raw hymn file as a String, copied one byte at a time into a memory buffer;
     * the result of super.readHymnText() is not used.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        //Code to access file from /raw folder
        InputStream inputStream = getResources().openRawResource(R.raw.hymn90);

        //file contents collected in this stream
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;

        try {
            while ((i = inputStream.read()) != -1){

                byteArrayOutputStream.write(i);
            }

            //close the input Stream and release resources
            inputStream.close();

        } catch (IOException e) {

            // After a read error the trace is printed, and the bytes collected so far, possibly
            // none, are still returned.
            e.printStackTrace();
        }

        // The bytes are decoded with the platform default charset.
        return byteArrayOutputStream.toString();
    }


    /**
     * The match offsets come from readHymnText() but the spans go on hymnText, so both must hold
     * the same characters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Default Color values
        int defaultTextColor = getResources().getColor(R.color.texttitlecolor);

        //get the color values in their Hex color form
        int lastTextColor = appPrefs.getInt("last_titletextcolor", defaultTextColor);


        //Hymn headings pattern for the hyms-Displayed as the first line. Java Pattern class
        Pattern headingPattern = Pattern.compile("090 - Eternal God, Whose Power Upholds", Pattern.CASE_INSENSITIVE);
        // Java Matcher Class
        Matcher hymnsHeadingMatcher = headingPattern.matcher(readHymnText());

        // Each occurrence of the heading gets a mode color, bold and the saved color; one heading
        // means one pass.
        while (hymnsHeadingMatcher.find()){

            //Differentiate presentation for Night/Day Modes
            if (themeHelper.isDarkMode() == true){

                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), hymnsHeadingMatcher.start(), hymnsHeadingMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE );
            } else {

                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), hymnsHeadingMatcher.start(), hymnsHeadingMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE );
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), hymnsHeadingMatcher.start(), hymnsHeadingMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE );

            //Set the heading Text color of a value. if no. Set to default
            try {
                // Added last over the same range, after the mode color span. A failure is only
                // logged, and the earlier spans stay.
                hymnText.setSpan(new ForegroundColorSpan(lastTextColor), hymnsHeadingMatcher.start(), hymnsHeadingMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {

                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        // The view is set only after every span is attached.
        hymnTextView.setText(hymnText);


    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);

        Intent leftIntent = new Intent(this, Hymn89.class);

        startActivity(leftIntent);
        // Finishing here lets the previous hymn replace this screen instead of stacking on top of
        // it.
        Hymn90.this.finish();
        Log.i("TAG", "Left to Right");
        // This comes right after startActivity and finish so the slide replaces the default
        // transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v){
        super.onRightToLeft(v);

        Intent rightIntent = new Intent(this, Hymn91.class);
        startActivity(rightIntent);
        Log.i("TAG", "Right to Left");
        // Going forward does not call finish, so this screen stays on the back stack beneath the
        // next hymn.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
