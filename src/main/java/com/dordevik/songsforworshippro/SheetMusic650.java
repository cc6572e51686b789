/*
 * Shows one hymn's sheet music from a PDF asset and plays its recording three times in a row,
 * using the player, buttons, PDF view and flags it inherits. Play builds the MediaPlayer only when
 * none exists, and its completion listener steps the shared trackIndex counter, then frees the
 * player after the last pass. The back and next buttons open SheetMusic649 and SheetMusic651,
 * finish this screen and release any player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic650 extends SheetMusicSuperClass {

    // very important to override this
    // create an instance or the media player within each class
    @Override
    public void Play(View v) {
        // The speed button is shown on every call, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Null means no player was made yet or the last one was released, so a new one gets a
            // fresh listener; otherwise the existing player is reused.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song650l);

                // setPlaybackParams exists only from API 23 (M), so older devices play at the
                // default speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Each new listener holds its own copy of this count, while trackIndex lives
                    // in the superclass and persists between players.
                    int repeatCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Each completion replays the same audio until trackIndex reaches
                        // repeatCount. After a reset to 1 and repeatCount 3, it plays three times:
                        // 1, 2, 3.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount){
                            trackIndex = 1;
                            // Releasing and nulling the player makes the next Play call build a
                            // new one, with trackIndex back at 1.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });

            }
            // This starts a new player or resumes an existing paused one.
            mediaPlayer.start();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only pages 0 and 1 of the asset are loaded, stacked vertically with no spacing.
        pdfView.fromAsset("hymn650.pdf").pages(0,1).enableSwipe(true)
                .swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();


        // OnClickListeners for the move and Next buttons.
        // they are different for each implementation of the Super Class
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent MoveleftIntent = new Intent(SheetMusic650.this, SheetMusic649.class);
                startActivity(MoveleftIntent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // finish() does not end the activity at once, so this still runs and stops the
                // audio before leaving.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextPageIntent = new Intent(SheetMusic650.this, SheetMusic651.class);
                startActivity(nextPageIntent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Freeing the player here stops the audio instead of letting it play on after the
                // next screen opens.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }
}
