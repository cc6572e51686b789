package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic598 extends SheetMusicSuperClass {
    @Override
    public void Play(View view){
        // The speed control appears on each call, even when userTouched is false.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            if (mediaPlayer == null) {

                // MediaPlayer.create returns a player that is already prepared, so start can be
                // called right away.
                mediaPlayer = MediaPlayer.create(SheetMusic598.this, R.raw.song598l);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams is present only from API 23, so older devices play at
                    // normal speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Completion listener
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 5, the file plays five times in a row: trackIndex runs 1
                    // through 5.
                    int repeatCount = 5;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            // Seeking back to zero makes each repeat start at the top of the clip.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if (trackIndex == repeatCount){
                            trackIndex = 1;
                            mediaPlayer.release();
                            // Nulling the field after release makes the next Play build a fresh
                            // player.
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

        // Page indexes 0 and 1 are shown, scrolling vertically without spacing.
        pdfView.fromAsset("hymn598.pdf")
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
                Intent intent = new Intent(SheetMusic598.this, SheetMusic597.class);
                startActivity(intent);
                finish();
                // finish() stops back-and-forth stepping from growing the back stack, and the
                // transition call follows it so the slide applies.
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
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic598.this, SheetMusic599.class);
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
