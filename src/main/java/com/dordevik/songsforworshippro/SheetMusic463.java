package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Sheet music screen for hymn 463. The recording repeats until repeatCount is reached.
 */
public class SheetMusic463 extends SheetMusicSuperClass{

    /**
     * Plays only when userTouched is set. A second press calls start() on the existing player and
     * resumes it.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                // The player is created lazily and is recreated only after the final repeat set
                // the field to null.
                mediaPlayer = MediaPlayer.create(this, R.raw.song463l);
                // setPlaybackParams needs API 23 (M), so older devices ignore the chosen speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount = 4 and trackIndex starting at 1, the recording plays 4
                    // times in total before it is released.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // On each completion below repeatCount, the index is bumped and the same
                        // recording is rewound and replayed.
                        if (trackIndex<repeatCount) {
                            trackIndex = trackIndex + 1;
                            SheetMusic463.this.mediaPlayer.seekTo(0);
                            SheetMusic463.this.mediaPlayer.start();
                        }
                        else if (trackIndex==repeatCount){
                            // The index resets to 1 so that the next Play covers all pages again.
                            trackIndex = 1;
                            SheetMusic463.this.mediaPlayer.release();
                            // The field is nulled so that Play creates a new player rather than
                            // using a released one.
                            SheetMusic463.this.mediaPlayer = null;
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

        // This uses the same PDF file as hymn 462.
        pdfView.fromAsset("hymn462m_463.pdf")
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


        //controllers
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back to hymn 462 and finishes this screen.
                Intent intent = new Intent(SheetMusic463.this, SheetMusic462.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                //this will make sure the media player is closed when this class is closed
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic463.this, SheetMusic464.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                //this will make sure the media player is closed when this class is closed
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
