/*
 * Shows one page of a PDF shared with the previous hymn screen and plays this hymn's recording
 * once per press of play. Play requires the inherited userTouched flag and creates the inherited
 * MediaPlayer only when none exists. It applies the shared playback parameters where the platform
 * allows and installs a completion listener governed by the inherited trackIndex. onCreate loads
 * the page and wires the back and next buttons to move to the neighbouring hymn screens, releasing
 * the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Page 143. It shares hymn142m_143.pdf with page 142 and passes only 1 to pages. Its raw resource
 * name has no trailing l.
 */
public class SheetMusic143 extends SheetMusicSuperClass {
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song143);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                    mediaPlayer.setPlaybackParams(playbackParams);

                }
                // Replays the track until it has played repeatCount times,
                // then releases the player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // With trackIndex at 1, the first completion already equals repeatCount, so
                    // the track is released after one play. The increment branch runs only while
                    // trackIndex is below 1.
                    int repeatCount = 1;

                    @Override

                    public void onCompletion(MediaPlayer mediaPlayer) {

                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            SheetMusic143.super.mediaPlayer.seekTo(0);

                            SheetMusic143.super.mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {

                            trackIndex = 1;
                            SheetMusic143.super.mediaPlayer.release();
                            // Clearing the field lets the next Play call create a fresh player,
                            // since a released player cannot be started again.
                            SheetMusic143.super.mediaPlayer = null;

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

        // Only zero-based index 1 of the file is listed, and defaultPage(0) opens at the first
        // listed page.
        pdfView.fromAsset("hymn142m_143.pdf").pages(1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SheetMusic143.this, SheetMusic142.class);
                startActivity(intent);
                finish();

                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Released before leaving so the recording stops with this screen. The null check
                // covers a player that was never made or is already freed.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }

        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SheetMusic143.this, SheetMusic144.class);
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
