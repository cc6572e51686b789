/*
 * Shows hymn 11's sheet music from a bundled PDF and plays its recording when Play is tapped. The
 * back and next buttons move to SheetMusic10 and SheetMusic12. The inherited mediaPlayer,
 * trackIndex, userTouched, playbackParams and views are shared state between onCreate's handlers
 * and Play. Play builds the player on first use, and its completion listener loops the track until
 * trackIndex reaches repeatCount. Both navigation handlers release the player as they leave.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic11 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before the lines below, because pdfView and both buttons come from the
        // superclass and are not assigned here.
        super.onCreate(savedInstanceState);

        // Only page indexes 0 and 1 are shown, scrolled vertically, with no gap between pages.
        pdfView.fromAsset("hymn011.pdf")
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
                // The previous hymn's screen is started and this one finished, so the stack does
                // not grow as the user pages through hymns.
                Intent i = new Intent(SheetMusic11.this, SheetMusic10.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // This call takes effect only when made right after startActivity or finish. Here
                // the previous screen slides in from the left.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // Releasing the player stops playback from this screen. Setting the field to null
                // keeps the released object from being used again.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic11.this, SheetMusic12.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // This slide mirrors the back button, so the next hymn enters from the right.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }


    @Override
    public void Play(View view) {
        // The speed button is shown whether or not userTouched lets playback start.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            // Lazy creation: if a player already exists, this block is skipped and start() below
            // resumes it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song11l);

                // Playback speed can only be set on API 23 and above. Earlier versions play at
                // normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);       //setting the speed
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Number of passes through the track for this hymn; trackIndex counts up to
                    // it.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The worked cycle runs like this. With trackIndex 1, completions raise it
                        // to 2 and then 3, each followed by a replay. The next completion falls to
                        // the else branch.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            // Rewind to the start before replaying, for the next page; with
                            // repeatCount 3 the track plays three times.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // After the reset, the next Play creates a new player, because the
                            // field is null, and starts again from a trackIndex of 1.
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
}
