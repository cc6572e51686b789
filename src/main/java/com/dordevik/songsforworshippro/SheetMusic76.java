/*
 * Shows page 1 of hymn075m_76.pdf and plays the song76l track, with back and next buttons that
 * open SheetMusic75 and SheetMusic77. Play builds a single MediaPlayer in the inherited
 * mediaPlayer field, applies the playback speed where the platform allows, and attaches a listener
 * that replays the track from the start. The inherited trackIndex counts passes across completions
 * and is set back to 1 when the player is released. Leaving through either button finishes the
 * activity and frees the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic76 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        // The speed button is made visible before the userTouched check, so it shows even when no
        // audio starts.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Reusing an existing player keeps one audio stream per activity; a null field means
            // never built or already released.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic76.this, com.ogoti.sfwhymnal.R.raw.song76l);
                // The version check guards setPlaybackParams, which is only available from API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // The clip repeats. With repeatCount 4, trackIndex goes 1→2→3→4, giving four
                // plays before release.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Resetting trackIndex before nulling the field means the next call to
                            // Play counts from 1 again.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Runs for both a newly built player and an existing one, which it resumes.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only page 1 of the shared PDF is shown; SheetMusic75 shows pages 0 and 1 of the same
        // file.
        pdfView.fromAsset("hymn075m_76" + ".pdf")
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
                Intent back = new Intent(SheetMusic76.this, SheetMusic75.class);
                startActivity(back);
                // This activity is finished so the back stack does not grow as the user pages
                // through.
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // The player is freed on leaving so playback does not continue under the next
                // sheet.
                if (mediaPlayer !=null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent next = new Intent(SheetMusic76.this, SheetMusic77.class);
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
