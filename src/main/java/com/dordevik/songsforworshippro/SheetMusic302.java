/*
 * Displays the first two pages of this hymn's PDF and plays its recording several times in a row.
 * Play builds the MediaPlayer lazily while the shared field is null, applies the shared playback
 * parameters where supported, and starts it. A later tap resumes the same player. The repeat
 * listener counts plays in the shared trackIndex and releases the player after the last one, as
 * both navigation buttons also do when leaving the screen.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic302 extends SheetMusicSuperClass {



    /**
     * Makes the speed button visible before the userTouched check, so it shows even when nothing
     * plays.
     */
    @Override
    public void Play(View playButton){
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched) {
            if (mediaPlayer == null){
                mediaPlayer = MediaPlayer.create(this, R.raw.song302l);
                // setPlaybackParams was added in API 23, so it is skipped on older devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // COMPLETION LISTENER
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // When trackIndex is 1, completions at 1, 2 and 3 replay and raise it to 4.
                    // The completion at 4 resets it to 1 and releases the player, giving four
                    // plays.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Each completion below repeatCount replays the same file from the start
                        // and advances trackIndex.
                        if (trackIndex < repeatCount) {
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


        //******** ACTUAL PDF HANDLING ********//
        pdfView.fromAsset("hymn302.pdf")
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

        // Goes back to screen 301 with a slide from the left and finishes this screen. Releasing
        // the player afterwards stops the recording once the screen is left.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic302.this, SheetMusic301.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // When leaving this sheet, release the Media Player
                // and set it to null
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        // Moves on to screen 303 with the reverse slide, releasing the player the same way.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic302.this, SheetMusic303.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // When leaving this sheet, release the Media Player
                // and set it to null
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
