/*
 * Shows page 1 of hymn078m_77_79.pdf and plays the song79l track, with back and next buttons that
 * move to SheetMusic78 and SheetMusic80. Play keeps one MediaPlayer in the inherited mediaPlayer
 * field, applying the inherited playbackParams on API 23 and newer. A completion listener replays
 * the track while the inherited trackIndex is below repeatCount, then resets the counter and frees
 * the player. Either navigation button finishes this activity and releases the player, so playback
 * never follows the user to another sheet.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic79 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        // The speed button becomes visible even when userTouched blocks playback.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A null field means no player yet or one freed after its final pass; either way, a
            // new player is created.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic79.this, com.ogoti.sfwhymnal.R.raw.song79l);
                // Without this API 23 check, setPlaybackParams would not exist on older platforms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // With repeatCount 5, the clip replays until trackIndex reaches 5: five passes,
                // each started from position 0.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 5;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The counter is not local to the listener; if trackIndex starts above
                        // repeatCount, neither branch runs and the player is not released.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // trackIndex goes back to 1 before release, so the next player replays
                            // the same number of passes.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // This starts the new player or resumes the existing one.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only page 1 of the file shared with hymns 77 and 78 is shown.
        pdfView.fromAsset("hymn078m_77_79" + ".pdf")
                .pages(1)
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
                Intent back = new Intent(SheetMusic79.this, SheetMusic78.class);
                startActivity(back);
                // Finishing here keeps a single sheet activity alive while the user steps
                // backward.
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
                Intent next = new Intent(SheetMusic79.this, SheetMusic80.class);
                startActivity(next);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                // The guard skips the release when no player exists; otherwise the player is freed
                // and the field cleared.
                if (mediaPlayer !=null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
