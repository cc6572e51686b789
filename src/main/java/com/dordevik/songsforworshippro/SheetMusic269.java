/*
 * Displays the second page of a PDF shared with hymn 268 and plays hymn 269's track on demand.
 * Play creates the MediaPlayer once, and the completion listener loops it using the inherited
 * trackIndex. Either navigation button finishes the activity and frees the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * Activity for one hymn page. It reads the same PDF file as SheetMusic268 with a different pages
 * argument, and leads back to SheetMusic268 and on to SheetMusic270.
 */
public class SheetMusic269 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched){
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song269l);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            // Replays the track until it has played repeatCount times, then releases the player.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // Starting from trackIndex 1, completions move it to 2, 3, 4 and 5, restarting
                // each time, and the fifth completion releases the player, so the track is heard
                // five times.
                int repeatCount = 5;

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (trackIndex < repeatCount) {
                        trackIndex = trackIndex + 1;
                        SheetMusic269.this.mediaPlayer.seekTo(0);
                        SheetMusic269.this.mediaPlayer.start();

                    } else if (trackIndex == repeatCount) {
                        // trackIndex is reset before release so that the next Play starts a fresh
                        // count of repeats.
                        trackIndex = 1;
                        SheetMusic269.this.mediaPlayer.release();
                        SheetMusic269.this.mediaPlayer = null;
                    }
                }
            });
        }
        // This runs for both a new and an existing player; if the last completion released the
        // player, the null check above has already made a new one.
        mediaPlayer.start();
    }
}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pdfView.fromAsset("hymn268m_267_269.pdf")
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
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic269.this, SheetMusic268.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // Releasing here stops playback as the page is left, and nulling the field keeps
                // later checks from using a released player.
                if (SheetMusic269.this.mediaPlayer != null) {
                    SheetMusic269.this.mediaPlayer.release();
                    SheetMusic269.this.mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic269.this, SheetMusic270.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                if (SheetMusic269.this.mediaPlayer != null) {
                    SheetMusic269.this.mediaPlayer.release();
                    SheetMusic269.this.mediaPlayer = null;
                }
            }
        });
    }

}
