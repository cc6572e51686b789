/*
 * Renders the first two pages of a PDF asset shared with SheetMusic551 and SheetMusic553 and plays
 * this hymn's recording on demand. Play lazily creates the inherited mediaPlayer and hooks a
 * completion listener. The listener restarts the track while the inherited trackIndex stays below
 * five, then resets the counter and frees the player. Both navigation handlers, back to
 * SheetMusic551 and next to SheetMusic553, finish the screen and release the player too, keeping
 * the rule that a freed player is always followed by a null field.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic552 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        // start on an existing player resumes it without rebuilding, so the earlier playbackParams
        // and listener stay in force.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song552l);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // trackIndex belongs to the superclass, so the number of passes left depends
                    // on its value when playback begins.
                    int repeatCount = 5;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // With repeatCount 5 the file restarts after passes 1 to 4 and stops after
                        // pass 5.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // From trackIndex 1 the fifth completion finds 5, resets it to 1 and
                            // ends playback.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;

                        }
                    }
                });
                mediaPlayer.start();
            } else {
                mediaPlayer.start();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The two pages appear vertically, antialiased and with no gap between them.
        pdfView.fromAsset("hymn552m_551_553.pdf")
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

                Intent i = new Intent(SheetMusic552.this, SheetMusic551.class);
                startActivity(i);
                finish();
                String TAG = "TAG";
                Log.i(TAG, "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);


                // Release comes after the new activity is started, so the sound stops as this
                // screen closes.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }

        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(SheetMusic552.this, SheetMusic553.class);
                startActivity(i);
                finish();
                String TAG = "TAG";
                Log.i(TAG, "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);


                // The null check covers both a screen where Play never built a player and one
                // whose player the listener already freed.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }
        });


    }
}
