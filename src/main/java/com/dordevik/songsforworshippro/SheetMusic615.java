/*
 * Shows the second page of a PDF that SheetMusic614 also uses, and plays this screen's recording
 * on repeat. Back and next open SheetMusic614 and SheetMusic616, finishing this screen and
 * releasing the player. Play builds the MediaPlayer lazily once userTouched is set, then starts or
 * resumes it. The completion listener replays the track through the shared trackIndex until it
 * reaches repeatCount.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic615 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // The player is only created when the field is null, so repeated taps reuse one player
            // and one listener rather than stacking new ones.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song615l);
                // playbackParams is applied only on API 23 or newer, because setPlaybackParams was
                // added then.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    int repeatCount = 4; // play count at which the player is released

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 4 and trackIndex 1 after the first play, completions
                        // move it to 2, 3 and 4, each one rewinding and restarting. The fourth
                        // completion matches, so there are four plays before release. A value
                        // above 4 takes neither branch.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1; // reset trackIndex
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start(); // no need to call prepare(); create() does that for you
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // pages(1) keeps only the second page of the shared asset, so this screen skips the page
        // that SheetMusic614 shows first.
        super.onCreate(savedInstanceState);
        // Put the page to view inside pdfView
        pdfView.fromAsset("hymn614m_615.pdf").pages(1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slide 'left to right' transition animation
                Intent intent = new Intent(SheetMusic615.this, SheetMusic614.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // The transition call has to come right after startActivity and finish to take
                // effect. The player is released and nulled here, since finish alone leaves it
                // playing.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // Stop the current media
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // The next button works like the back button, but for SheetMusic616 and with a
        // right-to-left slide.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slide 'right to left' transition animation
                Intent intent = new Intent(SheetMusic615.this, SheetMusic616.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                // Stop the current media
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
