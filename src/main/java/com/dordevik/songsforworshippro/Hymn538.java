/*
 * Presents hymn 538: it shows the raw text with the title emphasised and plays its recording once
 * for each of three verses. onCreate runs the superclass setup, chooses a title colour from
 * preferences or a resource, and adds theme-colour, bold and preference-colour spans at each
 * case-insensitive title match in hymnText. Play creates the MediaPlayer on demand and releases it
 * after the last verse through the completion listener. Swipes lead to 537 and 539.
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

public class Hymn538 extends HymnsSuperClass{

    
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){

            // Being lazy keeps one player alive across taps, and it is rebuilt only after the last
            // verse sets the field back to null.
            if(mediaPlayer==null){
                mediaPlayer = MediaPlayer.create(this, R.raw.song538l);
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Three verses: with playCount at 1, the first two completions raise it to 3
                    // and restart, and the third completion releases the player.
                    int verseCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        if(playCount<verseCount){
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else if(playCount==verseCount){

                            // Resetting to 1 and clearing the player lets the next tap play all
                            // three verses from a new instance.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start(); // no need to call prepare(); create() does that for you



        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream =  getResources().openRawResource(R.raw.hymn538);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bytes are decoded with the default charset. If an IOException occurs, whatever was
        // copied before it is returned.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);
        
        String hymnTitle = "538 - Guide Me, O Thou Great Jehovah";

        // The title is used as a case-insensitive regex. Its comma is literal, so the match is
        // plain text.
        Pattern titleText = Pattern.compile(hymnTitle, Pattern.CASE_INSENSITIVE);
        // The spans go on hymnText at offsets found in this separate read, which requires the two
        // to hold identical characters.
        Matcher titleDetector = titleText.matcher(readHymnText());

        while (titleDetector.find()){

            hymnText.setSpan(new ForegroundColorSpan(themeHelper.isDarkMode()?getResources().getColor(R.color.darkmodetitlecolor):getResources().getColor(R.color.texttitlecolor)), titleDetector.start(), titleDetector.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleDetector.start(), titleDetector.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                // This is added after the theme colour over the same range. If it throws, the
                // exception is logged and the remaining matches are still processed.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), titleDetector.start(), titleDetector.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // Going back to 537 also finishes this screen, so it is not kept underneath.
        Intent i = new Intent(Hymn538.this, Hymn537.class);
        startActivity(i);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Going forward to 539 leaves this screen on the back stack.
        Intent i = new Intent(Hymn538.this, Hymn539.class);
        startActivity(i);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
