/*
 * Displays hymn 561 with the same steps as its neighbours: lyrics come from a raw resource, the
 * title line is styled in hymnText, audio plays through a shared mediaPlayer, and swipes go to
 * hymns 560 and 562. The listener and Play share playCount and mediaPlayer, so a finished song
 * frees the player and the next Play call creates another.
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

public class Hymn561 extends HymnsSuperClass {

    @Override
    public void Play(View view){
        // The speed control is made visible on every call, even when userTouched is false and
        // nothing plays.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            if(mediaPlayer==null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song561k);
                // setPlaybackParams is only available from API 23, so older devices play at the
                // default speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With maxPlays 1 and playCount at 1, no replay happens; the first completion
                    // releases the player.
                    int maxPlays = 1;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if(playCount<maxPlays){
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(playCount==maxPlays){
                            // Resetting to 1, not 0, makes the next player's count start from the
                            // same value.
                            playCount=1;
                            mediaPlayer.release();
                            mediaPlayer=null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        // The superclass result is not used; the return value comes only from the raw resource
        // read below.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn561);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Reads one byte per call until read returns -1 at the end of the stream.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        // ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
        return  byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        // titleColor falls back to the texttitlecolor resource when no colour was saved.
        int titleColor = appPrefs.getInt("last_titletextcolor", defaultColor);


        Pattern pattern = Pattern.compile("561 - We Plow the Fields", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(readHymnText());

        // find walks every match in turn; a text without the title leaves hymnText unstyled.
        while(matcher.find()){
            if(themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Bold covers the same matched range as both colour spans.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleColor),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }


    @Override
    public void onLeftToRight(View view){
        super.onLeftToRight(view);
        Intent intent = new Intent(this, Hymn560.class);
        startActivity(intent);
        // Going back to hymn 560 finishes this activity, so it is not left behind on the back
        // stack.
        finish();
        Log.i("TAG", "Left to Right");//left to right
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view){
        super.onRightToLeft(view);
        Intent intent = new Intent(this, Hymn562.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
