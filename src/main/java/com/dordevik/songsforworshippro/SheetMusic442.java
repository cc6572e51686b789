/*
 * Renders a hymn's sheet music from a PDF asset shared with SheetMusic443, and plays the hymn's
 * recorded audio. onCreate loads pages 0 and 1 of that shared file and wires navigation to
 * SheetMusic441 and SheetMusic443. Play creates the MediaPlayer only while the field is null,
 * applies the playback parameters where supported, and counts completions in trackIndex so the
 * track repeats up to four times before the player is released.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic442 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        // Show the speed modifier
        speedFab.setVisibility(View.VISIBLE);

        // Unless userTouched is set, only the speed button appears and no audio plays.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic442.this, R.raw.song442l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The guard keeps older devices, below API 23, from calling setPlaybackParams;
                    // they play at default speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With trackIndex at 1 on the first play, three completions replay the track
                    // and the fourth releases it, giving four plays.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Back at 1 and with no player, the count and the player are both
                            // ready for the next Play call.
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

        // Pages 0 and 1 of the shared asset; SheetMusic443 opens the same file with a different
        // page list.
        pdfView.fromAsset("hymn442m_443.pdf")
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
                // Going back opens SheetMusic441 and closes this screen.
                Class activity = SheetMusic441.class;
                Intent intent = new Intent(SheetMusic442.this, activity);
                startActivity(intent);
                finish();
                // add animation here
                Log.i("TAG", "Left to Right");
                // The left-side slide signals backward movement; the next handler uses the
                // mirrored pair.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Get rid of the media player in memory
                if (mediaPlayer != null) {
                    // Without this release the finished screen's player would stay allocated, and
                    // could keep sounding if it was playing.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forward navigation, set up the same way as the back handler.
                Class activity = SheetMusic443.class;
                Intent intent = new Intent(SheetMusic442.this, activity);
                startActivity(intent);
                finish();
                // add animation here
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                // Get rid of the media player in memory
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
