/*
 * Displays hymn 632. onCreate reads the lyrics from a raw resource, bolds and colours each match
 * of the title, and sets the text view. Play loops a raw audio track a fixed number of times, and
 * the swipe handlers open hymns 631 and 633. Play and its completion listener share the inherited
 * mediaPlayer and playCount.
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

/************************************************************************************************************************************************************
 ***BEGINNING Class of 'Hymn Number Six Hundred and Thirty-two(632) *****************************************************************************
 ****extends our hymnsSuperclass, and overrides its methods(Play, readHymnText, OnCreate)***********************************************
 ***********************************************************************************************************************************************************/


public class Hymn632 extends HymnsSuperClass {


    //overriden methods
    //Play() from superclass

    @Override
    public void Play(View v){
        // Button onclick event
        int TRACK_COUNT = 2;
        speedFab.setVisibility(View.VISIBLE);

        // Nothing plays unless userTouched is set. The player is made only when the field is null
        // and is kept until the listener releases it.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song632l);
                // Setting playback parameters requires API 23, so older devices skip the inherited
                // speed settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(final MediaPlayer mp) {
                        // With TRACK_COUNT 2 and playCount at 1 (the value the reset below
                        // leaves), the first completion raises it to 2 and rewinds. The track
                        // therefore plays twice, and the second completion releases the player.
                        if (playCount < TRACK_COUNT) {//replay the track
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (playCount == TRACK_COUNT) {//when done playing back TRACK_COUNT times
                            // Setting the field to null after release lets the next Play call
                            // build a new player instead of starting a released one.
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


    //readHymnText() method
    //gets the text from the raw resources

    @Override
    public CharSequence readHymnText(){
        super.readHymnText();
        // Copies bytes one by one until read returns -1 at end of stream. An empty resource
        // returns an empty string.
        InputStream is = getResources().openRawResource(R.raw.hymn632);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = is.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {

            // On an IOException, the bytes read before it are still returned.
            e.printStackTrace();
        }

        // Decodes with the platform default charset, UTF-8 on Android.
        return  byteArrayOutputStream.toString();
    }

    //onCreate() method

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultcolor = (getResources().getColor(R.color.texttitlecolor));
        // The colour defaults to texttitlecolor if last_titletextcolor was never stored.
        int titleColor = appPrefs.getInt("last_titletextcolor", defaultcolor);
        CharSequence input = readHymnText();
        // The title is matched literally with case ignored. Inserting regex characters such as a
        // period or brackets would change its meaning.
        Pattern title = Pattern.compile("632 - Until Then", Pattern.CASE_INSENSITIVE);
        Matcher titleMatcher = title.matcher(input);
        // The spans use offsets found in input but are set on hymnText, so both must contain the
        // same text. Each match gets separate spans.
        while (titleMatcher.find()) {
            if (themeHelper.isDarkMode()) {//if we are currently using dark mode
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {// if we are currently using light mode
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }//end of if else that checks for what theme is currently in use
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {

                // Adds the preference colour across the same range as the theme colour. An
                // exception is only logged, and the earlier spans stay.
                hymnText.setSpan(new ForegroundColorSpan(titleColor), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    /**
     * A left-to-right swipe opens hymn 631 and finishes this screen.
     */
    @Override
    public void onLeftToRight(View view){
        super.onLeftToRight(view);
        Intent intent = new Intent(this, Hymn631.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        // This call must immediately follow startActivity or finish to take effect for this
        // transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * A right-to-left swipe opens hymn 633 without finish, so this screen stays on the back stack.
     */
    @Override
    public void onRightToLeft(View view){
        super.onRightToLeft(view);
        Intent intent = new Intent(this, Hymn633.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
/************************************************************************************************************************************************************
 ***END Class of 'Hymn Number Six Hundred and Thirty-two(632) ****************************************************************************************
 ***********************************************************************************************************************************************************/
