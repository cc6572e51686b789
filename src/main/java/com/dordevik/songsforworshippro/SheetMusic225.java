/*
 * Shows hymn 225 from a PDF that it shares with hymn 226, and plays its clip once when Play is
 * pressed. onCreate loads pages 0 and 1 and sets up navigation to SheetMusic224 and SheetMusic226.
 * Each navigation finishes this activity and releases the player. Play and the completion listener
 * share the inherited mediaPlayer and trackIndex fields. The listener resets trackIndex and drops
 * the player at the end of the clip.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic225 extends SheetMusicSuperClass {

    /**
     * Nothing is created or started unless userTouched is true, but speedFab is shown regardless.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        /////////////////Create Playback///////////////////////

        if (userTouched) {
            // Reusing a live player means a repeated press resumes the same clip instead of
            // stacking a second player on top of it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song225);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // playbackParams is applied only from API 23, the level where
                    // setPlaybackParams exists.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                /////////////////Implement on completion///////////
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 1 and trackIndex at 1, the clip plays once and is then
                    // released.
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            // seekTo(0) rewinds the finished clip before start. With repeatCount
                            // 1, this branch runs only if trackIndex is below 1 at completion.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Setting trackIndex back to 1 leaves the counter ready for the next
                            // play.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // If the completion listener has released the old player, mediaPlayer is null here
            // only after the block above has replaced it, so start acts on a fresh player.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen loads the same PDF file as SheetMusic226, which passes a different argument
        // to pages.
        pdfView.fromAsset("hymn225m_226.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        //Return to Previous Page
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic225.this, SheetMusic224.class);
                startActivity(intent);
                SheetMusic225.this.finish();
                Log.i("TAG", "Left to Right");
                // The screen being returned to slides in from the left while this one leaves to
                // the right.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                //exit
                if (mediaPlayer != null) {
                    // Release happens after finish has been requested. The activity is leaving, so
                    // its native player is freed instead of being kept.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });

        //Go to Next page
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic225.this, SheetMusic226.class);
                startActivity(intent);
                SheetMusic225.this.finish();
                Log.i("TAG", "Left to Right");
                // Moving forward uses the opposite slide, with the new screen entering from the
                // right.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                //exit
                if (mediaPlayer != null) {
                    // mediaPlayer is set to null after release so that no later call reaches a
                    // released player.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });

    }
}
