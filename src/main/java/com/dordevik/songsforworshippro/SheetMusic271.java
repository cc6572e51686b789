/*
 * Renders hymn 271 from its PDF asset and plays its track four times per Play. Play creates a
 * MediaPlayer only while the field is null. That field is cleared by the completion listener after
 * the last repeat or by either navigation button. Back leads to hymn 270 and next to hymn 272.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic271 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        // The speed button is shown before the touch check, so it appears on any Play call.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched){
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song271l);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            // Replays the track until it has played repeatCount times, then releases the player.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // With trackIndex starting at 1, the listener restarts the track three times and
                // releases it on the fourth completion.
                int repeatCount = 4;

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (trackIndex < repeatCount) {
                        trackIndex = trackIndex + 1;
                        SheetMusic271.this.mediaPlayer.seekTo(0);
                        // This uses the field rather than the callback argument; both refer to the
                        // same player while it is live.
                        SheetMusic271.this.mediaPlayer.start();

                    } else if (trackIndex == repeatCount) {
                        // The counter goes back to 1 before release, so counting restarts at the
                        // next Play.
                        trackIndex = 1;
                        SheetMusic271.this.mediaPlayer.release();
                        SheetMusic271.this.mediaPlayer = null;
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
        // pages(0, 1) with spacing(0) shows both pages of hymn271.pdf as one vertical strip.
        pdfView.fromAsset("hymn271.pdf")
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
                Intent intent = new Intent(SheetMusic271.this, SheetMusic270.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                if (SheetMusic271.this.mediaPlayer != null) {
                    SheetMusic271.this.mediaPlayer.release();
                    SheetMusic271.this.mediaPlayer = null;
                }
            }
        });
        // Next opens SheetMusic272 with a right-to-left slide and ends this activity, so back from
        // 272 builds a new SheetMusic271 rather than returning to this one.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic271.this, SheetMusic272.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                if (SheetMusic271.this.mediaPlayer != null) {
                    SheetMusic271.this.mediaPlayer.release();
                    SheetMusic271.this.mediaPlayer = null;
                }
            }
        });
    }

}
