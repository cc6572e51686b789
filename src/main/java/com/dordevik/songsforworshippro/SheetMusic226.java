/*
 * Displays hymn 226, which is the second page of a PDF also used by SheetMusic225, and plays its
 * clip five times in a row on request. onCreate loads that page and connects the back and next
 * buttons to SheetMusic225 and SheetMusic227. Both buttons finish this screen and free the player.
 * Play lazily creates the MediaPlayer. The completion listener uses the inherited trackIndex to
 * decide between restarting the clip and releasing it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic226 extends SheetMusicSuperClass {

    /**
     * Playback runs only when userTouched is set. speedFab becomes visible on every call.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        /////////////////Create Playback///////////////////////

        if (userTouched) {
            // If a player already exists, it is started again rather than recreated.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song226l);
                // setPlaybackParams is called only on API 23 and above, because it does not exist
                // below that level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                /////////////////Implement on completion///////////
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // repeatCount 5 with trackIndex starting at 1 gives five plays. The count
                    // moves 1→2→3→4→5 over four completions, and the fifth completion releases the
                    // player.
                    int repeatCount = 5;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Each completion below repeatCount advances the count and restarts from
                        // position 0.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // trackIndex is reset to 1 before release so that a later Play starts
                            // counting from the beginning.
                            trackIndex = 1;
                            mediaPlayer.release();
                            // Clearing the field lets the null test in Play detect that a new
                            // player is needed.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // This start covers both cases: a new player fresh from the block above, or an
            // existing one being resumed.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This shares its PDF file with SheetMusic225, but pages gets 1 instead of 0,1.
        pdfView.fromAsset("hymn225m_226.pdf").pages(1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        //Return to Previous Page
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic226.this, SheetMusic225.class);
                startActivity(intent);
                SheetMusic226.this.finish();
                Log.i("TAG", "Left to Right");
                // The slide animation is applied here, immediately after startActivity and finish.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                //exit
                if (mediaPlayer != null) {
                    // The player is released here because finishing the activity does nothing to
                    // it in this code.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });

        //Go to Next page
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic226.this, SheetMusic227.class);
                startActivity(intent);
                SheetMusic226.this.finish();
                Log.i("TAG", "Left to Right");
                // On forward navigation the next screen enters from the right.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                //exit
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });

    }
}
