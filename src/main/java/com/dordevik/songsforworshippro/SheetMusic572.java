/*
 * Displays one hymn's sheet music from a PDF asset and plays its recording once, with back and
 * next buttons that move between adjacent hymn screens. onCreate prepares the viewer and the two
 * click handlers. Play creates the inherited MediaPlayer when needed and attaches a completion
 * listener that frees it after the track ends. The navigation handlers share that player field and
 * release it when they leave.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic572 extends SheetMusicSuperClass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Renders only page indexes 0 and 1, scrolled vertically from the first. Annotations are
        // not drawn and there is no gap between pages.
        pdfView.fromAsset("hymn572.pdf")
                .pages(0,1)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0)
                .load();


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SheetMusic571 and finishes this activity, replacing it rather than
                // stacking on top of it.
                Intent myIntent = new Intent(SheetMusic572.this, SheetMusic571.class);
                startActivity(myIntent);
                finish();
                Log.i("TAG", "Left to Right");
                // The override only applies when it is called straight after startActivity and
                // finish.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Frees the player if one remains, so playback does not continue after the screen
                // closes, and clears the field for the next Play.
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves forward to SheetMusic573 with the reverse slide direction.
                Intent myIntent = new Intent(SheetMusic572.this, SheetMusic573.class);
                startActivity(myIntent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }//oncreate

    @Override
    public void Play(View view) {
        // The speed control becomes visible on every call. Audio only starts when userTouched is
        // true.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if(mediaPlayer == null) {
                // A player is only built when none exists, which keeps repeated taps from creating
                // parallel players.
                mediaPlayer = MediaPlayer.create(SheetMusic572.this, R.raw.song572);
                // The speed settings are skipped below API 23, where setPlaybackParams is
                // unavailable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // replay the track until it has played repeatCount times, then release the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Fixed per listener, so each newly built player plays the track a single
                    // time.
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 1 and trackIndex at 1, the first completion releases the
                        // player at once, so the track plays a single time. A larger trackIndex
                        // matches neither branch, and the player is then kept.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount){
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts a freshly created player, or resumes a paused one from its current position.
            mediaPlayer.start();
        }
    }//PLAY
}//class
