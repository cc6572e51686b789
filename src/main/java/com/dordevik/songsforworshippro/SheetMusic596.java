package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic596 extends SheetMusicSuperClass {
    @Override
    public void Play(View view){
        // The speed control becomes visible even when userTouched is false and nothing starts.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            if (mediaPlayer == null) {

                // MediaPlayer.create returns a player already prepared, so it can be started
                // directly.
                mediaPlayer = MediaPlayer.create(SheetMusic596.this, R.raw.song596lk);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams needs API 23; on older devices the clip plays at normal
                    // speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Completion listener
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // The audio plays three times.
                    int repeatCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            // Rewinding before start makes each repeat play the clip from the
                            // beginning.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if (trackIndex == repeatCount){
                            // At the last repeat, the index goes back to 1 for the next full play.
                            trackIndex = 1;
                            mediaPlayer.release();
                            // A null field tells the next Play to build a new player.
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

        // The next screen loads the same asset but shows only page 1 of it; here pages 0 and 1 are
        // both shown.
        pdfView.fromAsset("hymn596m_597.pdf")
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
                Intent intent = new Intent(SheetMusic596.this, SheetMusic595.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // overridePendingTransition must come right after startActivity or finish to
                // apply; here it slides in from the left.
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
                Intent intent = new Intent(SheetMusic596.this, SheetMusic597.class);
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
