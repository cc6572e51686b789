/*
 * Displays hymn 226: readHymnText gets the lyrics from a raw resource, and onCreate styles every
 * occurrence of the title inside the inherited hymnText and sets it on hymnTextView. Play repeats
 * the song226l audio up to five times through the inherited mediaPlayer and playCount fields.
 * Swipe handlers move to Hymn225 or Hymn227.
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

public class Hymn226 extends HymnsSuperClass {

    /**
     * Returns the resource text read one byte at a time. An IOException is only printed, so the
     * caller gets whatever was read before the failure.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        // Read from the raw resources
        InputStream inputStream = getResources().openRawResource(R.raw.hymn226);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read( );
            while (i != -1) {
                outputStream.write(i);
                i = inputStream.read( );

            }
            inputStream.close( );

        } catch (IOException e1) {
            e1.printStackTrace();
        }

        // toString uses the platform default charset, so non-ASCII characters come out right only
        // when the resource is stored in that encoding.
        return outputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
        int color = getResources().getColor(R.color.texttitlecolor);
        // Falls back to texttitlecolor when no title color has been saved under this key.
        int last_color = appPrefs.getInt("last_titletextcolor", color);
        
        //for highlighting title
        String patternString2 = "226 - Lift Up Your Heads";
        Pattern fullSourcePattern2 = Pattern.compile(patternString2, Pattern.CASE_INSENSITIVE);
        Matcher matcher2 = fullSourcePattern2.matcher( readHymnText());
        while (matcher2.find()) {
            if(themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher2.start(),matcher2.end(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher2.start(),matcher2.end(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),matcher2.start(),matcher2.end(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(new ForegroundColorSpan(last_color), matcher2.start(),matcher2.end(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        hymnTextView.setText(hymnText);

    }
    /**
     * Does nothing but reveal the speed button unless userTouched is set. Playback params are
     * applied only on API 23 and above, where setPlaybackParams exists.
     */
    @Override
    public void Play(View v) {
        //show speed fab
        speedFab.setVisibility(View.VISIBLE);

        if(userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song226l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                //Repeat sound after playback
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int totalSections = 5;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Starting from playCount 1, each of the first four completions raises the
                        // count (2, 3, 4, 5) and restarts from 0. The fifth finds playCount equal
                        // to 5, resets it to 1 and releases the player, so the audio plays five
                        // times in all.
                        if (playCount < totalSections) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (playCount == totalSections) {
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
    /**
     * Returns to Hymn225 and finishes this activity before overriding the transition with the
     * left-to-right slide.
     */
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);

        Intent intent = new Intent(this, Hymn225.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    /**
     * Opens Hymn227 and leaves this activity on the back stack, since finish is not called.
     */
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);

        Intent nextIntent = new Intent(this, Hymn227.class);
        startActivity(nextIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
