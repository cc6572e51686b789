/*
 * Displays two pages of a hymn PDF and plays its bundled audio, repeating the track a fixed number
 * of times. Each Play call shows the speed button. If the inherited userTouched flag is set, it
 * then starts the cached MediaPlayer, or creates one with the shared playback parameters and a
 * completion listener keyed on the inherited trackIndex. onCreate loads the PDF and wires the back
 * and next buttons, which navigate to neighbouring hymn screens and release any active player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Page 141. It opens hymn141.pdf and passes 0 and 1 to pages.
 */
public class SheetMusic141 extends SheetMusicSuperClass {
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song141l);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                    mediaPlayer.setPlaybackParams(playbackParams);

                }
                // Replays the track until it has played repeatCount times,
                // then releases the player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // From trackIndex 1, the first and second completions raise it to 2 and 3 with
                    // a replay each. The third matches repeatCount, resets and releases, so the
                    // track plays three times.
                    int repeatCount = 3;
                    @Override

                    public void onCompletion(MediaPlayer mediaPlayer) {

                        // No branch handles trackIndex above repeatCount, so in that case the
                        // player is kept without being restarted.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            // The field is named through SheetMusic141.super because the
                            // callback's parameter of the same name hides it.
                            SheetMusic141.super.mediaPlayer.seekTo(0);

                            SheetMusic141.super.mediaPlayer.start();

                        }else if(trackIndex == repeatCount) {

                            trackIndex = 1;
                            SheetMusic141.super.mediaPlayer.release();
                            SheetMusic141.super.mediaPlayer = null;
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

        // Zero-based pages 0 and 1 are shown stacked vertically with no gap between them, and
        // swipe and double-tap are enabled.
        pdfView.fromAsset("hymn141.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SheetMusic141.this, SheetMusic140.class);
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

                Intent intent = new Intent(SheetMusic141.this, SheetMusic142.class);
                startActivity(intent);

                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // The null check skips release when the completion listener has already freed the
                // player or Play never ran.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });

    }
}
