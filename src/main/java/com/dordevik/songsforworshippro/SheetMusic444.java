/*
 * Displays one hymn's sheet music from its own PDF asset and plays its audio, using the pdfView,
 * buttons, player field and counters of SheetMusicSuperClass. onCreate loads the PDF and links to
 * SheetMusic443 and SheetMusic445. Play builds the MediaPlayer once, keeps it in the shared field
 * for later taps, and on each completion either replays the track or, once trackIndex equals 3,
 * releases the player and resets the count.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic444 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        // Show the speed modifier
        speedFab.setVisibility(View.VISIBLE);

        // No audio unless userTouched is set; the speed control is shown either way.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic444.this, R.raw.song444l);
                // Only API 23 and above accept playback parameters, so the speed setting is
                // skipped below that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Three plays in total when trackIndex begins at 1: two completions replay the
                    // track and the third ends playback.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            // Rewinding before start is what makes each repeat begin from the
                            // opening.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            // With the field null again, a later Play call takes the creation
                            // path.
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

        // Shows pages 0 and 1 vertically with no spacing and no scroll handle.
        pdfView.fromAsset("hymn444.pdf")
                .pages(0, 1)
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
                // Back returns to SheetMusic443 and finishes this screen.
                Class activity = SheetMusic443.class;
                Intent intent = new Intent(SheetMusic444.this, activity);
                startActivity(intent);
                finish();
                // add animation here
                Log.i("TAG", "Left to Right");
                // The animation call follows startActivity and finish so it governs this
                // transition.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Get rid of the media player in memory
                if (mediaPlayer != null) {
                    // Freeing the player here stops the sound from carrying past this screen.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next moves on to SheetMusic445 in the same way.
                Class activity = SheetMusic445.class;
                Intent intent = new Intent(SheetMusic444.this, activity);
                startActivity(intent);
                finish();
                // add animation here
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                // Get rid of the media player in memory
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
