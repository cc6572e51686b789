/*
 * Shows hymn 183 with its title styled, and plays its tune once per start. onCreate reads the
 * lyrics through readHymnText, marks every title match with colour and bold spans on hymnText,
 * then sets the view text. Play creates mediaPlayer lazily and releases it at the first
 * completion. Swipes open hymn 182 or hymn 184.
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

public class Hymn183 extends HymnsSuperClass {

    /**
     * Tapping before userTouched is set only reveals the speed button.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {

            // A player is built only when none exists, so repeat taps reuse the same one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song183);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Replays the track once per part, then releases the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With lastPart 1 and playCount at its reset value of 1, the first completion
                    // skips the replay branch and releases the player, so the tune plays once.
                    int lastPart = 1;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (playCount < lastPart) {
                            playCount ++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastPart) {
                            // Clearing mediaPlayer lets the next Play create a fresh player. A
                            // playCount above 1 matches neither branch and leaves the player as it
                            // is.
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
    public CharSequence readHymnText() {

        super.readHymnText();

        InputStream inputStream =  getResources().openRawResource(R.raw.hymn183);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;

        try {
            // Reads byte by byte until read returns -1 at the end of the stream; an empty resource
            // gives an empty string.
            i = inputStream.read();
            while (i != -1) {

                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The text is decoded with the platform default charset. After an IOException, only the
        // bytes read before the error are returned.
        return (byteArrayOutputStream.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int color1 = getResources().getColor(R.color.texttitlecolor);
        // Falls back to the light-theme title colour when no colour has been saved.
        int lastTitleTextColor =  appPrefs.getInt("last_titletextcolor", color1);

        Pattern pattern = Pattern.compile("183 - I Will Sing of Jesus' Love", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(readHymnText());
        // Each match gets the theme colour, then bold, then the saved colour over the same range,
        // added in that order.
        while (matcher.find())
        {
            if(themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // A failing span is only logged, leaving the earlier colour and bold in place.
            try {
                hymnText.setSpan(new ForegroundColorSpan(lastTitleTextColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view){
        super.onLeftToRight(view);
        Intent intent = new Intent(this, Hymn182.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        // overridePendingTransition comes right after startActivity and finish so that it applies
        // to this switch.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        // Forward moves keep this activity on the back stack, since finish is not called.
        super.onRightToLeft(view);
        Intent intent = new Intent(this, Hymn184.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
