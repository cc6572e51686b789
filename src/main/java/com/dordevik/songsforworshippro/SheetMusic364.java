/*
 * Shows hymn 364's sheet music from a bundled PDF, plays its recording when requested, and
 * navigates to sheets 363 and 365. Play creates one MediaPlayer in the inherited mediaPlayer field
 * and attaches a listener that replays the track, counting plays in the inherited trackIndex.
 * onCreate loads the PDF after the superclass setup, and both navigation buttons release the
 * player before switching sheets.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic364 extends SheetMusicSuperClass {


    /**
     * The speed button appears even if userTouched is false, but audio starts only when it is
     * true. A player is built only while mediaPlayer is null.
     */
    @Override
    public void Play(View v){

        speedFab.setVisibility(View.VISIBLE);


        if (userTouched==true ){

            if(mediaPlayer== null){
                mediaPlayer = MediaPlayer.create(SheetMusic364.this, R.raw.song364l);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }



                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Worked case from trackIndex 1: two completions raise it to 3 with a restart
                    // each time. The third completion resets it to 1 and releases the player, so
                    // three plays happen, and the null field makes the next Play start fresh.
                    int repeatCount =3;

                    // replay the track until trackIndex reaches repeatCount, then release it
                    @Override
                    public void onCompletion(MediaPlayer player) {

                        if(trackIndex<repeatCount){
                            trackIndex = trackIndex+1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else if(trackIndex==repeatCount){
                            trackIndex =1;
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
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // super.onCreate must come first because pdfView and the buttons are inherited and are not
        // assigned here. Only pages 0 and 1 are rendered.
        pdfView.fromAsset("hymn364.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false ).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SheetMusic364.this,SheetMusic363.class);
                startActivity(i);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                if (mediaPlayer!=null){mediaPlayer.release();mediaPlayer=null;}
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SheetMusic364.this,SheetMusic365.class);
                startActivity(i);
                finish();
                Log.i("TAG","Left to Right");
                // This slide direction is the mirror of the back button's, with the next sheet
                // entering from the right.
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                // The player is released and nulled so playback does not continue after this
                // screen finishes. The check skips the release when nothing was created or the
                // player was already released.
                if (mediaPlayer!=null){mediaPlayer.release();mediaPlayer=null;}
            }
        });

    }

}
