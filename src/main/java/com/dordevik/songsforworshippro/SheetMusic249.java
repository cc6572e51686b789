/*
 * Loads sheet music from a PDF asset that this screen shares with SheetMusic250, and plays this
 * hymn's audio clip on request. onCreate shows pages 0 and 1 and binds back and next to
 * SheetMusic248 and SheetMusic250. Play, the completion listener and both button handlers all work
 * on the one mediaPlayer field. Play fills it when it is empty, and the last completion or a
 * navigation tap releases and clears it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic249  extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // Without userTouched, the call only reveals the speed button.
        if (userTouched) {

            if (mediaPlayer == null) {
                // Built with this screen as context and reached only when no player is held, so
                // the listener below is attached once per player.
                mediaPlayer = MediaPlayer.create(this, R.raw.song249);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // repeatCount of 1 gives one pass before the player is released.
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // Each completion is checked against the count: trackIndex 1 against
                        // repeatCount 1 takes the release branch on the first completion.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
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

        // Shows pages 0 and 1 of the shared asset; SheetMusic250 shows only page 1 of the same
        // file.
        pdfView.fromAsset("hymn249m_250.pdf")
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

                Intent in = new Intent(SheetMusic249.this,SheetMusic248.class);
                startActivity(in);
                finish();

                Log.i("TAG","Left to Right");

                // Follows startActivity and finish so the back transition uses the slide
                // animations.
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

                //release mediaPlayer
                if (mediaPlayer != null){

                    // Frees the player as the screen closes; the null keeps later checks from
                    // reusing it.
                    mediaPlayer.release();

                    mediaPlayer = null;
                }

            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent in = new Intent(SheetMusic249.this,SheetMusic250.class);
                startActivity(in);
                finish();

                Log.i("TAG","Left to Right");

                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

                //release mediaPlayer
                if (mediaPlayer != null){

                    mediaPlayer.release();

                    mediaPlayer = null;
                }
            }
        });


    }

}
