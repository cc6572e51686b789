/*
 * Shows hymn 230 from hymn230.pdf and loops its clip three times when Play is pressed. onCreate
 * loads two pages and sets the back and next buttons to open SheetMusic229 and SheetMusic231. Both
 * buttons finish this screen and free the player. Play builds the MediaPlayer only when none
 * exists. The completion listener tracks repeats in the inherited trackIndex and releases the
 * player after the third play.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic230 extends SheetMusicSuperClass {

    /**
     * speedFab becomes visible on each call. Creating or starting audio requires userTouched.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        /////////////////Create Playback///////////////////////

        if (userTouched) {
            // The player is reused while it exists. After release the field is null and a new one
            // is created here.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song230l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Playback parameters are set only on API 23 or later.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                /////////////////Implement on completion///////////
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Three plays: trackIndex goes 1→2→3 over two completions, and the third
                    // completion releases the player.
                    int repeatCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Below repeatCount, the counter is incremented and the clip restarts at
                        // position 0.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // The counter is reset to 1 so that the next press gives three more
                            // plays.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts the newly created player, or resumes an existing one.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Limits the view to pages 0 and 1 of hymn230.pdf, opening on the first.
        pdfView.fromAsset("hymn230.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        //Return to Previous Page
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic230.this, SheetMusic229.class);
                startActivity(intent);
                SheetMusic230.this.finish();
                Log.i("TAG", "Left to Right");
                // The slide animation must come right after startActivity and finish to apply to
                // this transition.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                //exit
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });

        //Go to Next page
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic230.this, SheetMusic231.class);
                startActivity(intent);
                SheetMusic230.this.finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                //exit
                if (mediaPlayer != null) {
                    // The null check skips the release when no clip was played or the player was
                    // already freed.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });

    }
}
