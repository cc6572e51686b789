/*
 * Presents hymn 270 as sheet music and plays its recording four times per Play. Play creates the
 * player lazily, sets playbackParams on API 23 and later, and relies on the completion listener
 * and the inherited trackIndex for the repeats. Back and next open hymns 269 and 271 and release
 * the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic270 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Play is guarded by userTouched, so a call before any touch only shows the speed button.
        if (userTouched){
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song270l);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            // Replays the track until it has played repeatCount times, then releases the player.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // From trackIndex 1, completions raise it to 2, 3 and 4 and restart the track each
                // time; the fourth completion releases it, so the track plays four times in all.
                int repeatCount = 4;

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // The counter holds the number of plays finished so far, and testing it before
                    // incrementing gives repeatCount plays in total.
                    if (trackIndex < repeatCount) {
                        trackIndex = trackIndex + 1;
                        SheetMusic270.this.mediaPlayer.seekTo(0);
                        SheetMusic270.this.mediaPlayer.start();

                    } else if (trackIndex == repeatCount) {
                        trackIndex = 1;
                        SheetMusic270.this.mediaPlayer.release();
                        SheetMusic270.this.mediaPlayer = null;
                    }
                }
            });
        }
        // If a player already exists this starts it again; after a release the field is null and a
        // new player has just been built above.
        mediaPlayer.start();
    }
}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads pages 0 and 1 of hymn270.pdf and opens on the first.
        pdfView.fromAsset("hymn270.pdf")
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
                Intent intent = new Intent(SheetMusic270.this, SheetMusic269.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // overridePendingTransition must follow startActivity or finish to take effect;
                // the slide from the left marks a move back.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                if (SheetMusic270.this.mediaPlayer != null) {
                    SheetMusic270.this.mediaPlayer.release();
                    SheetMusic270.this.mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic270.this, SheetMusic271.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                if (SheetMusic270.this.mediaPlayer != null) {
                    SheetMusic270.this.mediaPlayer.release();
                    SheetMusic270.this.mediaPlayer = null;
                }
            }
        });
    }

}
