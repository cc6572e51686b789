/*
 * Shows the sheet music in hymn074.pdf and plays the song74 audio when asked, with back and next
 * buttons that move to SheetMusic73 and SheetMusic75. Play creates one MediaPlayer on first use
 * and stores it in the inherited mediaPlayer field. A completion listener uses the inherited
 * trackIndex counter to decide whether to replay the track or free the player. Both navigation
 * handlers open the neighbouring activity, finish this one and release any player so the audio
 * stops.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic74 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        // The speed button is shown on every call, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A player is built only when none exists, so repeated taps resume one player instead
            // of stacking new ones.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic74.this, com.ogoti.sfwhymnal.R.raw.song74);
                // PlaybackParams needs API 23; on older devices the inherited playbackParams is
                // not applied and the track plays at normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // With repeatCount 1, the first completion already matches repeatCount, so the
                // track plays once before the player is freed.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Setting trackIndex back to 1 before the release lets the next player
                            // that Play builds count its passes from 1 again.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // This either starts the player just built or resumes the existing one.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pages 0 and 1 of the asset are shown as one vertical scroll, with no gap and no scroll
        // handle.
        pdfView.fromAsset("hymn074" + ".pdf")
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
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent back = new Intent(SheetMusic74.this, SheetMusic73.class);
                startActivity(back);
                // Finishing removes this page from the back stack, so stepping through songs does
                // not pile up activities.
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // The null check covers the cases where Play was never used or the player was
                // already freed after its last pass.
                if (mediaPlayer !=null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent next = new Intent(SheetMusic74.this, SheetMusic75.class);
                startActivity(next);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                if (mediaPlayer !=null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
