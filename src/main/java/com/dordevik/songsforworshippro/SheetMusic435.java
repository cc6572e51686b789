/*
 * Displays the sheet for hymn 435 and plays its recorded tune three times per Play request, with
 * back and next buttons leading to sheets 434 and 436. The superclass supplies the shared state:
 * pdfView, both buttons, speedFab, playbackParams, userTouched, mediaPlayer and trackIndex. Play
 * creates the player lazily. The completion listener loops it by seeking to zero. Leaving the
 * screen, or finishing the last repeat, releases the player and clears the field.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic435 extends SheetMusicSuperClass {
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song435l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Three plays: completions move trackIndex from 1 to 2 to 3, and the third
                    // completion releases the player.
                    int repeatCount = 3;//number of times the tune is played

                    // replay from the start until the tune has played repeatCount times
                    public void onCompletion(MediaPlayer mp) {
                        // A trackIndex already above repeatCount matches neither branch, so that
                        // completion leaves the player as it is.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                            }
                        else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }//endif
            // This runs for both new and reused players; a paused one resumes from where it
            // stopped, and calling start on one that is already playing has no effect.
            mediaPlayer.start();
        }//end if
    }//end play

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The asset name picks this hymn's PDF, and the rest of the chain fixes the view: vertical
        // swipe, double-tap zoom, no annotations, no password and no scroll handle.
        pdfView.fromAsset("hymn435.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent previous = new Intent(SheetMusic435.this, SheetMusic434.class);
                startActivity(previous);
                // Finishing right after starting the neighbour keeps a single sheet on the back
                // stack rather than one per step.
                SheetMusic435.this.finish();
                // Apply custom animation (slide right)
                Log.i("TAG","Left to Right");
                // overridePendingTransition has to come after startActivity and finish to replace
                // their default animation with the slide.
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
                        Intent next = new Intent(SheetMusic435.this, SheetMusic436.class);
                        startActivity(next);
                        SheetMusic435.this.finish();
                        // Apply custom animation (slide left)
                        Log.i("TAG","Left to Right");
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                        // The release happens after finish has been requested but still runs in
                        // this click, so the tune stops as the screen leaves.
                        if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }//end on create
}
