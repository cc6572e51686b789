/*
 * Shows hymn 272 from a PDF it shares with hymn 273 and plays its recording once per Play. Play
 * requires userTouched, makes a MediaPlayer when the field is null, applies playbackParams on API
 * 23 and later, and starts it. The completion listener then releases the player. The back and next
 * buttons start hymns 271 and 273, finish this activity and free the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic272 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Without userTouched the player is neither created nor started.
        if (userTouched){
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song272k);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            // Replays the track until it has played repeatCount times, then releases the player.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // With repeatCount 1, the track plays once, then the player is released and
                // trackIndex returns to 1.
                int repeatCount = 1;

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // With trackIndex at 1 this test fails for repeatCount 1, so the track is not
                    // restarted.
                    if (trackIndex < repeatCount) {
                        trackIndex = trackIndex + 1;
                        SheetMusic272.this.mediaPlayer.seekTo(0);
                        SheetMusic272.this.mediaPlayer.start();

                    } else if (trackIndex == repeatCount) {
                        trackIndex = 1;
                        SheetMusic272.this.mediaPlayer.release();
                        SheetMusic272.this.mediaPlayer = null;
                    }
                }
            });
        }
        // Starts the existing player or the one just made.
        mediaPlayer.start();
    }
}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pages(0, 1) shows the first two pages of the shared file; SheetMusic273 shows only page
        // 1 of the same asset.
        pdfView.fromAsset("hymn272m_273.pdf")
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
            public void onClick(View view) {
                // Back starts a new SheetMusic271 rather than returning to an earlier one, because
                // each page finishes itself.
                Intent intent = new Intent(SheetMusic272.this, SheetMusic271.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // The player is released after navigating so no audio carries over to the next
                // page; the null check covers a player that was never created or was already
                // released by the listener.
                if (SheetMusic272.this.mediaPlayer != null) {
                    SheetMusic272.this.mediaPlayer.release();
                    SheetMusic272.this.mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic272.this, SheetMusic273.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                if (SheetMusic272.this.mediaPlayer != null) {
                    SheetMusic272.this.mediaPlayer.release();
                    SheetMusic272.this.mediaPlayer = null;
                }
            }
        });
    }

}
