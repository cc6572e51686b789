/*
 * Shows one hymn page of sheet music from a bundled PDF and plays its recording on request. Play
 * creates a MediaPlayer for the track when none exists, applies the inherited playbackParams and
 * starts it, but only when userTouched is set. The completion listener and the inherited
 * trackIndex counter decide whether to replay the track or release the player. The back and next
 * buttons open hymns 267 and 269, finish this activity and release any player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic268 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Nothing plays unless userTouched is set, but the speed button is shown either way.
        if (userTouched){
        // A player is built only when none exists, so a second tap reuses the current player
        // instead of stacking a new one.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song268);
            // PlaybackParams exists only from API 23, so older devices play at the default speed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            // Replays the track until it has played repeatCount times, then releases the player.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // With repeatCount 1 and trackIndex at 1, the first completion takes the release
                // branch, so the track plays once.
                int repeatCount = 1;

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (trackIndex < repeatCount) {
                        trackIndex = trackIndex + 1;
                        SheetMusic268.this.mediaPlayer.seekTo(0);
                        SheetMusic268.this.mediaPlayer.start();

                    } else if (trackIndex == repeatCount) {
                        trackIndex = 1;
                        SheetMusic268.this.mediaPlayer.release();
                        SheetMusic268.this.mediaPlayer = null;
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
        // pages(0, 1) limits the view to the first two pages of a PDF that SheetMusic269 also
        // reads.
        pdfView.fromAsset("hymn268m_267_269.pdf")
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
                Intent intent = new Intent(SheetMusic268.this, SheetMusic267.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // This call comes straight after startActivity and finish so the slide replaces
                // the default transition; sliding in from the left marks a move back.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                if (SheetMusic268.this.mediaPlayer != null) {
                    SheetMusic268.this.mediaPlayer.release();
                    SheetMusic268.this.mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic268.this, SheetMusic269.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                if (SheetMusic268.this.mediaPlayer != null) {
                    SheetMusic268.this.mediaPlayer.release();
                    SheetMusic268.this.mediaPlayer = null;
                }
            }
        });
    }

}
