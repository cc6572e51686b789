/*
 * Presents one hymn page from a PDF asset shared with the previous screen and plays the hymn's
 * recording, looping it a fixed number of times. Play reuses the inherited MediaPlayer if one
 * exists. Otherwise it creates one, sets the inherited playback parameters where the platform
 * supports them, and installs a listener that repeats the track while the inherited trackIndex
 * stays below its limit. onCreate loads the page and sets the back and next buttons to switch hymn
 * screens and free the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Page 139. It opens the same PDF file as page 138 but passes only 1 to pages.
 */
public class SheetMusic139 extends SheetMusicSuperClass {
    @Override
    public void Play(View view) {

        // The speed button becomes visible on every call, even when userTouched is false and
        // nothing plays.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song139l);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                    mediaPlayer.setPlaybackParams(playbackParams);

                }
                // Replays the track until it has played repeatCount times,
                // then releases the player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Starting from trackIndex 1, completions one to five each increment and
                    // replay, and the sixth sees 6 equal to repeatCount. The track thus plays six
                    // times before it is released.
                    int repeatCount = 6;

                    @Override

                    public void onCompletion(MediaPlayer mediaPlayer) {

                        // When trackIndex is greater than repeatCount, neither branch matches, so
                        // the player is neither restarted nor released.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            SheetMusic139.super.mediaPlayer.seekTo(0);

                            SheetMusic139.super.mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {

                            // Set back to 1 so a later Play call counts a fresh run of repeats.
                            trackIndex = 1;
                            SheetMusic139.super.mediaPlayer.release();
                            SheetMusic139.super.mediaPlayer = null;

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

        // Only the listed zero-based page is shown, and defaultPage(0) opens at the first of the
        // listed pages.
        pdfView.fromAsset("hymn138m_139.pdf").pages(1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SheetMusic139.this, SheetMusic138.class);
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
            public void onClick(View view) {

                Intent intent = new Intent(SheetMusic139.this, SheetMusic140.class);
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
