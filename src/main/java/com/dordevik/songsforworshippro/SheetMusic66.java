/*
 * Shows the second page (index 1) of the hymn065m_66.pdf asset and plays the song66l audio on
 * request. Play creates a MediaPlayer lazily, applies the inherited playbackParams where API 23
 * allows, and sets a completion listener. That listener loops the track until the inherited
 * trackIndex reaches 4, then releases it. onCreate loads the page and sends the back and next
 * buttons to SheetMusic65 and SheetMusic67. Each button handler frees any playing player on the
 * way out.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic66 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // The inherited userTouched flag must be set before anything plays; the speed button shows
        // in any case.
        if (userTouched){
            // The player is built once and reused, so a second tap only reaches start(), which
            // resumes from the current position.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song66l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Playback speed needs API 23, so older devices play at the default rate.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the track until it has played repeatCount times, then releases it
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Starting at trackIndex 1, completions at 1, 2 and 3 increment it and
                        // rewind to 0. The completion at 4 releases, giving four plays in all.
                        // Values above 4 fall through both branches.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {
                            // Setting the index back to 1 and nulling the field prepares a fresh
                            // four-pass cycle for the next Play.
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

        // Page indices are zero-based, so pages(1) keeps only the second page of the file; load()
        // must stay last for the settings to apply.
        pdfView.fromAsset("hymn065m_66.pdf")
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
                Intent intent = new Intent(SheetMusic66.this, SheetMusic65.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // Back slides in from the left, and the call must follow startActivity and finish.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // This still runs after finish() and silences the track once the screen is left.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic66.this, SheetMusic67.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }            }
        });

    }

}
