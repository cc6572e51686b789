/*
 * Shows one hymn's sheet music from a bundled PDF and plays its audio three times in a row. Play
 * builds one MediaPlayer in the inherited mediaPlayer field on first use. A completion listener
 * counts plays in the shared trackIndex, then releases the player and clears the field so the next
 * Play builds a new one. The back and next buttons move to hymns 476 and 478 and release any
 * player as this screen closes.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

//Song 477
public class SheetMusic477 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Without userTouched the call only reveals speedFab; an existing player is resumed rather
        // than rebuilt.
        if (userTouched) {
            if (mediaPlayer == null) {
                //Repeat 3 times in total over time.
                mediaPlayer = MediaPlayer.create(this, R.raw.song477l);
                //If greater than or equal to Marshmallow
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Total plays: from trackIndex 1, completions step it to 2 and then 3,
                    // restarting each time, and the third completion resets and releases, so the
                    // song plays three times.
                    int repeatCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            // Cleared so the next Play builds a fresh player, since a released one
                            // cannot be restarted.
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

        pdfView.fromAsset("hymn477.pdf")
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
                Intent intent3 = new Intent(SheetMusic477.this, SheetMusic476.class);
                SheetMusic477.this.startActivity(intent3);
                SheetMusic477.this.finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Null if nothing played or the repeats already ended; otherwise release stops
                // audio that would outlast this screen.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent3 = new Intent(SheetMusic477.this, SheetMusic478.class);
                SheetMusic477.this.startActivity(intent3);
                SheetMusic477.this.finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
