/*
 * Displays hymn 260's sheet music and plays its recording when the user asks. onCreate loads the
 * PDF and binds the two navigation buttons, and Play builds a MediaPlayer on first use. The
 * inherited mediaPlayer field also serves as the "is a player alive" flag, so every path that
 * releases the player sets it to null, and Play relies on that to decide whether to build a new
 * one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Sheet-music page for hymn 260; Play loops its audio track up to repeatCount times, and the back
 * and next buttons move to the neighbouring hymn pages.
 */
public class SheetMusic260 extends SheetMusicSuperClass {


    /**
     * The speed button is shown on every call, but audio only starts once the inherited
     * userTouched flag is set.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched) {
            if(mediaPlayer == null){
                mediaPlayer= MediaPlayer.create(SheetMusic260.this, R.raw.song260l);
                // setPlaybackParams exists only from API 23, so older devices keep the default
                // speed and pitch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Number of times the track is played through before the player is released.
                    int repeatCount=4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // trackIndex is inherited and shared; with repeatCount 4 and trackIndex
                        // starting at 1, the track plays 4 times before release.
                        if(trackIndex < repeatCount){
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(trackIndex == repeatCount){
                            trackIndex = 1;
                            // Setting the field to null after release makes the next Play build a
                            // fresh player instead of using a released one.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Reached for a new or an existing player; start on a player that is already playing
            // has no effect, so repeated taps do not restart the track.
            mediaPlayer.start();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pdfView.fromAsset("hymn260.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic260.this,SheetMusic259.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // Called right after startActivity and finish so hymn 259 slides in from the left
                // while this page slides out to the right.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Releases the audio so it stops instead of outliving the page that is finishing.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic260.this, SheetMusic261.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

}
