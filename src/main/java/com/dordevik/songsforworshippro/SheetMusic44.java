/*
 * Hymn 44's sheet and tune screen, where the tune plays once per cycle and back and next open
 * sheets 43 and 45. Play lazily creates the inherited MediaPlayer, sets speed on API 23 and above,
 * and attaches a completion listener. That listener tracks plays through the inherited trackIndex.
 * Both button handlers release the player and clear the field. The completion listener does the
 * same after the single play.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic44 extends SheetMusicSuperClass {
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Play does nothing audible unless the inherited userTouched flag is true.
        if (userTouched) {
            if (mediaPlayer == null) {
                // A new player is made only after the previous one was released and nulled, either
                // by the listener or by leaving a sheet.
                mediaPlayer = MediaPlayer.create(this, R.raw.song44);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 1, the first completion finds trackIndex equal to 1 and
                    // releases the player right away: one play.
                    int repeatCount = 1;//number of times the tune is played

                    // replay from the start until the tune has played repeatCount times
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 1, this replay branch runs only if trackIndex is below
                        // 1, so a trackIndex of 1 or more goes straight to the release branch.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                            }
                        else if (trackIndex == repeatCount) {
                            // trackIndex is already 1 whenever this branch runs here, so the reset
                            // keeps it at 1 for the next cycle.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }//endif
            // A second Play call while the tune is still sounding finds a live player and this
            // start has no effect on it.
            mediaPlayer.start();
        }//end if
    }//end play

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hymn044.pdf is shown as its first two pages, stacked vertically without spacing, with
        // double-tap zoom and no annotation layer.
        pdfView.fromAsset("hymn044.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent previous = new Intent(SheetMusic44.this, SheetMusic43.class);
                startActivity(previous);
                // Finishing keeps one sheet on the back stack while moving through neighbouring
                // hymns.
                SheetMusic44.this.finish();
                // Apply custom animation (slide right)
                Log.i("TAG","Left to Right");
                // The slide animation only applies because this call follows the startActivity and
                // finish calls it modifies.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Release MediaPlayer when leaving this sheet
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        Intent next = new Intent(SheetMusic44.this, SheetMusic45.class);
                        startActivity(next);
                        // The next sheet is started before this one finishes, so the new screen is
                        // launched while this one is closing.
                        SheetMusic44.this.finish();
                        // Apply custom animation (slide left)
                        Log.i("TAG","Left to Right");
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        // Release MediaPlayer when leaving this sheet
                        if (mediaPlayer != null) {
                            // Releasing the player here stops the single play early if it has not
                            // yet completed.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
            }

        });
    }//end on create
}
