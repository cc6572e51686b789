/*
 * Presents a hymn's score from a two-page PDF asset, plays the matching recording and moves to the
 * previous or next hymn screen. Each navigation button opens its neighbour, finishes this
 * activity, applies a slide and releases the player stored in the inherited mediaPlayer field.
 * Play creates the player on demand and sets playback parameters where the platform allows. It
 * then loops the track through a completion listener that counts passes in the inherited
 * trackIndex up to four.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic601 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pages 0 and 1 of hymn601.pdf are drawn antialiased, with annotations off.
        pdfView.fromAsset("hymn601.pdf")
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

                Intent intent = new Intent(SheetMusic601.this, SheetMusic600.class);
                startActivity(intent);
                finish();

                Log.i("TAG", "Left to Right");

                // Back slides in from the left, mirroring the next button's right-to-left slide.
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

                Intent intent = new Intent(SheetMusic601.this, SheetMusic602.class);
                startActivity(intent);
                finish();

                Log.i("TAG", "Left to Right");

                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                // The field is nulled as well, so Play on a later screen state builds a new
                // player.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            if (mediaPlayer == null) {
                mediaPlayer = mediaPlayer.create(SheetMusic601.this, R.raw.song601l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // From trackIndex 1, completions 1 to 3 raise it to 2, 3 and 4 and replay, and
                    // completion 4 equals 4 and releases, so the track plays four times. Above 4,
                    // neither branch runs.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //Remember to release the resources
                        if (trackIndex < repeatCount) {

                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Restores the starting count so the next player again gets four
                            // passes.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts a newly built player or resumes the existing one.
            mediaPlayer.start();
        }
    }
}
