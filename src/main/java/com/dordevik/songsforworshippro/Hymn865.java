/*
 * Shows hymn 865 on top of HymnsSuperClass. onCreate reads the raw hymn text, locates each
 * case-insensitive title occurrence and styles it bold in the title colour within the inherited
 * hymnText before showing it. Play lazily creates a shared MediaPlayer, and a completion listener
 * restarts the clip until the inherited playCount reaches 3, then frees it. The swipe handlers
 * move to Hymn864 or Hymn866.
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

public class Hymn865 extends HymnsSuperClass {
    @Override
    public void Play(View view){

        speedFab.setVisibility(View.VISIBLE);

        if(userTouched) {
            // Only a null field causes a new player, so repeated taps resume one instance; the
            // listener resets the field to null at the end.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song865l);
                // Speed is applied only on API 23 and later, where PlaybackParams exist.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);  //setting the play speed
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int playLimit = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Starting from playCount 1, completions at 1 and 2 bump the count and
                        // restart, and the one at 3 resets to 1 and releases, giving three plays;
                        // a count above 3 matches neither branch.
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
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText(){
        // The superclass result is discarded; the returned text comes only from this resource.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn865);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try{
            // Byte-by-byte copy until -1; toString decodes with the default charset, and an
            // IOException leaves only the bytes read so far.
            int i = inputStream.read();
            while(i != -1){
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
        int color = getResources().getColor(R.color.texttitlecolor);
        // A colour stored under last_titletextcolor replaces the resource default.
        int titleTextColor = appPrefs.getInt("last_titletextcolor",color);
        String hymnTitle = "865 - Whisper a Prayer In The Morning";
        Pattern pattern = Pattern.compile(hymnTitle, Pattern.CASE_INSENSITIVE );
        // Offsets are computed on a fresh read but applied to hymnText, so both must hold
        // identical text.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()) {
            int start = matcher.start();//inclusive
            int end = matcher.end();

            // Theme colour, then bold, then the saved colour over the same range; the last-added
            // colour wins when drawn. INCLUSIVE_INCLUSIVE lets text typed at either edge inherit
            // the spans.
            if(themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }
    @Override
    public void onLeftToRight(View view){
        super.onLeftToRight(view);
        // Back navigation finishes this screen.
        Intent intent = new Intent(Hymn865.this,Hymn864.class);
        startActivity(intent);
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view){
        super.onRightToLeft(view);
        // Forward navigation leaves this screen on the stack, so back returns here.
        Intent intent = new Intent(Hymn865.this,Hymn866.class);
        startActivity(intent);
        Log.i("TAG","Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
}
