/*
 * Shows the first two pages of a sheet-music PDF and plays a raw audio file a fixed number of
 * times. onCreate loads the PDF and connects backButton and nextButton to the screens before and
 * after. Play builds the player only when none exists. Its completion listener counts plays in the
 * shared trackIndex and, at the limit, releases the player and nulls mediaPlayer so a later Play
 * starts from scratch.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic624 extends SheetMusicSuperClass {

    /**
     * Nothing plays until userTouched is set. With a player already present, start is simply
     * called again.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song624l);
                // setPlaybackParams is only called on API 23 or later, the first level that has
                // it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);

                //SheetMusic624 might be on track 1-3. The last track is 3
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Each completion replays the same file from 0 and advances trackIndex.
                        // Starting at 1 with repeatCount 3, the file plays 3 times in total.
                        if (trackIndex < repeatCount) {
                            // Trace with a limit of 3: completions raise trackIndex from 1 to 2
                            // and then 3. The third completion fails this test and releases the
                            // player.
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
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

        pdfView.fromAsset("hymn624.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Placing the transition after startActivity and finish makes it apply to this
                // screen change.
                Intent intent = new Intent(SheetMusic624.this, SheetMusic623.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // After release the field is set to null, so Play and the listener never reuse a
                // released player.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the back button, but moves forward and reverses the slide directions.
                Intent intent = new Intent(SheetMusic624.this, SheetMusic625.class);
                startActivity(intent);
                finish();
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
