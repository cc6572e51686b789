/*
 * Shows the first two pages of the hymn001.pdf asset in the inherited pdfView and plays an audio
 * track a fixed number of times when Play is tapped. Play, its completion listener and both button
 * handlers share the inherited mediaPlayer field, and the listener also uses trackIndex. The back
 * button opens Sheetmusic_activity and the next button opens SheetMusic2. Each button finishes
 * this activity and releases any player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic1 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Playback is gated on userTouched; speedFab is shown regardless.
        if (userTouched) {
        // One player per activity, created only on first use and reused afterwards.
        if (mediaPlayer == null){
            mediaPlayer = MediaPlayer.create(this, R.raw.song1);
            // Playback speed from playbackParams can only be set on API 23 or later.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                int repeatCount = 3;

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // From trackIndex 1, the first and second completions raise it to 2 and 3 and
                    // rewind. The third equals repeatCount, so song1 plays three times and the
                    // player is then released.
                    if (trackIndex < repeatCount){
                        trackIndex++;
                        SheetMusic1.this.mediaPlayer.seekTo(0);
                        SheetMusic1.this.mediaPlayer.start();
                    }
                    else if(trackIndex == repeatCount) {
                        // Resets the counter and clears the field so the next Play begins a new
                        // three-play cycle.
                        trackIndex = 1;
                        SheetMusic1.this.mediaPlayer.release();
                        SheetMusic1.this.mediaPlayer = null;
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

        // pages(0, 1) limits the view to the first two pages. Scrolling is vertical and double-tap
        // zoom is on, with annotations, password and scroll handle off and no gap between pages.
        pdfView.
            fromAsset("hymn001.pdf").
            pages(0, 1).
            enableSwipe(true).
            swipeHorizontal(false).
            enableDoubletap(true).
            defaultPage(0).
            enableAnnotationRendering(false).
            password(null).
            scrollHandle(null).
            enableAntialiasing(true).
            spacing(0).
            load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler releases the player itself after navigating, instead of leaving that
                // to later lifecycle calls.
                Intent intent = new Intent(SheetMusic1.this, Sheetmusic_activity.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Check if the MediaPlayer instance is not null
                if (mediaPlayer != null) {
                    // Release the MediaPlayer instance and set to null
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic1.this, SheetMusic2.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // The same release as the back button, so playback stops when moving on to
                // SheetMusic2.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
