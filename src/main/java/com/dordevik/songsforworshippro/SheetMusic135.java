/*
 * Shows one hymn's sheet music and loops its recording four times on request. onCreate fills the
 * inherited pdfView from the bundled PDF and routes the back and next buttons to SheetMusic134 and
 * SheetMusic136. Play lazily creates the MediaPlayer held in the inherited mediaPlayer field.
 * Leaving by either button, or finishing the final repeat, releases the player and nulls the
 * field.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic135 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);


        // Audio is gated on userTouched. Because a player is built only when the field is null,
        // later calls start the same instance with its existing listener.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song135l);
                // PlaybackParams arrived in API 23, hence the version check before applying them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);

                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // If trackIndex starts at 1, three completions carry it to 2, 3 and 4 with a
                    // restart each. The fourth sees 4 == repeatCount, releasing the player after
                    // four plays and resetting trackIndex to 1.
                    int repeatCount = 4; //number of times the track is played


                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) { //perform this tasks once last track is played
                            trackIndex = 1;
                            mediaPlayer.release(); //releases resources used by mediaPlayer object.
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
        // Loads the first two pages of the asset, scrolling vertically without gaps between pages.
        pdfView.fromAsset("hymn135.pdf")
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
                Intent intent = new Intent(SheetMusic135.this, SheetMusic134.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                SheetMusic135.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);


                //releases resources used by object
                if (mediaPlayer != null) {
                    // The null after release lets Play's check create a new player if it is called
                    // again.
                    mediaPlayer.release();
                    mediaPlayer = null;


                }


            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic135.this, SheetMusic136.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                SheetMusic135.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                //releases resources used by object
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;


                }


            }
        });

    }
}
