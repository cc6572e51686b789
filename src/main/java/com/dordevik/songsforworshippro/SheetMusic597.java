package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic597 extends SheetMusicSuperClass {
    @Override
    public void Play(View view){
        // The speed control is shown on every press, even if userTouched stops playback.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            if (mediaPlayer == null) {

                // MediaPlayer.create gives a prepared player, so no separate prepare step comes
                // before start.
                mediaPlayer = MediaPlayer.create(SheetMusic597.this, R.raw.song597l);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Playback params are set only at creation and only on API 23 or newer.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Completion listener
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 4, the playback ends after the fourth pass,
                    // when trackIndex is 4.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            // Seeking to zero makes each pass begin at the top of the clip.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if (trackIndex == repeatCount){
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // When the player already exists, this resumes it rather than starting over.
            mediaPlayer.start();
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // pages(1) restricts the view to page index 1 of the shared asset; the previous screen
        // shows pages 0 and 1 of it.
        pdfView.fromAsset("hymn596m_597.pdf")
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
                Intent intent = new Intent(SheetMusic597.this, SheetMusic596.class);
                startActivity(intent);
                finish();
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
                Intent intent = new Intent(SheetMusic597.this, SheetMusic598.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Releasing in the click handler stops the audio as this screen finishes.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
