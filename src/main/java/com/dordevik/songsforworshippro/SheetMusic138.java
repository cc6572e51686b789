/*
 * Shows a hymn's sheet music from a bundled PDF and plays its audio track a fixed number of times
 * in a row. Play creates the inherited MediaPlayer only when none exists, applies the shared
 * playback parameters on newer devices, and leaves repeats to a completion listener that counts
 * plays in the inherited trackIndex. onCreate loads the PDF pages and wires the back and next
 * buttons, which open the neighbouring hymn screen, finish this one and release the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic138 extends SheetMusicSuperClass {
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song138l);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                    mediaPlayer.setPlaybackParams(playbackParams);

                }
                // Replays the track until it has played repeatCount times,
                // then releases the player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // With trackIndex at 1 when playback begins, the first completion raises it to
                    // 2 and replays, and the second finds 2 equal to repeatCount, so it resets and
                    // releases. The track therefore plays twice.
                    int repeatCount = 2;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                        // If trackIndex is above repeatCount, neither branch runs and the player
                        // stays stopped but not released.
                        if (trackIndex < repeatCount) {

                            trackIndex++;
                            // The callback parameter is also named mediaPlayer and hides the
                            // field, so the field is reached through the outer class's super.
                            SheetMusic138.super.mediaPlayer.seekTo(0);
                            SheetMusic138.super.mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {

                            trackIndex = 1;

                            SheetMusic138.super.mediaPlayer.release();
                            // Nulling the field makes the next Play call build a new player
                            // instead of starting a released one.
                            SheetMusic138.super.mediaPlayer = null;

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

        pdfView.fromAsset("hymn138m_139.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SheetMusic138.this, SheetMusic137.class);
                startActivity(intent);
                finish();

                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The null check covers a player that was never created or that the completion
                // listener has already released.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }

        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SheetMusic138.this, SheetMusic139.class);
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
