/*
 * Shows hymn 469 from hymn469.pdf and plays its recording three times in a row on request, with
 * buttons that move to hymns 468 and 470. Play puts a new player in the inherited mediaPlayer
 * field only when the field is empty, and a completion listener replays it while counting in the
 * inherited trackIndex. The player is released and the field set to null after the last replay, or
 * whenever either navigation button is pressed.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic469 extends SheetMusicSuperClass{

    /**
     * speedFab is made visible every time. Audio is created or started only after userTouched is
     * true, and an existing player is just started again.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A player that already exists is kept, so a second press neither rebuilds it nor
            // restarts the count.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song469l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Guarded because setPlaybackParams needs API 23. Below that the rate stays at
                    // its default.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // The listener is registered once per new player and is dropped when that player
                // is released.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount = 3, the recording plays 3 times, for trackIndex 1 to 3.
                    int repeatCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Each completion below repeatCount increments the index and replays the
                        // same recording from 0.
                        if (trackIndex<repeatCount) {
                            trackIndex = trackIndex + 1;
                            SheetMusic469.this.mediaPlayer.seekTo(0);
                            SheetMusic469.this.mediaPlayer.start();
                        }
                        else if (trackIndex==repeatCount){
                            // Worked example: from trackIndex 1, completions bring it to 2 and
                            // then 3, replaying each time. At 3 == 3 it is reset to 1 and the
                            // player is released.
                            trackIndex = 1;
                            SheetMusic469.this.mediaPlayer.release();
                            // Written as SheetMusic469.this.mediaPlayer because the parameter
                            // named mediaPlayer shadows the activity field.
                            SheetMusic469.this.mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows pages 0 and 1 of hymn469.pdf, scrolling vertically from page 0.
        pdfView.fromAsset("hymn469.pdf")
                .pages(0, 1)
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

        //controllers
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic469.this, SheetMusic468.class);
                startActivity(intent);
                // finish() removes this screen, so SheetMusic468 replaces it.
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                //this will make sure the media player is closed when this class is closed
                if (mediaPlayer != null) {
                    // Frees the player as this screen is left, so its audio does not carry on. The
                    // field is set to null so the released object is not used again.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes forward to SheetMusic470 with a slide in from the right.
                Intent intent = new Intent(SheetMusic469.this, SheetMusic470.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                //this will make sure the media player is closed when this class is closed
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }

}
