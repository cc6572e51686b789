/*
 * Displays hymn 289 as an activity: it reads the hymn text from a raw resource, styles every
 * occurrence of its title, and plays the hymn's audio. Shared state from the base class includes
 * hymnText, hymnTextView, mediaPlayer, playCount, playbackParams, appPrefs, themeHelper,
 * userTouched and speedFab. Swipes open hymn 288 or 290.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.content.res.Resources;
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

public class Hymn289 extends HymnsSuperClass {



    /**
     * The speed button always becomes visible, but the track plays only when userTouched is true.
     * The single player is built on first use and kept in the shared field, so later calls reuse
     * it.
     */
    @Override
    public void Play(View view){
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            {
                if (mediaPlayer==null){
                    mediaPlayer = MediaPlayer.create(Hymn289.this, R.raw.song289l);
                    // Speed settings exist only from API 23, so they are skipped on older devices.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mediaPlayer.setPlaybackParams(playbackParams);
                    }
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        // With playCount at 1, only the completion at count 1 replays the track,
                        // so it plays twice; the completion at 2 resets the count to 1 and
                        // releases the player.
                        int maxCount=2;

                        @Override
                        public void onCompletion(MediaPlayer mp) {

                            if (playCount<maxCount) {

                                playCount=playCount+1;
                                mediaPlayer.seekTo(0);
                                mediaPlayer.start();


                            }else if (playCount==maxCount){

                                // Clearing the field after release makes the next Play call start
                                // again with a new player.
                                playCount=1;
                                mediaPlayer.release();
                                mediaPlayer = null;

                            }

                        }
                    });
                }


                mediaPlayer.start();

            }
        }

    }




    /**
     * Pulls the raw resource into a byte buffer one byte per read and decodes it with the platform
     * default charset. An IOException is printed and the text read so far is returned.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        Resources res = getResources();
        InputStream hymn=res.openRawResource(R.raw.hymn289);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int ctr;
        try{
            ctr=hymn.read();
            while (ctr!= -1){
                byteArrayOutputStream.write(ctr);
                ctr=hymn.read();
            }
            hymn.close();
        }catch (IOException e){
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final int defaultColor = getResources().getColor(R.color.texttitlecolor);
        int color = appPrefs.getInt("last_titletextcolor", defaultColor);


        // Matches are found in this string and then applied to hymnText, so the two must hold the
        // same text for the ranges to be correct.
        String text=readHymnText().toString();
        Pattern pattern = Pattern.compile("289 - The Savior Is Waiting", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(text);

        // Every match receives the theme title color, bold, and then the saved title color on the
        // same span range. A failure while adding the saved color only produces a log line.
        while(matcher.find()) {


            if (themeHelper.isDarkMode()){


                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try{
                hymnText.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }


        }

        hymnTextView.setText(hymnText);
    }


    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent i=new Intent(Hymn289.this, Hymn288.class);

        startActivity(i);

        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Hymn 289 is left open beneath the next hymn, so Back returns here; the animation override
     * comes straight after startActivity so that it takes effect for this launch.
     */
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent i=new Intent(Hymn289.this, Hymn290.class);

        startActivity(i);

        Log.i("TAG","Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }




}
