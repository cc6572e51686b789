/*
 * Loads a hymn's sheet music from a PDF asset shared with SheetMusic611 and plays the matching
 * recording a fixed number of times. Control enters through onCreate, which sets up the page
 * viewer and two navigation listeners, and through Play, which creates, configures and starts a
 * MediaPlayer. trackIndex and mediaPlayer are inherited state. The completion listener updates
 * them as each play-through ends, and the navigation handlers clear the player when the screen is
 * left.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic610 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Creating only when null means the completion listener is attached once; a second
            // press just calls start on the existing player.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song610l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the track until trackIndex reaches repeatCount, then releases the player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With trackIndex at 1, repeatCount 3 plays three times: two restarts, then
                    // release on the third completion.
                    int repeatCount =3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // A trackIndex already past repeatCount matches neither branch, so the
                        // player stays allocated.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            // Restarting inside the listener keeps the same player instance, so no
                            // new resource load happens between repeats.
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Example: after the third completion trackIndex equals 3, so it
                            // resets to 1 and the player is freed.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer =null;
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
        // pages(0,1) selects the first two pages of the shared asset; SheetMusic611 opens the same
        // file with page index 1 only.
        pdfView.fromAsset("hymn610m_611.pdf")
                .pages(0,1)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent previousPage = new Intent(SheetMusic610.this, SheetMusic609.class);
                startActivity(previousPage);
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
                Intent nextPage = new Intent(SheetMusic610.this, SheetMusic611.class);
                startActivity(nextPage);
                finish();
                Log.i("TAG", "Left to Right");
                // The next button slides the incoming screen in from the right, mirroring the back
                // button's left slide.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
