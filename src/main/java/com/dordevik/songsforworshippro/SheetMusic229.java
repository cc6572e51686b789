/*
 * Renders hymn 229 from hymn229.pdf and plays its clip once per press. onCreate loads the first
 * two PDF pages and links the back and next buttons to SheetMusic228 and SheetMusic230. These
 * buttons finish this screen and release the player. Play lazily builds the MediaPlayer. The
 * completion listener frees it, and resets the inherited trackIndex, as soon as the single play
 * ends.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic229 extends SheetMusicSuperClass {

    /**
     * speedFab is shown each time. Audio starts only when userTouched is true.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        /////////////////Create Playback///////////////////////

        if (userTouched) {
            // Existing players are restarted in place. A new one is built only when the field is
            // null.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song229);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The API check guards setPlaybackParams, which exists only from API 23.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                /////////////////Implement on completion///////////
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 1, the clip plays once, and then the player is released.
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The repeat branch runs only if trackIndex is below 1 when the clip ends,
                        // because repeatCount is 1.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // trackIndex returns to 1 so the next press counts from the start.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts either the player just created or the existing one.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows pages 0 and 1 of hymn229.pdf in a vertical, gap-free layout.
        pdfView.fromAsset("hymn229.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        //Return to Previous Page
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic229.this, SheetMusic228.class);
                startActivity(intent);
                SheetMusic229.this.finish();
                Log.i("TAG", "Left to Right");
                // Back navigation slides the previous screen in from the left. The call is made
                // right after startActivity and finish so that it takes effect.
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
                Intent intent = new Intent(SheetMusic229.this, SheetMusic230.class);
                startActivity(intent);
                SheetMusic229.this.finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                //exit
                if (mediaPlayer != null) {
                    // After release, the field is cleared so that nothing uses the freed player.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });

    }
}
