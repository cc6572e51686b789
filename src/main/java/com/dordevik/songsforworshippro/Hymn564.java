/*
 * Presents hymn 564 using inherited fields. The raw lyric text is read into a string, each
 * case-insensitive match of the title line gets bold and colour spans in hymnText, and
 * hymnTextView shows the result. Play starts the raw song in the shared mediaPlayer, and its
 * listener replays it once and then releases it. Swipes reach hymns 563 and 565.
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

public class Hymn564 extends HymnsSuperClass {

    @Override
    public void Play(View view){
        // This runs before the userTouched check, so the speed control appears even when playback
        // is skipped.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            if(mediaPlayer==null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song564l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1, the first completion raises it to 2 and replays; the
                    // second completion finds 2 equal to maxPlays and releases, so the song plays
                    // twice.
                    int maxPlays = 2;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if(playCount<maxPlays){
                            playCount++;
                            // Rewinding first makes start play the song from the beginning again.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(playCount==maxPlays){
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
        // openRawResource throws Resources.NotFoundException if the resource cannot be found.
        InputStream inputStream = getResources().openRawResource(R.raw.hymn564);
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
            // A failed read is only printed, and the partial text is returned.
            e.printStackTrace();
        }
        return  byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        // The colour saved in preferences is used for the title, with the resource colour as the
        // fallback.
        int titleColor = appPrefs.getInt("last_titletextcolor", defaultColor);


        Pattern pattern = Pattern.compile("564 - For Sunrise Hope and Sunset Calm", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(readHymnText());

        // Each match gets three spans: a theme colour, bold, and the preferred colour, which is
        // set last and so shows.
        while(matcher.find()){
            if(themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleColor),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                // The exception is logged, and the loop goes on with the next match.
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view){
        super.onLeftToRight(view);
        Intent intent = new Intent(this, Hymn563.class);
        startActivity(intent);
        // finish removes this activity, so going back to hymn 563 does not stack them.
        finish();
        Log.i("TAG", "Left to Right");//left to right
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view){
        super.onRightToLeft(view);
        Intent intent = new Intent(this, Hymn565.class);
        // Hymn 565 opens on top, and this activity is not finished.
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
