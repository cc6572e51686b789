/*
 * Displays the second page of the PDF shared with hymn 272 and plays hymn 273's track three times
 * per Play. Play builds the player lazily, and the completion listener counts plays with the
 * inherited trackIndex and releases the player after the last one. Both navigation buttons finish
 * the activity and release the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * Activity for hymn 273. It reads the same PDF file as SheetMusic272 with a different pages
 * argument, and navigates to SheetMusic272 and SheetMusic274.
 */
public class SheetMusic273 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched){
        // Creating a player only when the field is null means a Play during playback does not
        // start a second one; the start call below acts on the existing player.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song273l);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // These params are applied only on API 23 or later, where setPlaybackParams
                // exists.
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            // Replays the track until it has played repeatCount times, then releases the player.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // The track plays three times from trackIndex 1: completions at 1 and 2 restart
                // it, and the one at 3 resets the counter and releases the player.
                int repeatCount = 3;

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (trackIndex < repeatCount) {
                        trackIndex = trackIndex + 1;
                        SheetMusic273.this.mediaPlayer.seekTo(0);
                        // Restarting from inside onCompletion begins the next repeat without any
                        // tap from the user.
                        SheetMusic273.this.mediaPlayer.start();

                    } else if (trackIndex == repeatCount) {
                        trackIndex = 1;
                        SheetMusic273.this.mediaPlayer.release();
                        SheetMusic273.this.mediaPlayer = null;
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
        // pages(1) keeps only the second page of hymn272m_273.pdf, the page that SheetMusic272
        // shows second, and defaultPage(0) selects that single page.
        pdfView.fromAsset("hymn272m_273.pdf")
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
                // Back goes to SheetMusic272, which shows both pages of the same file.
                Intent intent = new Intent(SheetMusic273.this, SheetMusic272.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // The release comes after finish and the transition; the check covers a Play that
                // never ran or a player the listener already released.
                if (SheetMusic273.this.mediaPlayer != null) {
                    SheetMusic273.this.mediaPlayer.release();
                    SheetMusic273.this.mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic273.this, SheetMusic274.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                if (SheetMusic273.this.mediaPlayer != null) {
                    SheetMusic273.this.mediaPlayer.release();
                    SheetMusic273.this.mediaPlayer = null;
                }
            }
        });
    }

}
