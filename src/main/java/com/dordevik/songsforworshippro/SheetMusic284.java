/*
 * Loads the first two pages of hymn284m_285.pdf, a PDF shared with SheetMusic285, and plays the
 * recording song284 four times through when the user has touched the screen. Play keeps a single
 * MediaPlayer across taps, and its completion listener replays it until the inherited trackIndex
 * reaches four. The back and next buttons move to SheetMusic283 or SheetMusic285 and release the
 * player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic284 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        // Visibility of the speed control does not depend on userTouched.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer == null) {
                // This page's audio resource is song284, without the trailing letter the other
                // pages' resources carry.
                mediaPlayer = MediaPlayer.create(this, R.raw.song284);
                // Applying playbackParams is skipped below API 23, where MediaPlayer lacks
                // setPlaybackParams.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With a trackIndex of 1, the track plays 4 times in all before the player is
                    // released.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Replay until the count reaches repeatCount, then reset it and release the player
                        if (trackIndex < repeatCount) {
                            // Counting from 1, the track restarts at ends 1, 2 and 3, and the
                            // fourth end falls to the release branch.
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Clearing the player and the counter together means the next Play
                            // builds a fresh player and counts from 1 again.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });

            }
            // Runs for both a newly built player and one that already exists.
            mediaPlayer.start();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Indices 0 and 1 of the shared PDF belong to this page; SheetMusic285 shows index 1 of
        // the same file.
        pdfView.fromAsset("hymn284m_285.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent page283 = new Intent(SheetMusic284.this, SheetMusic283.class);
                startActivity(page283);
                // Finishing before the animation call means overridePendingTransition sets the
                // slide for this switch.
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent page285 = new Intent(SheetMusic284.this, SheetMusic285.class);
                startActivity(page285);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // A null check is needed because the player is null if Play never ran or if the
                // repeat cycle already released it.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

}
