/*
 * Shows hymn 468 as sheet music from hymn468.pdf and plays its recording four times on request,
 * with links to hymns 467 and 469. Play creates a player in the inherited mediaPlayer field only
 * when the field is null. The completion listener counts plays in the inherited trackIndex,
 * replays until the limit, then releases the player and sets the field to null. Both navigation
 * buttons also release the player before this screen is finished.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic468 extends SheetMusicSuperClass{

    /**
     * speedFab is always revealed, but the player is created or started only when userTouched is
     * true. If a player already exists, only start() is called on it.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Reusing a live player keeps its listener and the current repeat count.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song468l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only on API 23 and above, since PlaybackParams does not exist on older
                    // versions.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Attached only when the player is created, which binds the repeat logic to that
                // one player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount = 4, the recording plays 4 times starting from trackIndex 1.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Below repeatCount, the index advances and the same recording is rewound
                        // and restarted.
                        if (trackIndex<repeatCount) {
                            trackIndex = trackIndex + 1;
                            SheetMusic468.this.mediaPlayer.seekTo(0);
                            SheetMusic468.this.mediaPlayer.start();
                        }
                        else if (trackIndex==repeatCount){
                            // Worked example: from trackIndex 1, it goes 2, 3, 4 with a replay
                            // after each completion. At 4 it is set back to 1 and the player is
                            // released, so the next Play again gives four plays.
                            trackIndex = 1;
                            SheetMusic468.this.mediaPlayer.release();
                            // SheetMusic468.this is required because the callback's parameter
                            // shares the field's name.
                            SheetMusic468.this.mediaPlayer = null;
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

        // Loads pages 0 and 1 of hymn468.pdf as a vertical, gapless view opening on page 0.
        pdfView.fromAsset("hymn468.pdf")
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
                Intent intent = new Intent(SheetMusic468.this, SheetMusic467.class);
                startActivity(intent);
                // Calling finish() lets SheetMusic467 replace this screen instead of opening on
                // top of it.
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                //this will make sure the media player is closed when this class is closed
                if (mediaPlayer != null) {
                    // Releases the player on leaving, so the hymn's audio stops with the screen.
                    // Setting the field to null keeps code from reaching the released object.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves forward to SheetMusic469 and slides in from the right.
                Intent intent = new Intent(SheetMusic468.this, SheetMusic469.class);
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
