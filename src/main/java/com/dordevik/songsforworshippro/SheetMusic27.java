/*
 * Shows hymn 27's two-page PDF and plays its recording once per Play. A tap runs Play, which needs
 * userTouched, builds a MediaPlayer if the field is null and starts it. The completion listener
 * releases the player after one pass. The back and next buttons move to hymns 26 and 28 and
 * release any player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic27 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        // The speed control is made visible on every Play call, even when userTouched is false and
        // nothing plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched){
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song27);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The inherited playbackParams are applied before the first start, so the chosen
                // speed holds from the first note.
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            // Replays the track until it has played repeatCount times, then releases the player.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // With repeatCount 1, the first completion finds trackIndex equal to 1, so the
                // track plays once and the player is released.
                int repeatCount = 1;

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (trackIndex < repeatCount) {
                        trackIndex = trackIndex + 1;
                        SheetMusic27.this.mediaPlayer.seekTo(0);
                        SheetMusic27.this.mediaPlayer.start();

                    } else if (trackIndex == repeatCount) {
                        trackIndex = 1;
                        SheetMusic27.this.mediaPlayer.release();
                        // Setting the field to null makes the next Play create a fresh player, as
                        // a released player can't be started again.
                        SheetMusic27.this.mediaPlayer = null;
                    }
                }
            });
        }
        mediaPlayer.start();
    }
}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the super.onCreate call, and here it runs before the inherited pdfView
        // and buttons are used.
        super.onCreate(savedInstanceState);
        // Loads pages 0 and 1 of this hymn's own asset, scrolling vertically, with no gap between
        // pages and no annotations drawn.
        pdfView.fromAsset("hymn027.pdf")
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
                // Back always goes to SheetMusic26, so pages form a fixed chain rather than a
                // history stack, since this activity is finished.
                Intent intent = new Intent(SheetMusic27.this, SheetMusic26.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                if (SheetMusic27.this.mediaPlayer != null) {
                    SheetMusic27.this.mediaPlayer.release();
                    SheetMusic27.this.mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic27.this, SheetMusic28.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                if (SheetMusic27.this.mediaPlayer != null) {
                    SheetMusic27.this.mediaPlayer.release();
                    SheetMusic27.this.mediaPlayer = null;
                }
            }
        });
    }

}
