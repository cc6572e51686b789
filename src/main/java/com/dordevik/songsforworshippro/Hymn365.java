/*
 * Displays hymn 365 with its title marked, and plays its recording in repeating runs. The text
 * from readHymnText is searched for the title, and the matched ranges on the inherited hymnText
 * get colour and bold spans before it is shown in hymnTextView. Play and its completion listener
 * share mediaPlayer and playCount with HymnsSuperClass to loop the track and then free it. Swipes
 * lead to Hymn364 and Hymn366.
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

public class Hymn365 extends HymnsSuperClass{

    @Override
    public void Play(View view) {
        // The speed control is shown on every call, and playback runs only when userTouched is
        // set.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if(mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song365l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Four plays per run. Completions step playCount from 1 to 4, replaying after
                    // each, and the fourth completion releases the player.
                    int trackCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < trackCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == trackCount) {
                            // The count is reset to 1 so the next run starts from the beginning,
                            // and the released player is dropped so a new one is built.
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
        // Reads the raw hymn365 resource fully, one byte per read() call.
        InputStream inputStream = getResources().openRawResource(R.raw.hymn365);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // On failure, the text read so far is still returned.
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        int choosentitletextcoor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);

        Pattern pattern = Pattern.compile("365 - O Zion, Haste", Pattern.CASE_INSENSITIVE);
        // The offsets found here are reused on hymnText, so both must contain identical text.
        Matcher matcherTitle = pattern.matcher(readHymnText());

        while (matcherTitle.find()) {
            if(themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcherTitle.start(), matcherTitle.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcherTitle.start(), matcherTitle.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcherTitle.start(), matcherTitle.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try{
                // Added after the theme colour over the same range. If it throws, the error is
                // logged and the earlier spans stay.
                hymnText.setSpan(new ForegroundColorSpan(choosentitletextcoor), matcherTitle.start(), matcherTitle.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }
            catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));

            }

        }
        // The view receives hymnText only after every span has been added.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view){
        super.onLeftToRight(view);
        Intent intent = new Intent(this, Hymn364.class);
        startActivity(intent);
        // finish() removes this screen, so going back skips it.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view){
        super.onRightToLeft(view);
        Intent intent = new Intent(this, Hymn366.class);
        // Without finish(), this screen remains on the back stack beneath Hymn366.
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
