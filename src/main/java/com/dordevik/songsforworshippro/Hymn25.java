/*
 * Shows hymn 25's lyrics with the title styled, plays its recording in runs limited by a lastTrack
 * of 1, and swaps to hymns 24 and 26. onCreate searches the text from readHymnText for the title
 * and adds spans to the inherited hymnText. Play builds a MediaPlayer from song25 into the
 * inherited mediaPlayer field, and its completion listener resets playCount and frees the player.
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

public class Hymn25 extends HymnsSuperClass {


    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);
        // Taps made before userTouched is set only show the speed button.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song25);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

                    mediaPlayer.setPlaybackParams(this.playbackParams);

                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // With lastTrack 1 and playCount at 1, the first completion takes the reset
                    // branch at once: the track plays once and the player is released.
                    int lastTrack = 1;

                    @Override
                    public void onCompletion(MediaPlayer player) {

                        // A replay rewinds with seekTo(0) and restarts the same player, keeping
                        // the listener attached.
                        if(playCount < lastTrack){
                            playCount = playCount +1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();



                        }else if (playCount == lastTrack){
                            // playCount is set back to 1 before the release so a later run starts
                            // counting fresh.
                            playCount = 1;
                            mediaPlayer.release();


                            mediaPlayer =null;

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
        InputStream inputStream = getResources().openRawResource(R.raw.hymn25);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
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
        // The title carries a zero-padded number, 025, so it matches only if the text uses the
        // same padded form.
        Pattern titlePattern = Pattern.compile("025 - Praise the Lord, His Glories Show", Pattern.CASE_INSENSITIVE);
        CharSequence item = readHymnText();
        Matcher titleMatcher = titlePattern.matcher(item);

        // Resolved from resources each time onCreate runs; it serves only as the fallback for the
        // saved preference.
        int defValueTitleText = getResources().getColor(R.color.texttitlecolor);
        int savedTitleColor = appPrefs.getInt("last_titletextcolor", defValueTitleText);

        while (titleMatcher.find()) {

            if (themeHelper.isDarkMode()){
            //Title colour for dark mode
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            }else {

                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(new ForegroundColorSpan(savedTitleColor), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                }catch (Exception e){

                Log.e("TAG-titile text", String.valueOf(e));

                }
        }
        // Only hymnText is shown; the string from readHymnText is used just for matching.
        hymnTextView.setText(hymnText);

    }




    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // Goes back to hymn 24 and finishes this screen.
        startActivity(new Intent(this, Hymn24.class));
        finish();

        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Hymn 26 opens on top without finishing this screen, so the Back button returns here.
        startActivity(new Intent(this, Hymn26.class));

        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
