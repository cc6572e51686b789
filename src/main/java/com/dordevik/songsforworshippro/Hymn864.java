/*
 * Shows hymn 864 on top of HymnsSuperClass. onCreate runs two searches, each over a fresh read of
 * the raw hymn text. The first styles every case-insensitive title match bold in the title colour;
 * the second recolours each occurrence of the literal 1829 to suit the theme. Both write into the
 * inherited hymnText before it is shown. Play creates one shared MediaPlayer on demand, whose
 * completion listener frees it after a single play. The swipe handlers open Hymn863 and Hymn865.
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

public class Hymn864 extends HymnsSuperClass {
    @Override
    public void Play(View view){

        speedFab.setVisibility(View.VISIBLE);

        // Nothing plays until userTouched is set, though the speed fab is shown either way.
        if(userTouched) {
            // Built only when no player exists, so a second tap resumes rather than stacking
            // players.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song864);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);  //setting the play speed
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int playLimit = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With playCount at 1, as the reset leaves it, the first completion
                        // already equals the limit, so the clip plays once and is freed; a count
                        // of 0 would first give one replay.
                        if (playCount < playLimit) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == playLimit) {
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts a new player or resumes the existing one.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText(){

        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn864);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try{
            // Reads one byte at a time until -1 marks end of stream; if reading fails, the trace
            // is printed and the partial text is returned.
            int i = inputStream.read();
            while(i != -1){
                byteArrayOutputStream.write(i);
                i=inputStream.read();
            }
            inputStream.close();
        }catch (IOException e){
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //getting users preferred title color
        int color = getResources().getColor(R.color.texttitlecolor);
        int titleTextColor = appPrefs.getInt("last_titletextcolor",color);

        String hymnTitle = "864 - With Joy We Hail The Sacred Day";
        Pattern pattern = Pattern.compile(hymnTitle, Pattern.CASE_INSENSITIVE );

        // Match offsets from this read are applied to hymnText, which must hold the same
        // characters for them to land on the title.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {
            int start = matcher.start();//inclusive
            int end = matcher.end();

            if(themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), start,end,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                // Being added last over the range, the saved colour overrides the theme colour; a
                // failure here is only logged.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        String hymnDateTitle = "1829";
        // Every match of 1829 gets a plain white foreground in dark mode and black otherwise, with
        // no bold.
        Pattern pattern1 = Pattern.compile(hymnDateTitle, Pattern.CASE_INSENSITIVE );

        // Another read of the resource supplies the text searched here.
        Matcher matcher1 = pattern1.matcher(readHymnText());

        while (matcher1.find()) {
            int start = matcher1.start();//inclusive
            int end = matcher1.end();

            if(themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorWhite)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Colorblack)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

        }

        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view){
        super.onLeftToRight(view);
        // Back navigation finishes this screen before the slide-left animation.
        Intent intent = new Intent(Hymn864.this,Hymn863.class);
        startActivity(intent);
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view){
        super.onRightToLeft(view);
        // Forward navigation keeps this screen on the back stack.
        Intent intent = new Intent(Hymn864.this,Hymn865.class);
        startActivity(intent);
        Log.i("TAG","Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

}
