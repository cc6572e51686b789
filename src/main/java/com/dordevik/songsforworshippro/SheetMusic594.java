package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic594 extends SheetMusicSuperClass {
    @Override
    public void Play(View view){
        // The speed control appears each time Play runs, even when userTouched is false.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            if (mediaPlayer == null) {

                // MediaPlayer.create returns a prepared player, so start can be called at once
                // without a prepare step.
                mediaPlayer = MediaPlayer.create(SheetMusic594.this, R.raw.song594);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams is available only from API 23, so older devices play at
                    // normal speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Completion listener
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 1, trackIndex is already at 1 on the first completion, so
                    // the audio plays once and is then released.
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 1, the replay branch runs only when trackIndex is below
                        // 1.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if (trackIndex == repeatCount){
                            // The reset assumes trackIndex started at 1; a value above repeatCount
                            // matches neither branch, and the player is then kept.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // A player that already exists simply continues, so a second press resumes rather than
            // restarts.
            mediaPlayer.start();
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pages 0 and 1 of the asset are shown in one vertical scroll.
        pdfView.fromAsset("hymn594.pdf")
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
                Intent intent = new Intent(SheetMusic594.this, SheetMusic593.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // overridePendingTransition has to follow startActivity or finish, so it comes
                // after them; going back slides in from the left.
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
                // Forward navigation mirrors the back button, with the slide running the other
                // way.
                Intent intent = new Intent(SheetMusic594.this, SheetMusic595.class);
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
