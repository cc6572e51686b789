/*
 * Displays hymn 228: onCreate reads the lyrics through readHymnText and highlights each
 * case-insensitive match of the title in the inherited hymnText. It then shows the result in
 * hymnTextView. Play repeats the song228l audio for up to four passes, using the inherited
 * mediaPlayer and playCount. Swipe handlers lead to Hymn227 and Hymn229.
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

public class Hymn228 extends HymnsSuperClass {

    /**
     * Returns the whole raw resource as a string, copied byte by byte until read gives -1 and
     * decoded with the default charset. A failed read is logged with printStackTrace and yields a
     * partial result.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        // Read from the raw resources
        InputStream inputStream = getResources().openRawResource(R.raw.hymn228);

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

        return outputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
        int color = getResources().getColor(R.color.texttitlecolor);
        // If the preference was never saved, the title falls back to texttitlecolor, the same
        // color used in light mode.
        int last_color = appPrefs.getInt("last_titletextcolor", color);
        
        //for highlighting title
        String patternString2 = "228 - A Hymn of Glory Let Us Sing";
        Pattern fullSourcePattern2 = Pattern.compile(patternString2, Pattern.CASE_INSENSITIVE);
        // Matches are found in a new copy of the resource text but styled on hymnText, so both
        // must hold the same characters for the ranges to line up.
        Matcher matcher2 = fullSourcePattern2.matcher( readHymnText());
        while (matcher2.find()) {
            if(themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher2.start(),matcher2.end(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher2.start(),matcher2.end(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),matcher2.start(),matcher2.end(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Applied last over the match, so the saved color sits on top of the theme color
                // span set above.
                hymnText.setSpan(new ForegroundColorSpan(last_color), matcher2.start(),matcher2.end(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        hymnTextView.setText(hymnText);

    }
    @Override
    public void Play(View v) {
        //show speed fab
        speedFab.setVisibility(View.VISIBLE);

        // userTouched gates all playback; without it, only the speed button appears.
        if(userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song228l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                //Repeat sound after playback
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int totalSections = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Traced from playCount 1: completions raise it to 2, 3 and 4, each time
                        // seeking to 0 and starting again. The fourth completion finds playCount
                        // equal to 4, resets it to 1 and releases the player, giving four plays.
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
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);

        Intent intent = new Intent(this, Hymn227.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    /**
     * Opens Hymn229 without finishing, leaving this activity on the back stack under the new one.
     */
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);

        Intent nextIntent = new Intent(this, Hymn229.class);
        startActivity(nextIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

}
