/*
 * Shows one page of sheet music from a PDF asset shared with SheetMusic251 and plays this hymn's
 * audio clip. onCreate loads only page 1 and wires back and next to SheetMusic251 and
 * SheetMusic253, finishing this screen on each move. Play and both navigation handlers share the
 * mediaPlayer field. Play creates it when it is null, and the last completion or a button tap
 * releases and clears it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic252 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // Nothing starts unless userTouched is set.
        if (userTouched) {

            // Only a null field creates a new player; a held one is resumed below without a second
            // listener.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song252);

                // setPlaybackParams is called only from API 23 on, where it exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // repeatCount of 1 means one play, then release.
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // A trackIndex of 1 at completion equals repeatCount, so no replay happens
                        // and the player is released.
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

        // pages(1) limits the view to the second page, which SheetMusic251 shows after page 0.
        pdfView.fromAsset("hymn251m_252.pdf")
                .pages(1)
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

                Intent in = new Intent(SheetMusic252.this,SheetMusic251.class);
                startActivity(in);
                finish();

                Log.i("TAG","Left to Right");

                // Comes right after startActivity and finish so the animation applies to this
                // switch.
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

                //release mediaPlayer
                if (mediaPlayer != null){

                    // Releases the player on the way out; the null marks it as gone.
                    mediaPlayer.release();

                    mediaPlayer = null;
                }

            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent in = new Intent(SheetMusic252.this,SheetMusic253.class);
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
