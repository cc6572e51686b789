/*
 * Shows a hymn's sheet music from a PDF asset and plays its raw audio track, with back and next
 * buttons moving to the neighbouring sheet screens. Play builds the player kept in the inherited
 * mediaPlayer field only when that field is null. The completion listener and both navigation
 * handlers release the player and null the field, so the next Play builds a fresh one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic664 extends SheetMusicSuperClass{

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            if (mediaPlayer == null) {
                //noinspection ResourceType
                mediaPlayer = MediaPlayer.create(this, R.raw.song664);
                // setPlaybackParams exists only from API 23, so older devices play at the default
                // speed.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 1 and trackIndex 0, the track restarts once and
                        // trackIndex becomes 1; the next completion then takes the release branch.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            //noinspection ConstantConditions
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            //noinspection ConstantConditions
                            mediaPlayer.release();
                            // Nulling the field lets a later Play create a new player rather than
                            // start a released one.
                            mediaPlayer = null;
                        }
                    }

                });
            }
            //noinspection ConstantConditions
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows only page index 0 of the shared PDF, scrolled vertically with no gap between
        // pages.
        pdfView.fromAsset("hymn664_665.pdf")
        .pages(0)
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
            public void onClick(View view) {

                Intent intent = new Intent(SheetMusic664.this, SheetMusic663.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // The transition must follow startActivity or finish to apply; this pair slides
                // the new screen in from the left.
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
                Intent intent = new Intent(SheetMusic664.this, SheetMusic665.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
