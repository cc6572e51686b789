/*
 * Shows the sheet music for the final hymn in the sequence and plays its recording. The back
 * button moves to the previous hymn screen. The next button reopens this same screen and shows a
 * toast instead of moving on. Play creates the player once and reuses it. The completion listener
 * and the button handlers release it and clear mediaPlayer, so the next Play call starts over with
 * a new player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ogoti.sfwhymnal.R;

public class SheetMusic695 extends SheetMusicSuperClass {

    /**
     * The speed control appears on each call, while creating or starting the player depends on
     * userTouched.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song695);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Guarded because playback parameters exist only on API 23 and later.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // repeatCount is 1, so starting from trackIndex 1 the track plays once,
                        // then the player is released. If trackIndex is above repeatCount, neither
                        // branch runs.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            // Rewinding is required because start on a completed player would
                            // otherwise begin at its end.
                            SheetMusic695.this.mediaPlayer.seekTo(0);
                            SheetMusic695.this.mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            SheetMusic695.this.mediaPlayer.release();
                            SheetMusic695.this.mediaPlayer = null;

                        }
                    }
                });

            }
            // Starts a fresh player from the beginning or resumes a paused one where it left off.
            mediaPlayer.start();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page 0 of the same two-hymn PDF that the previous screen loads.
        pdfView.fromAsset("hymn694_695.pdf").pages(0)
                .enableSwipe(true).swipeHorizontal(false).enableDoubletap(true)
                .defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null)
                .enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back goes to the previous hymn screen and closes this one.
                Intent intent = new Intent(SheetMusic695.this, SheetMusic694.class);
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
                // The target is this same class, so next replaces the screen with a new copy of
                // itself; the toast tells the user there is no further hymn.
                Intent intent = new Intent(SheetMusic695.this, SheetMusic695.class);
                startActivity(intent);
                finish();

                Toast.makeText(SheetMusic695.this, "This is the last notated Hymn, thanks", Toast.LENGTH_SHORT).show();
                Log.i("TAG", "Right to Left");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                // Releasing here stops any audio before the screen is replaced, even though the
                // same hymn is reopened.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

    }
}
