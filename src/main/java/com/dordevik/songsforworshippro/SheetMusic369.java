/*
 * Displays the first two pages of a PDF asset and plays a raw audio resource on request, as one
 * screen in a chain of sheet-music activities. Play builds a MediaPlayer on first use, stores it
 * in the inherited mediaPlayer field, and replays it through a completion listener while the
 * activity's trackIndex counter is below the listener's repeatCount. The back and next buttons
 * open SheetMusic368 and SheetMusic370, finish this screen and release any player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic369 extends SheetMusicSuperClass {

    /**
     * Reveals the speed button, then acts only when userTouched is set: it creates the player if
     * none exists and starts it, so a call with a player already present starts that same instance
     * again.
     */
    @Override
    public void Play(View view) {
        // The speed control becomes visible on every call, even when userTouched is false and
        // nothing plays.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            // An existing player is reused, so the speed settings and the listener are applied
            // once per created player.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song369);

                // setPlaybackParams exists only from API 23, so older devices ignore
                // playbackParams and play at normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Each newly created player gets its own listener and count, while trackIndex
                    // is shared on the activity.
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // With repeatCount 1 the first run already equals repeatCount, so the song
                        // plays once and the player is then released.
                        if (trackIndex < repeatCount) {

                            // A trackIndex below 1, such as 0, still earns one replay here; a
                            // value above repeatCount matches neither branch, so playback just
                            // stops and the player is kept.
                            trackIndex++;

                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {

                            // Resets the shared counter for the next cycle, then releases and
                            // nulls the player so the next Play call builds a fresh one.
                            trackIndex = 1;

                            mediaPlayer.release();
                            mediaPlayer = null;

                        }
                    }
                });

            }
            mediaPlayer.start(); //no need to call prepare(); create() does that for you
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows pages 0 and 1 of the asset, opening on the first, with vertical swiping,
        // double-tap zoom and no gap between pages; SheetMusic370 shows page 1 of this same file.
        pdfView.fromAsset("hymn369m_370.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        //Back and Next buttons

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Finishing after starting the previous screen keeps this one off the back stack.
                Intent intent2 = new Intent(SheetMusic369.this, SheetMusic368.class);
                startActivity(intent2);
                finish();
                Log.i("TAG", "Left to Right");

                // Must follow startActivity and finish to take effect; the new screen slides in
                // from the left.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Releasing here stops audio even mid-repeat, and nulling keeps later checks from
                // using a released player.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Same steps as the back button, but the target is SheetMusic370 and the slide
                // runs the other way.
                Intent intent2 = new Intent(SheetMusic369.this, SheetMusic370.class);
                startActivity(intent2);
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
