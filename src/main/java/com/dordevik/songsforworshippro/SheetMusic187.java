/*
 * Presents hymn187.pdf, limited to its first two pages, and plays the song187l raw recording on
 * demand. onCreate draws the sheet and sets the back button to SheetMusic186 and the next button
 * to SheetMusic188. Each button finishes this screen and clears the player. Play, the completion
 * listener and the buttons share one MediaPlayer through the inherited mediaPlayer field. Play
 * fills it only when it is null, and every release also nulls it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic187 extends SheetMusicSuperClass {

    /**
     * Shows the speed button even when userTouched blocks playback.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            {
                // Existing players are reused, so repeated taps never create a second one.
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.song187l);
                    // Playback speed needs API 23; older devices skip it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mediaPlayer.setPlaybackParams(playbackParams);
                    }
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        // If trackIndex is 1 at the start, completions raise it to 2, 3 and 4,
                        // replaying each time, for four plays in total.
                        int repeatCount = 4;

                        @Override
                        public void onCompletion(MediaPlayer mp1) {

                            // trackIndex counts plays so far; below repeatCount the recording
                            // rewinds and plays again.
                            if (trackIndex < repeatCount) {
                                // One increment per replay keeps the count in step with the passes
                                // heard.
                                trackIndex++;
                                mediaPlayer.seekTo(0);
                                mediaPlayer.start();

                            } else if (trackIndex == repeatCount)

                            {
                                // Reset so the next player begins counting from 1.
                                trackIndex = 1;

                                // Release with null sends the next Play back to creating a player.
                                mediaPlayer.release();

                                mediaPlayer = null;

                            }

                        }

                    });
                }
                // Starts a new player, or resumes a paused one from where it stopped.
                mediaPlayer.start();
            }
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // pdfView and the buttons are used right after and are not assigned here.
        super.onCreate(savedInstanceState);
        // Loads pages 0 and 1 of the asset with vertical swipe, antialiasing and no spacing.
        pdfView.fromAsset("hymn187.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false)
                .password(null).scrollHandle(null).enableAntialiasing(true).spacing(0)
                .load();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i13 = new Intent(SheetMusic187.this, SheetMusic186.class);
                startActivity(i13);
                finish();
                Log.i("TAG", "Left to Right");
                // Must directly follow startActivity and finish; back slides in from the left.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Stops the recording on the way back, as next does.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }});
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i14 = new Intent(SheetMusic187.this, SheetMusic188.class);
                startActivity(i14);
                finish();
                //Overrides the default transition and creates a slide animation
                // instead.
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                //This is what stops music when transition takes place
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
