/*
 * Shows pages 0 and 1 of hymn078m_77_79.pdf and plays the song78l track, with back and next
 * buttons leading to SheetMusic77 and SheetMusic79. Play lazily creates one MediaPlayer in the
 * inherited mediaPlayer field and sets a completion listener that replays the track while the
 * inherited trackIndex is below repeatCount. After the last pass, the listener resets trackIndex,
 * releases the player and clears the field, so the next Play builds a new one. Both buttons finish
 * this activity and free any player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic78 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        // The speed button is shown on every call, before the userTouched check decides whether
        // anything plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // If a player already exists, it is not rebuilt; the start call below resumes it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic78.this, com.ogoti.sfwhymnal.R.raw.song78l);
                // Speed settings go through setPlaybackParams, which only API 23 and newer
                // provide, so older versions skip it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // repeatCount 4 means the clip loops until trackIndex reaches 4: plays on
                // trackIndex 1, 2, 3 and 4, then release.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // trackIndex lives outside the listener, so it is the same counter that
                        // Play relies on. A value above repeatCount would match neither branch and
                        // leave the player in place.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Restoring trackIndex to 1 prepares the counter for the next player
                            // Play creates.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // This starts a new player or continues one that was paused.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pages 0 and 1 of the shared file are shown for this song, stacked vertically with no
        // spacing.
        pdfView.fromAsset("hymn078m_77_79" + ".pdf")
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
                Intent back = new Intent(SheetMusic78.this, SheetMusic77.class);
                startActivity(back);
                // The activity is finished so that going back and forth does not leave earlier
                // sheets on the stack.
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
                Intent next = new Intent(SheetMusic78.this, SheetMusic79.class);
                startActivity(next);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                // Releasing the player when moving on keeps the audio from playing over the next
                // sheet; the field is nulled so the handle is not reused.
                if (mediaPlayer !=null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
