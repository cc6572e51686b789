/*
 * Displays two pages from a hymn's own PDF and plays its recording, replaying it up to a fixed
 * count before freeing the player. Play acts only when the inherited userTouched flag is true. It
 * reuses or creates the inherited MediaPlayer, applies the shared playback parameters on API 23
 * and later, and attaches a completion listener driven by the inherited trackIndex. onCreate loads
 * the pages and binds the back and next buttons to switch to the adjacent hymn screens.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Page 144. It opens hymn144.pdf and passes 0 and 1 to pages.
 */
public class SheetMusic144 extends SheetMusicSuperClass {
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            if (mediaPlayer == null) {

                // Created from the raw resource on first use, while later calls skip this and
                // reuse the same player and listener.
                mediaPlayer = MediaPlayer.create(this, R.raw.song144l);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                    mediaPlayer.setPlaybackParams(playbackParams);

                }
                // Replays the track until it has played repeatCount times,
                // then releases the player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Starting from trackIndex 1, completions one and two replay and push it to 3.
                    // The third equals repeatCount, resets and releases, for three plays.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                        // A trackIndex larger than repeatCount hits no branch, so the player is
                        // left unreleased.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            // The parameter named mediaPlayer shadows the field, hence the
                            // qualified SheetMusic144.super access. Seeking to 0 makes start
                            // replay from the top.
                            SheetMusic144.super.mediaPlayer.seekTo(0);

                            SheetMusic144.super.mediaPlayer.start();

                        }else if(trackIndex == repeatCount) {

                            trackIndex = 1;
                            SheetMusic144.super.mediaPlayer.release();
                            SheetMusic144.super.mediaPlayer = null;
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

        pdfView.fromAsset("hymn144.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SheetMusic144.this, SheetMusic143.class);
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

                Intent intent = new Intent(SheetMusic144.this, SheetMusic145.class);
                startActivity(intent);

                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Freeing the player here keeps the audio from outliving this screen, and the
                // check skips a player already released.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });

    }
}
