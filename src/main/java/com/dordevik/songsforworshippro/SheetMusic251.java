/*
 * Shows this hymn's sheet music from a PDF asset shared with SheetMusic252 and plays its audio
 * clip. onCreate renders pages 0 and 1 and links back and next to SheetMusic250 and SheetMusic252,
 * finishing this screen on each move. Play keeps one MediaPlayer in the shared field and builds it
 * on demand. Its completion listener uses trackIndex to decide between replaying and releasing.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic251 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // Playback needs userTouched; otherwise the call only shows the speed button.
        if (userTouched) {

            // A held player is reused and resumed by the start below, so its listener is not added
            // twice.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song251);

                // setPlaybackParams requires API 23; earlier versions skip the shared
                // playbackParams.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // With repeatCount 1 the clip plays once before release.
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // trackIndex 1 against repeatCount 1 fails the first test and passes the
                        // second, so the first completion releases the player.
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

        // Shows pages 0 and 1 of the shared asset; SheetMusic252 shows only page 1 of it.
        pdfView.fromAsset("hymn251m_252.pdf")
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

                Intent in = new Intent(SheetMusic251.this,SheetMusic250.class);
                startActivity(in);
                finish();

                Log.i("TAG","Left to Right");

                // Placed after startActivity and finish so the slide animation applies to this
                // switch.
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

                //release mediaPlayer
                if (mediaPlayer != null){

                    // Frees the player while leaving; the null stops later code from using the
                    // released object.
                    mediaPlayer.release();

                    mediaPlayer = null;
                }

            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent in = new Intent(SheetMusic251.this,SheetMusic252.class);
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
