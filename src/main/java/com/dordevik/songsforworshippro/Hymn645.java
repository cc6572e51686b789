/*
 * Shows one hymn screen that plays its recording a fixed number of passes and displays the lyrics
 * with a highlighted title. Play builds a MediaPlayer on first use, stores it in the inherited
 * mediaPlayer field, and registers a completion listener. The listener uses the inherited
 * playCount to replay the track or to reset the count and release the player. onCreate reads the
 * text through readHymnText, adds color and bold spans to each title match in the inherited
 * hymnText, and shows it. Swiping moves to hymn 644 or 646.
 */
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

import com.ogoti.sfwhymnal.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn645 extends HymnsSuperClass {
    // play song function
    @Override
    public void Play(View view) {

        // show speed fab
        speedFab.setVisibility(View.VISIBLE);

            if (userTouched) {
                if (mediaPlayer == null) {
                    // Only one player exists at a time, because this runs only while mediaPlayer
                    // is null.
                    mediaPlayer = MediaPlayer.create(this, R.raw.song645l);
                    // get playback params and set speed
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        mediaPlayer.setPlaybackParams(playbackParams);
                    }
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        // With playCount at 1 before the first pass, three completions each
                        // replay, moving it 1→2→3→4. The fourth completion releases the player:
                        // four plays in total.
                        int lastTrack = 4;


                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (playCount < lastTrack) {
                                playCount++;
                                // play again
                                mediaPlayer.seekTo(0);// rewind
                                mediaPlayer.start();
                            } else if (playCount == lastTrack) {
                                // Stop and clean up the MediaPlayer
                                playCount = 1;
                                // Releasing and nulling the field lets a later Play start fresh,
                                // with the count back at 1.
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        }
                    });
                }
                // Starts the new player, or resumes the existing one after a pause.
                mediaPlayer.start();
            }

    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn645);// for R.raw file
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Copies the resource byte by byte until read signals the end with -1.
            while ((i = inputStream.read()) != -1) {
                byteArrayOutputStream.write(i);
            }
            inputStream.close();
        } catch (IOException e) {
            // On a read error the partial text is still returned, which may be empty.
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultTextColor = getResources().getColor(R.color.texttitlecolor);
        int TextColor = appPrefs.getInt("last_titletextcolor", defaultTextColor);
        // The title is compiled as a case-insensitive regex, so any regex characters added to it
        // would need escaping.
        Pattern pattern1 = Pattern.compile("645 - God of our fathers", Pattern.CASE_INSENSITIVE);
        Matcher matcher1 = pattern1.matcher(readHymnText());
        while (matcher1.find()) {
            //Change color to whatever you want here for title
            if(themeHelper.isDarkMode()){
                // The title color depends on whether dark mode is on.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        matcher1.start(), matcher1.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        matcher1.start(), matcher1.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Make title text bold
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher1.start(), matcher1.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Added after the theme span on the same range, so the saved color wins. Any failure
            // is logged, and the theme color stays.
            try {
                // Update its color to custom
                hymnText.setSpan(new ForegroundColorSpan(TextColor), matcher1.start(), matcher1.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }
    // left to right swipe
    @Override
    public void onLeftToRight(View v){
        super.onLeftToRight(v);
        Intent intent = new Intent(this, Hymn644.class);
        startActivity(intent);
        // Finishing after the start means hymn 644 replaces this screen.
        finish();
        Log.i("TAG", "Left to Right");
        // Runs straight after the switch, so this change uses the slide-from-left animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    // right to left swipe
    @Override
    public void onRightToLeft (View view){
        super.onRightToLeft(view);
        // Going forward keeps this screen on the back stack beneath hymn 646.
        Intent intent = new Intent(this, Hymn646.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
