/*
 * Presents hymn 438's sheet music and tune. The tune is set to play five times back to back, and
 * the back and next buttons move to sheets 437 and 439. Play, the completion listener and both
 * click handlers all share the inherited mediaPlayer and trackIndex fields. Play fills mediaPlayer
 * only when it is null; the listener and the handlers empty it again after releasing the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic438 extends SheetMusicSuperClass {
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Without userTouched set, Play only reveals the speed button and returns without sound.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song438l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Applying playbackParams before start makes the speed chosen with the speed
                    // button take effect from the first note on API 23 and above.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Five plays: completions take trackIndex from 1 up to 5, and the fifth
                    // completion releases the player.
                    int repeatCount = 5;//number of times the tune is played

                    // replay from the start until the tune has played repeatCount times
                    public void onCompletion(MediaPlayer mp) {
                        // For example, starting from trackIndex 1, completions raise it to 2, 3, 4
                        // and 5, and the completion at 5 takes the else branch, giving five plays.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                            }
                        else if (trackIndex == repeatCount) {
                            // After the release, mediaPlayer must not be used again, which is why
                            // the field is set to null on the next line.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }//endif
            mediaPlayer.start();
        }//end if
    }//end play

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two-entry pages list limits the viewer to the first two pages of hymn438.pdf, with
        // zero spacing so they join seamlessly while scrolling.
        pdfView.fromAsset("hymn438.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent previous = new Intent(SheetMusic438.this, SheetMusic437.class);
                startActivity(previous);
                // finish removes this sheet from the back stack once the previous one has been
                // started.
                SheetMusic438.this.finish();
                // Apply custom animation (slide right)
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Release MediaPlayer when leaving this sheet
                if (mediaPlayer != null) {
                    // If no tune was ever played, mediaPlayer is still null and this step is
                    // skipped.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        Intent next = new Intent(SheetMusic438.this, SheetMusic439.class);
                        startActivity(next);
                        // Starting before finishing keeps the app on screen throughout, since the
                        // next sheet is launched while this one still exists.
                        SheetMusic438.this.finish();
                        // Apply custom animation (slide left)
                        Log.i("TAG","Left to Right");
                        // The right-in, left-out pair animates forward movement, mirroring the
                        // back button's left-in, right-out pair.
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        // Release MediaPlayer when leaving this sheet
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
            }
        });
    }//end on create
}
