/*
 * Shows pages 0 and 1 of hymn075m_76.pdf and plays the song75l track, which the completion
 * listener repeats before the player is freed. Back and next buttons lead to SheetMusic74 and
 * SheetMusic76. Play and the listener share the inherited mediaPlayer and trackIndex fields: Play
 * only builds a player when the field is null, and the listener nulls it again after the last
 * pass. Navigation handlers finish this activity and release the player, so only one song is heard
 * at a time.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic75 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        // The speed button appears even if userTouched is false and playback is skipped.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic75.this, com.ogoti.sfwhymnal.R.raw.song75l);
                // setPlaybackParams exists only from API 23, hence the version check before
                // applying the shared playbackParams.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Each completion checks trackIndex against repeatCount 2. Starting from 1, the
                // first end bumps it to 2 and replays from 0, and the second end releases the
                // player: two passes in all.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 2;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // If trackIndex is already above repeatCount, neither branch runs and the
                        // player is kept.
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
            // This starts a fresh player or resumes one that was already built.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The PDF file name also covers hymn 76; SheetMusic76 shows only its page 1.
        pdfView.fromAsset("hymn075m_76" + ".pdf")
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
                Intent back = new Intent(SheetMusic75.this, SheetMusic74.class);
                startActivity(back);
                // Finishing before the transition keeps just one sheet activity on the stack while
                // moving back.
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                if (mediaPlayer !=null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent next = new Intent(SheetMusic75.this, SheetMusic76.class);
                startActivity(next);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                // Releasing here stops the sound when leaving; the field is nulled so no stale
                // handle stays behind.
                if (mediaPlayer !=null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
