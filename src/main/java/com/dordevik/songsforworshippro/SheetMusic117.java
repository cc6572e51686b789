/*
 * Displays the hymn117.pdf sheet and plays song117l in a loop of fixed length. The player lives in
 * the inherited mediaPlayer field and replays are counted in the inherited trackIndex. The
 * navigation buttons lead to SheetMusic116 and SheetMusic118; each finishes this activity and
 * frees any player first.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic117 extends SheetMusicSuperClass
{
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // Play is ignored unless userTouched is set, but the speed button still appears.
        if (userTouched) {

            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song117l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from trackIndex 1, the counter goes to 2, 3 and 4 with a replay
                    // each time, and the fourth completion takes the release branch, giving four
                    // plays.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp){

                        // If trackIndex is above repeatCount, neither branch runs and the player
                        // is kept without another replay.
                        if (trackIndex < repeatCount) {

                            trackIndex += 1;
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

            // This starts a player that was just built, or resumes the one kept in the field.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only pages 0 and 1 are loaded, scrolling vertically with no gap between them, no scroll
        // handle and no annotation rendering.
        pdfView.fromAsset("hymn117.pdf")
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

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic117.this, SheetMusic116.class);
                startActivity(intent);

                finish();
                Log.i("TAG", "Left to Right");
                // Called right after startActivity and finish, this sets the slide animation for
                // the switch. The release below still runs because finish does not end the
                // handler.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic117.this, SheetMusic118.class);
                startActivity(intent);

                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });
    }
}
