package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic593 extends SheetMusicSuperClass {
    @Override
    public void Play(View view){
        // Shown on each call, whether or not any audio starts.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // Reusing a non-null player means a second press resumes a paused clip rather than
            // starting it over.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(SheetMusic593.this, R.raw.song593l);
                // Playback params are applied only when the player is created, and only on API 23
                // or newer.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Completion listener
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 3, the file plays three times in a row while trackIndex
                        // runs 1, 2, 3.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            // Rewinding to zero first makes each replay begin at the top of the
                            // clip.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if (trackIndex == repeatCount){
                            trackIndex = 1;
                            // Setting the field to null after release lets the next Play build a
                            // new player.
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

        // Only page indexes 0 and 1 are rendered, scrolling vertically.
        pdfView.fromAsset("hymn593.pdf")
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
                Intent intent = new Intent(SheetMusic593.this, SheetMusic592.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // overridePendingTransition must follow startActivity or finish to apply, so it
                // comes after them; the slide runs left to right for going back.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic593.this, SheetMusic594.class);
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
