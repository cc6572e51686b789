/*
 * Shows one hymn's sheet music from a bundled PDF and plays its audio clip a set number of times
 * in a row. onCreate loads the PDF pages and wires the back and next buttons to SheetMusic161 and
 * SheetMusic163; each button also releases the player. Play builds the player on first use. Its
 * completion listener counts plays in the inherited trackIndex up to repeatCount, then releases
 * the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic162 extends SheetMusicSuperClass {

    /**
     * The speed button shows on every call. Sound starts only once userTouched is set, and an
     * existing player is resumed, not rebuilt.
     */
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer == null){
                mediaPlayer = MediaPlayer.create(this, R.raw.song162l);
                // The inherited playbackParams is applied once, when the player is built, and only
                // on API 23 and up where setPlaybackParams exists.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    //The feature is available
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // On completing play the next music loop
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer player) {

                        // Starting from trackIndex 1, completions raise it to 2 and 3, so the clip
                        // plays three times; the third completion resets the count and releases
                        // the player. Above repeatCount, neither branch runs and the player is
                        // kept.
                        if (trackIndex < repeatCount){
                            trackIndex++ ;
                            mediaPlayer.seekTo(0); // to make sure it plays from the beginning
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount){
                            trackIndex = 1; // resets trackIndex if it has already played to the last one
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
        // pages(0,1) keeps only the first two pages of the file.
        pdfView.fromAsset("hymn162.pdf")
                .pages(0,1)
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
                startActivity(new Intent(SheetMusic162.this, SheetMusic161.class));
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right );

                // finish() does not destroy the activity at once, so the player can still be
                // released here, which stops the clip once the screen changes.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SheetMusic162.this, SheetMusic163.class));
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left );

                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

    }
}
