/*
 * Displays one hymn sheet from a PDF asset, plays a bundled recording of it, and offers back and
 * next buttons that open the neighbouring sheet activities. Play builds a MediaPlayer only when
 * the inherited mediaPlayer field is null. The completion listener and both button handlers
 * release it and null that field, so the next Play call starts with a fresh player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic585 extends SheetMusicSuperClass {

    /**
     * The speed button is shown on every call, even when userTouched is false and nothing plays. A
     * player already held is reused, so another tap continues it instead of stacking a second
     * copy.
     */
    @Override
    public void Play(View view) {
            speedFab.setVisibility(View.VISIBLE);
            if (userTouched) {
                if (mediaPlayer == null) {

                    mediaPlayer = MediaPlayer.create(SheetMusic585.this, R.raw.song585l);
                    // setPlaybackParams exists only from API 23, so older devices play at the
                    // default speed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mediaPlayer.setPlaybackParams(playbackParams);
                    }
                    // Replays the recording until repeatCount is reached, then releases the player
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        final int repeatCount = 4;
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // trackIndex counts plays of the recording. Starting from 1 with
                            // repeatCount 4, it plays four times (1→2→3→4) and then stops.
                            if (trackIndex < repeatCount) {
                                trackIndex++;
                                mediaPlayer.seekTo(0);
                                mediaPlayer.start();
                            }else if (trackIndex == repeatCount) {
                                // Resetting the counter lets a later Play count from the start
                                // again; nulling the field is what makes Play create a new player.
                                trackIndex = 1;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows only page index 0 of an asset that the neighbouring sheets also read other pages
        // from.
        pdfView.fromAsset("hymn586m_585_587.pdf")
                .pages(0)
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

                // Finishing this activity keeps it off the back stack, so moving between sheets
                // does not pile up screens.
                Intent n=new Intent(SheetMusic585.this,SheetMusic584.class);
                startActivity(n);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Stops and frees the recording on leaving; the check covers a Play that never ran
                // or a player already released on completion.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent n=new Intent(SheetMusic585.this,SheetMusic586.class);
                startActivity(n);
                finish();
                Log.i("TAG","Left to Right");

                // Called after startActivity and finish so this slide replaces the default
                // transition, opposite in direction to the back button's.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });


    }

}
