/*
 * Presents hymn 563. onCreate reads the lyric text from a raw resource, marks every occurrence of
 * the title line in hymnText bold and coloured, then displays it. Play creates or reuses the
 * inherited mediaPlayer for the raw song and hands it to a listener that releases it after one
 * play. Swipes move to hymns 562 and 564.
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

public class Hymn563 extends HymnsSuperClass {

    @Override
    public void Play(View view){
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // A null player means none was made yet or the listener released the last one.
            if(mediaPlayer==null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song563l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With maxPlays 1 and playCount at 1, the first completion goes straight to
                    // the release branch.
                    int maxPlays = 1;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if(playCount<maxPlays){
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(playCount==maxPlays){
                            playCount=1;
                            mediaPlayer.release();
                            // Clearing the field after release makes the next Play build a new
                            // player rather than use a released one.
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
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn563);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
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
        // If the resource is empty, the result is an empty string and no title is found.
        return  byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        // The preference value overrides the default title colour for the matched range.
        int titleColor = appPrefs.getInt("last_titletextcolor", defaultColor);


        Pattern pattern = Pattern.compile("563 - Praise and Thanksgiving", Pattern.CASE_INSENSITIVE);
        // Offsets are taken from the string readHymnText returns and used on hymnText, which must
        // therefore hold the same text.
        Matcher matcher = pattern.matcher(readHymnText());

        while(matcher.find()){
            // Dark mode picks a separate title colour resource; either way, the titleColor span
            // set later covers it.
            if(themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge of the title take the
            // style too.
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
        Intent intent = new Intent(this, Hymn562.class);
        startActivity(intent);
        // Going back to hymn 562 finishes this activity.
        finish();
        Log.i("TAG", "Left to Right");//left to right
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view){
        super.onRightToLeft(view);
        Intent intent = new Intent(this, Hymn564.class);
        // Moving forward to hymn 564 keeps this activity on the back stack.
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
