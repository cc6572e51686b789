/*
 * Shows hymn 573 with its audio. onCreate reads the raw text file hymn573, then finds every
 * case-insensitive match of the title and makes it bold and coloured. It then puts the styled
 * hymnText into hymnTextView. Play builds a MediaPlayer for song573lk when none exists and uses
 * the shared playCount to repeat the track 3 times before releasing the player. Swipes open
 * Hymn572 or Hymn574.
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

public class Hymn573 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        // The speed button appears on every call, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched==true) {
            // A new player is made only when none exists, which is the case again after the
            // completion listener below releases it and sets it to null.
            if (mediaPlayer==null) {
                mediaPlayer= MediaPlayer.create(this, R.raw.song573lk);
                // Playback params need API 23, so older devices play at normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount= 3;
                    @Override
                    public void onCompletion(MediaPlayer mediaplayer) {
                        // With playCount at 1, the first two completions raise it to 2 and 3 and
                        // restart the track. The third completion resets it to 1 and releases the
                        // player, so the song plays 3 times in all.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(playCount == repeatCount){
                            playCount= 1;
                            mediaPlayer.release();
                            mediaPlayer= null;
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
        InputStream inputStream= getResources().openRawResource(R.raw.hymn573);
        ByteArrayOutputStream text1= new ByteArrayOutputStream();
        int ctr;
        try{
            // Bytes are copied one at a time until read returns -1. On an IOException the part
            // read so far is returned, decoded with the default charset.
            while ((ctr= inputStream.read()) !=-1){
                text1.write(ctr);
            }
            inputStream.close();
        }
        catch (IOException e2){
            e2.printStackTrace();
        }
        return text1.toString();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain default title color
        int defTitleColor = getResources().getColor(R.color.texttitlecolor);
        // Load title color from SharedPreferences
        int tColor = appPrefs.getInt("last_titletextcolor", defTitleColor);
        // The title is compiled as a regex as it stands. The apostrophe is not a metacharacter, so
        // the title matches literally, ignoring case.
        String regexText = "573 - I'll Go Where You Want Me to Go";
        // Offsets are found in the result of readHymnText but applied to hymnText, so both must
        // hold the same characters in the same order.
        Matcher matcher = Pattern.compile(regexText, Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        while (matcher.find()) {
            if(themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(),  matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // This span is added last on the same range, so the saved title colour is applied
            // after the theme colour chosen above.
            try {
                hymnText.setSpan(new ForegroundColorSpan(tColor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            catch (Exception eC){
                Log.e("TAG-titile text", String.valueOf(eC));
            }
        }
        hymnTextView.setText(hymnText);
    }
    @Override
    public void onLeftToRight(View view){
        super.onLeftToRight(view);
        // The previous hymn replaces this one, which is finished and leaves the stack.
        Intent hymn572= new Intent(this, Hymn572.class);
        startActivity(hymn572);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    @Override
    public void onRightToLeft(View view){
        super.onRightToLeft(view);
        // The next hymn opens without finish, so this activity stays on the back stack.
        Intent hymn574= new Intent(this, Hymn574.class);
        startActivity(hymn574);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
