/*
 * Shows one page of the PDF asset that hymn 292 also uses, and plays the song293l recording on
 * request. Play creates a MediaPlayer into the inherited mediaPlayer field only when none exists.
 * A completion listener uses the inherited trackIndex to replay the recording a fixed number of
 * times and then release it. The back and next buttons open SheetMusic292 or SheetMusic294, finish
 * this screen and release the player so that audio stops with it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic293 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        // Playback depends on the inherited userTouched flag; the speed button is shown either
        // way.
        if (userTouched) {

            // Lazy creation keeps a single player per screen, so pressing Play again does not
            // start a second recording.
            if(mediaPlayer== null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song293l);

                // setPlaybackParams is only available from API 23, so the speed setting applies
                // only there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4; // number of times the recording is played before the player is released
                    // Starting with trackIndex 1, the first three completions move it to 2, 3 and
                    // 4 and replay the recording. The fourth completion equals repeatCount, which
                    // gives four plays before release. Resetting it to 1 prepares a full cycle for
                    // the next Play.
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Values above repeatCount match neither branch, so the player stops
                        // without being released.
                        if(trackIndex < repeatCount) {
                            //count another play, and update track index
                            trackIndex++;
                            //seek back to the beginning of the recording
                            mediaPlayer.seekTo(0);
                            //play from that zero second
                            mediaPlayer.start();
                        } else if(trackIndex == repeatCount ) {
                            trackIndex = 1;
                            // stop the player, it is the last repeat.
                            mediaPlayer.release();
                            // A released player is unusable, so clearing the field makes the next
                            // Play construct a new one.
                            mediaPlayer = null;

                        }
                    }
                });

            }
            // Starts a fresh player, or resumes a paused one.
            mediaPlayer.start();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The superclass call comes first because pdfView and both buttons are inherited from it,
        // not set here.
        super.onCreate(savedInstanceState);
        // Same PDF as hymn 292, but pages is given only 1 instead of 0 and 1.
        pdfView.fromAsset("hymn292m_293.pdf")
                .pages(1)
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
                Intent more = new Intent(SheetMusic293.this, SheetMusic292.class);
                startActivity(more);
                // Closing this screen as the previous one opens stops stacked screens from
                // building up.
                SheetMusic293.this.finish();
                Log.i("TAG", "Left to Right");
                // The left-to-right slide is requested immediately after the switch, which is when
                // Android uses it.
                SheetMusic293.this.overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // Releasing the player ends playback; leaving the screen alone would not stop it.
                if(mediaPlayer!= null)
                {
                    // stop the player
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });
        // Identical flow that moves forward to SheetMusic294 with the reverse slide.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent more = new Intent(SheetMusic293.this, SheetMusic294.class);
                startActivity(more);
                SheetMusic293.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic293.this.overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                if(mediaPlayer!= null)
                {
                    // stop the player
                    mediaPlayer.release();
                    mediaPlayer = null;
                }


            }
        });


    }

}
