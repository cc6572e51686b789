/*
 * Shows a hymn sheet drawn from a PDF asset shared with the neighbouring sheets and plays its
 * recording on request, with back and next buttons that move through the sheet activities. The
 * inherited mediaPlayer field is the single handle to the audio. Play fills it when empty, while
 * the completion listener and the two navigation handlers release it and reset it to null.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic586 extends SheetMusicSuperClass {

    /**
     * Nothing is created or started unless userTouched is set, though the speed button is made
     * visible either way. When a player is already held, only start is called on it.
     */
    @Override
    public void Play(View view) {
            speedFab.setVisibility(View.VISIBLE);
            if (userTouched) {
                if (mediaPlayer == null) {

                    mediaPlayer = MediaPlayer.create(SheetMusic586.this, R.raw.song586l);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Applies the inherited playbackParams to each newly created player,
                        // before its first start.
                        mediaPlayer.setPlaybackParams(playbackParams);
                    }
                    // Replays the recording until repeatCount is reached, then releases the player
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        final int repeatCount = 2;
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // With repeatCount 2 and trackIndex starting at 1, the recording plays
                            // twice and then stops.
                            if (trackIndex < repeatCount) {
                                trackIndex++;
                                mediaPlayer.seekTo(0);
                                mediaPlayer.start();
                            }else if (trackIndex == repeatCount) {
                                // After the second play the counter returns to 1, so the next
                                // player built by Play again plays twice.
                                trackIndex = 1;
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        }
                    });
                }
                // Reached on both paths: starts a player just created, or continues the one
                // already held.
                mediaPlayer.start();
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows page indices 0 and 1 of the shared asset, scrolled vertically with no gap between
        // pages.
        pdfView.fromAsset("hymn586m_585_587.pdf")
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

                // Goes back to the previous sheet and finishes this one so it does not remain on
                // the back stack.
                Intent n=new Intent(SheetMusic586.this,SheetMusic585.class);
                startActivity(n);
                finish();
                Log.i("TAG","Left to Right");

                // Must come after startActivity and finish to override the default transition for
                // this switch.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent n=new Intent(SheetMusic586.this,SheetMusic587.class);
                startActivity(n);
                finish();
                Log.i("TAG","Left to Right");

                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                if (mediaPlayer != null) {
                    // Releasing and nulling here stops playback when the user moves on; the check
                    // skips the case where no player exists.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });


    }

}
