/*
 * Shows two pages of a PDF asset that SheetMusic627 also uses, and plays a raw audio file once per
 * Play. onCreate loads the PDF and wires backButton and nextButton to the neighbouring screens.
 * Play builds the player lazily. Its completion listener resets the shared trackIndex to 1,
 * releases the player and nulls mediaPlayer so that the next Play builds a new one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic626 extends SheetMusicSuperClass {

    /**
     * Silent until userTouched is set, though the speed button is still shown. With a live player,
     * start is simply called again.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song626);
                // setPlaybackParams needs API 23, so older devices keep normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);

                //SheetMusic626 has a single track
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 1 and trackIndex at 1, the first completion skips the
                        // replay branch and releases at once, so the file plays once.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Putting trackIndex back to 1 leaves the shared counter at its
                            // starting value for the next screen or play.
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

        // pages(0, 1) shows both pages of the shared asset here; SheetMusic627 shows only the
        // second.
        pdfView.fromAsset("hymn626m_627.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transition must follow startActivity and finish to apply to this switch.
                Intent intent = new Intent(SheetMusic626.this, SheetMusic625.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Clearing the field after release keeps Play and the listener away from a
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
                // Forward version of the back button, with the slides reversed.
                Intent intent = new Intent(SheetMusic626.this, SheetMusic627.class);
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
