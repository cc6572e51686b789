/*
 * Shows pages 0 and 1 of hymn080m.pdf and plays the song80l track, with back and next buttons that
 * open SheetMusic79 and SheetMusic81. Play and its completion listener share the inherited
 * mediaPlayer and trackIndex fields. Play builds the player only when the field is null, and the
 * listener replays from position 0 until trackIndex reaches repeatCount. After the last pass, the
 * listener resets the counter, releases the player and nulls the field. Leaving through either
 * button finishes this activity and releases any player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic80 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        // Making the speed button visible happens before, and independently of, the userTouched
        // check.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // An existing player is reused so only one stream exists; the field is null before the
            // first play and after the final pass.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic80.this, com.ogoti.sfwhymnal.R.raw.song80l);
                // setPlaybackParams only exists on API 23 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // With repeatCount 3, the clip replays at trackIndex 1, 2 and 3, then the player is
                // released.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The counter outlives each player; if it were above repeatCount, neither
                        // branch would run and the player would not be freed.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Resetting trackIndex to 1 makes the next player built by Play again
                            // run three passes.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // This starts a newly built player or resumes the current one.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pages 0 and 1 of this song's own PDF are shown, scrolled vertically.
        pdfView.fromAsset("hymn080m" + ".pdf")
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
                Intent back = new Intent(SheetMusic80.this, SheetMusic79.class);
                startActivity(back);
                // The activity is finished so navigating back does not keep the old sheet alive
                // beneath the new one.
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
                Intent next = new Intent(SheetMusic80.this, SheetMusic81.class);
                startActivity(next);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                // The player is freed on leaving so its audio does not continue on the next sheet;
                // nulling the field drops the released handle.
                if (mediaPlayer !=null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
