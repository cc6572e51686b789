/*
 * Shows raw resource hymn807 with every case-insensitive match of "807 - Wounded For Me" coloured
 * and bold, loops song807l, and swipes to Hymn806 or Hymn808. Play and its completion listener
 * share the inherited mediaPlayer and playCount fields. Play creates a player only if the field is
 * null. The listener replays from the start until playCount reaches lastTrack, then releases the
 * player and clears the field for the next Play. onCreate needs the inherited fields ready after
 * super.onCreate.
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

public class Hymn807 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        // The speed button is shown on every call, including when userTouched is false.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer == null) {
                // Because an existing player is reused, a repeated Play resumes a paused one
                // instead of recreating it.
                mediaPlayer = MediaPlayer.create(this, R.raw.song807l);
                // The speed setting is applied only on API 23 and later, where setPlaybackParams
                // exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) mediaPlayer.setPlaybackParams(playbackParams);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // lastTrack here is 5, so with playCount starting at 1 the recording plays
                    // five times. Completions at counts 1 to 4 restart it, and the one at 5 resets
                    // the count to 1 and releases the player.
                    int lastTrack = 5;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastTrack) {
                            playCount++;
                            //rewind and play again
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack) {
                            playCount = 1;
                            //release mediaplayer
                            mediaPlayer.release();
                            // Nulling the field stops the next Play from reusing the released
                            // player.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            //start playing
            mediaPlayer.start();
        }

    }

    @Override
    public CharSequence readHymnText() {
        // The superclass result is ignored; the text comes from hymn807 below.
        super.readHymnText();

        InputStream inputStream =  getResources().openRawResource(R.raw.hymn807);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // The copy proceeds one byte per read call and stops when read returns -1.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // After an IOException, the bytes read so far, maybe none, are still returned.
            e.printStackTrace();
        }
        // The bytes are decoded with the platform default charset.
        return byteArrayOutputStream.toString();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titleTextDefaultColor = getResources().getColor(R.color.texttitlecolor);
        // A saved last_titletextcolor value takes precedence over the texttitlecolor resource.
        int  titleTextColor = appPrefs.getInt("last_titletextcolor", titleTextDefaultColor);

        String patternTitle = "807 - Wounded For Me";

        Pattern pattern1 = Pattern.compile(patternTitle, Pattern.CASE_INSENSITIVE);
        // Offsets come from this string but style hymnText, so the two must match character for
        // character.
        Matcher matcher1 = pattern1.matcher(readHymnText());

        while (matcher1.find())
        {

            if (themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher1.start(), matcher1.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher1.start(), matcher1.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher1.start(), matcher1.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // This span is added on top of the theme colour over the same range. Failures are
                // only logged.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), matcher1.start(), matcher1.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            catch (Exception e)
            {
                Log.e("TAG-titile text", String.valueOf(e));
            }


        }

        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        startActivity(new Intent(Hymn807.this, Hymn806.class));
        // Finishing removes this screen from the back stack; onRightToLeft does not finish, so
        // Back from Hymn808 comes back here.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        startActivity(new Intent(Hymn807.this, Hymn808.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


}
