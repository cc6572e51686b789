/*
 * Renders the hymn122m_123.pdf sheet and plays the song122 recording. Play creates the player in
 * the inherited mediaPlayer field, and the completion listener counts plays in the inherited
 * trackIndex before releasing it. The back and next buttons go to SheetMusic121 or SheetMusic123
 * with a slide, finish this screen and free the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic122 extends SheetMusicSuperClass
{
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // Play does nothing audible while userTouched is false, though the speed button shows.
        if (userTouched) {

            if (mediaPlayer == null) {

                // The player is built only when the field is null, that is on the first Play or
                // after a finished run or navigation has cleared it.
                mediaPlayer = MediaPlayer.create(this, R.raw.song122);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 1 and trackIndex at 1, the first completion releases the
                    // player at once, so the song plays once. Starting from 0, it would replay
                    // once before release.
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp){

                        if (trackIndex < repeatCount) {

                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {

                            // Resetting the counter to 1 and nulling the field makes the next Play
                            // create a new player with the same single-play count.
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

        // Only pages 0 and 1 of this asset are loaded, scrolling vertically from page 0, with
        // double-tap zoom.
        pdfView.fromAsset("hymn122m_123.pdf")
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

                Intent intent = new Intent(SheetMusic122.this, SheetMusic121.class);
                startActivity(intent);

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
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic122.this, SheetMusic123.class);
                startActivity(intent);

                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // The player is released after the switch to the next sheet so this song stops
                // instead of playing on.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });
    }
}
