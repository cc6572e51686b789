/*
 * Shows a hymn score with navigation to SheetMusic523 on back and SheetMusic525 on next. Each path
 * finishes this screen, runs the slide animation and frees the inherited mediaPlayer. Play reveals
 * the speed button and, only when userTouched is set, creates a player on first use for this
 * hymn's recording. It applies playbackParams on API 23 and above. Its completion listener replays
 * the track, counting in trackIndex, until the limit of four is met and the player is released.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic524 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loads the first two asset pages in a vertical, gap-free view, without annotations,
        // password or scroll handle.
        pdfView.fromAsset("hymn524.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        // Back opens SheetMusic523 and finishes this activity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic524.this, SheetMusic523.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // Must come after startActivity and finish to animate this step, which slides left
                // to right.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Frees the audio player when leaving the screen; the null check skips the step
                // when no player exists.
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic524.this, SheetMusic525.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }

    @Override
    public void Play(View v) {

        speedFab.setVisibility(View.VISIBLE);
        // When userTouched is false, the method stops after showing speedFab.
        if(userTouched) {
            // Created lazily, so repeated taps resume the same player rather than making another.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song524l);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // The speed settings are applied only on API 23 (M) or newer.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    int repeatLimit = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Suppose trackIndex is 1 at the first completion. The track replays until
                        // trackIndex reaches 4, and that completion releases the player, so four
                        // plays in all.
                        if (trackIndex < repeatLimit) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatLimit) {
                            // The counter returns to 1 and the player is released and set to null,
                            // so the next Play starts over.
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

}
