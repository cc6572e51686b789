/*
 * Presents hymn 565. The lyric text from a raw resource is matched against the title line, the
 * matches in hymnText are made bold with the theme and preferred colours, and hymnTextView shows
 * the result. Play builds or reuses the inherited mediaPlayer for the raw song, and its completion
 * listener replays it until three plays are done, then releases it. Swipes lead to hymns 564 and
 * 566.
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

public class Hymn565 extends HymnsSuperClass {

    @Override
    public void Play(View view){
        speedFab.setVisibility(View.VISIBLE);
        // userTouched gates all playback; without it, only the speed control changes.
        if(userTouched){
            if(mediaPlayer==null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song565l);
                // The speed stored in playbackParams is applied only on API 23 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From playCount 1, the first completion raises it to 2 and replays, the
                    // second raises it to 3 and replays, and the third meets maxPlays and
                    // releases, so the song plays three times in all.
                    int maxPlays = 3;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if(playCount<maxPlays){
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(playCount==maxPlays){
                            // The count goes back to 1, so the next player created repeats the
                            // same sequence.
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
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn565);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            i = inputStream.read();
            // The loop stops at -1, the end-of-stream value of InputStream.read.
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        // Bytes are turned into text with the platform default charset.
        return  byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        int titleColor = appPrefs.getInt("last_titletextcolor", defaultColor);


        Pattern pattern = Pattern.compile("565 - For the Beauty of the Earth", Pattern.CASE_INSENSITIVE);
        // Matching ignores case, so a title line in another case still gets styled.
        Matcher matcher = pattern.matcher(readHymnText());

        while(matcher.find()){
            if(themeHelper.isDarkMode()) {
                // In dark mode the title colour resource differs; the later titleColor span on the
                // same range is what is drawn.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleColor),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // The styled hymnText is shown only after every match has been processed.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view){
        super.onLeftToRight(view);
        Intent intent = new Intent(this, Hymn564.class);
        startActivity(intent);
        // finish keeps this activity from being left behind when going back to hymn 564.
        finish();
        Log.i("TAG", "Left to Right");//left to right
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view){
        super.onRightToLeft(view);
        Intent intent = new Intent(this, Hymn566.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
