/*
 * Shows page index 1 of hymn284m_285.pdf, the same PDF SheetMusic284 uses, and plays song285l four
 * times in a row once the user has touched the screen. One MediaPlayer is created on the first
 * Play and reused, and its completion listener counts plays in the inherited trackIndex before
 * releasing it. The back and next buttons switch to SheetMusic284 or SheetMusic286 and free the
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

public class SheetMusic285 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        // The speed control is revealed on each Play, even if nothing is allowed to play yet.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            // Creating the player only when it is null keeps repeated taps from starting
            // overlapping players.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song285l);
                // The API level check guards setPlaybackParams, which does not exist before
                // Android M.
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
                            // Four plays in all: the counter climbs 1, 2, 3, 4, rewinding with
                            // seekTo(0) each time, and the release branch runs on the end after
                            // that.
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // The reset to 1 must come with the release so that a later Play
                            // restarts the whole cycle on a new player.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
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
        // pages(1) shows only the second page of the shared PDF, which belongs to this hymn; index
        // 0 is shown by SheetMusic284.
        pdfView.fromAsset("hymn284m_285.pdf").pages(1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent page284 = new Intent(SheetMusic285.this, SheetMusic284.class);
                startActivity(page284);
                // Calling finish keeps the back stack at one sheet-music page per swap, and the
                // slide animation is set just after.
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
                Intent page286 = new Intent(SheetMusic285.this, SheetMusic286.class);
                startActivity(page286);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // The player is freed so audio does not keep playing once the next page opens.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

}
