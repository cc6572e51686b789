/*
 * Displays the first two pages of the hymn029.pdf asset and plays the song29l raw recording when
 * Play is called. Play builds one MediaPlayer on demand and keeps it in the inherited mediaPlayer
 * field. A completion listener replays the recording, counting plays in the inherited trackIndex,
 * until it releases the player. The back and next buttons replace this screen with SheetMusic28 or
 * SheetMusic30 and release any player, so the audio stops when the screen is left.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic29 extends SheetMusicSuperClass {


    @Override
    public void Play(View v) {
        // The speed button is shown on every call, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // The player is created only when the field is null, so a second tap reuses it instead
            // of starting an overlapping copy.
            if(mediaPlayer== null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song29l);

                // setPlaybackParams exists only from API 23 (M), so older devices play at normal
                // speed and ignore playbackParams.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4; // number of times the recording is played before the player is released
                    // Trace with trackIndex at 1: completions one to three raise it to 2, 3 and 4
                    // and restart playback. The fourth completion finds 4 equal to repeatCount, so
                    // the recording plays four times in all. Resetting it to 1 gives the next Play
                    // a full cycle again.
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // A trackIndex above repeatCount matches neither branch, so the player is
                        // neither restarted nor released.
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
                            // Nulling the field after release makes the next Play build a new
                            // player, because a released MediaPlayer cannot be started again.
                            mediaPlayer = null;

                        }
                    }
                });

            }
            // Runs for both a new and a reused player; on a paused player it resumes.
            mediaPlayer.start();

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs first because pdfView and both buttons are used below but are never assigned in
        // this class.
        super.onCreate(savedInstanceState);
        pdfView.fromAsset("hymn029.pdf")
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
                Intent more = new Intent(SheetMusic29.this, SheetMusic28.class);
                startActivity(more);
                // Finishing this screen keeps the back stack from growing as the user steps from
                // hymn to hymn.
                SheetMusic29.this.finish();
                Log.i("TAG", "Left to Right");
                // Set right after startActivity and finish, where Android applies it to this
                // transition.
                SheetMusic29.this.overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // Releasing here stops the recording; otherwise it would keep playing after the
                // screen closes.
                if(mediaPlayer!= null)
                {
                    // stop the player
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });
        // Same steps as the back button, but it opens SheetMusic30 and slides the opposite way.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent more = new Intent(SheetMusic29.this, SheetMusic30.class);
                startActivity(more);
                SheetMusic29.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic29.this.overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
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
