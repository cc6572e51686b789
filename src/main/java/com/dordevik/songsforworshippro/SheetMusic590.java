/*
 * Displays a two-page hymn sheet from a PDF asset and plays its recording, with back and next
 * buttons leading to the adjacent sheet activities. The inherited mediaPlayer field holds the only
 * player, and Play creates it when the field is null. The completion listener and both navigation
 * handlers release it and clear the field so the next Play begins anew.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic590 extends SheetMusicSuperClass {

    /**
     * The speed button is shown even when userTouched is false and no audio starts. An existing
     * player is not replaced; start is simply called on it again.
     */
    @Override
    public void Play(View view) {
            speedFab.setVisibility(View.VISIBLE);
            if (userTouched) {
                if (mediaPlayer == null) {

                    mediaPlayer = MediaPlayer.create(SheetMusic590.this, R.raw.song590);
                    // Only API 23 and later support setPlaybackParams; older devices play at the
                    // default speed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mediaPlayer.setPlaybackParams(playbackParams);
                    }
                    // Replays the recording until repeatCount is reached, then releases the player
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        final int repeatCount = 1;
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // repeatCount is 1, so this branch is skipped when trackIndex starts at
                            // 1; the recording plays once and is released.
                            if (trackIndex < repeatCount) {
                                trackIndex++;
                                mediaPlayer.seekTo(0);
                                mediaPlayer.start();
                            }else if (trackIndex == repeatCount) {
                                // Keeps the counter at its starting value for the next player and
                                // clears the field so Play will create one.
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

        // Loads page indices 0 and 1 of the asset in a vertical, gap-free view.
        pdfView.fromAsset("hymn590.pdf")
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

                // Returns to the previous sheet and finishes this activity so it is not kept on
                // the back stack.
                Intent n=new Intent(SheetMusic590.this,SheetMusic589.class);
                startActivity(n);
                finish();
                Log.i("TAG","Left to Right");

                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Stops and frees any live player when leaving; a null field means nothing was
                // playing or the single play already ended.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent n=new Intent(SheetMusic590.this,SheetMusic591.class);
                startActivity(n);
                finish();
                Log.i("TAG","Left to Right");

                // Called after startActivity and finish so the slide from the right replaces the
                // default transition.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });


    }

}
