/*
 * Shows hymn 777. onCreate reads the raw hymn text, styles each case-insensitive occurrence of the
 * title with bold, the theme colour and the saved title colour, and puts it in hymnTextView. Play
 * streams the song through the inherited mediaPlayer and loops it up to four times. The swipe
 * handlers move to hymns 776 and 778.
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

public class Hymn777 extends HymnsSuperClass {
    /**
     * The speed button appears on every call, but playback needs userTouched. A new player is
     * created only when mediaPlayer is null; otherwise the existing one is resumed.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer==null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song777l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);}

                // Hymn777.super is needed because the listener's parameter shares the field's
                // name. With playCount at 1, the first three completions rewind and restart, so
                // the song plays four times. The fourth completion resets the count to 1, releases
                // the player and nulls it for the next Play.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatLimit = 4;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (playCount < repeatLimit){
                            playCount +=1;
                            Hymn777.super.mediaPlayer.seekTo(0);
                            Hymn777.super.mediaPlayer.start();
                        }else if(playCount == repeatLimit){
                            Hymn777.super.playCount = 1;
                            Hymn777.super.mediaPlayer.release();
                            Hymn777.super.mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }

    /**
     * Runs the parent version first and discards what it returns. It then reads the resource one
     * byte at a time and decodes the bytes with the default charset. A read error is printed, and
     * the partial text is returned.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn777);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int ctr;
        try {
            ctr = inputStream.read();
            while (ctr != -1) {
                byteArrayOutputStream.write(ctr);
                ctr = inputStream.read();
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
        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        int i = appPrefs.getInt("last_titletextcolor", defaultColor);

        String textTitle = "777 - I Must Have The Saviour With Me";

        // The regex matches the title ignoring case; its characters carry no special meaning.
        // Match positions come from a second read of the resource and are used on hymnText, so the
        // two texts must match exactly.
        Pattern pattern = Pattern.compile(textTitle,Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()){
            if(themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),matcher.start(),matcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Set last so the colour saved under last_titletextcolor overrides the theme
                // colour. Any failure is logged and leaves the theme colour in place.
                hymnText.setSpan(new ForegroundColorSpan(i),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intent = new Intent(this, Hymn776.class);
        startActivity(intent);
        finish();

        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Unlike the left swipe, this does not call finish, so this page remains underneath hymn 778.
     */
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent intent = new Intent(this, Hymn778.class);
        startActivity(intent);

        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
