/*
 * Displays hymn 398. onCreate reads the hymn's raw text resource, makes every case-insensitive
 * match of its title line bold and coloured, and shows the result in hymnTextView. Play starts the
 * tune, and a completion listener replays it until the inherited playCount reaches 2, then
 * releases the player. The swipe handlers open hymns 397 and 399 with slide animations.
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

public class Hymn398 extends HymnsSuperClass {



    @Override
    public void Play(View playbutton) {


        speedFab.setVisibility(View.VISIBLE);

        // Unless userTouched is set, Play only shows speedFab.
        if (userTouched) {
        // A player is built only when none exists, so later calls reuse it along with its
        // listener.
        if (mediaPlayer == null) {

            mediaPlayer = MediaPlayer.create(Hymn398.this, R.raw.song398l);


            // setPlaybackParams needs API 23 (M), so older devices play at the default speed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaPlayer.setPlaybackParams(playbackParams);

        }




                // Replays the tune until it has played trackCount times, then releases it
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int trackCount = 2;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // The parameter hides the field, which is why the field is reached as
                        // Hymn398.this.mediaPlayer. For example, if playCount is 1 when the first
                        // play ends, it steps to 2 and the tune restarts once. The second ending
                        // then takes the else branch and releases the player, so the tune sounds
                        // twice.
                        if (playCount < trackCount) {
                            playCount += 1;
                            Hymn398.this.mediaPlayer.seekTo(0);
                            Hymn398.this. mediaPlayer.start();
                        }
                        else if (playCount == trackCount)
                        {
                            // Resets the count to 1 and clears the field, so the next Play builds
                            // a fresh player.
                            playCount = 1;
                            Hymn398.this.mediaPlayer.release();
                            Hymn398.this.mediaPlayer = null;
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

        InputStream inputStream = getResources().openRawResource(R.raw.hymn398);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            // Copies one byte at a time until read returns -1. An IOException stops the copy and
            // prints the trace, and the bytes read so far are returned.
            int i = inputStream.read();

            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decodes the bytes with the platform default charset.
        return byteArrayOutputStream.toString();



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int textTitleColor = getResources().getColor(R.color.texttitlecolor);
        int lastTitleTextColor = appPrefs.getInt("last_titletextcolor",textTitleColor);

        // Match offsets from this text become span ranges in hymnText, so both must hold the same
        // characters.
        CharSequence titleInput = readHymnText();

        String titleRegex = "398 - Bread of the World";

        Pattern titlePattern = Pattern.compile(titleRegex, Pattern.CASE_INSENSITIVE);

        Matcher titleMatcher = titlePattern.matcher(titleInput);

        while (titleMatcher.find()){
            if(themeHelper.isDarkMode()){

                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }
            else {
            hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // INCLUSIVE_INCLUSIVE spans also cover text later inserted at either end of the match.
        hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);



        // The saved colour is added after the theme colour over the same range. A failure is only
        // logged, so setText still runs.
        try {
            hymnText.setSpan(new ForegroundColorSpan(lastTitleTextColor), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            Log.e("TAG-titile text", String.valueOf(e));
        }







        }

        hymnTextView.setText(hymnText);



    }

    @Override
    public void onLeftToRight(View view) {

        super.onLeftToRight(view);

        final Intent previousIntent = new Intent(this, Hymn397.class);




        startActivity(previousIntent);
        // Finishing removes this hymn from the back stack. The transition override then sets the
        // slide-from-left animation.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left,  R.anim.slide_out_right);



    }

    @Override
    public void onRightToLeft(View view)
    {

        super.onRightToLeft(view);

        final Intent nextIntent = new Intent(this, Hymn399.class);

        // This activity is not finished, so it stays on the back stack beneath hymn 399.
        startActivity(nextIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);



    }



}
