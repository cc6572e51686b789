/*
 * Displays pages 0 and 1 of the hymn489.pdf asset and plays the song489lk raw track when Play runs
 * with userTouched set. Play builds the MediaPlayer only while the inherited field is null. Its
 * completion listener replays the track until trackIndex equals 4, then resets the count and frees
 * the player. The back and next buttons go to SheetMusic488 or SheetMusic490, finishing this
 * screen and releasing any player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic489 extends SheetMusicSuperClass {
    private static final String TAG = "TAG";

    @Override
public void Play(View view) {
    // The speed button is revealed before the userTouched check, so it appears even when no audio
    // starts.
    speedFab.setVisibility(View.VISIBLE);
    if(userTouched){
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.song489lk);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {  // set the media player completion listener
                // Taking trackIndex as 1 at the first end: 1 to 2, 2 to 3 and 3 to 4 each trigger
                // a replay, then 4 resets to 1 and releases, so the track sounds four times.
                int repeatCount = 4;

                @Override
                public void onCompletion(MediaPlayer player) {
                    // replay until the count is reached, then reset and release the player
                    if (trackIndex < repeatCount) {
                        trackIndex++;
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    } else if (trackIndex == repeatCount) {
                        trackIndex = 1;
                        mediaPlayer.release();
                        // Clearing the field after release lets the next Play create a new player
                        // instead of starting a released one.
                        mediaPlayer = null;
                    }
                }
            });
        }
        mediaPlayer.start(); // Start the loaded audio.
    }
}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pdfView.fromAsset("hymn489.pdf")
                .pages(0,1)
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
                Intent backIntent = new Intent(SheetMusic489.this, SheetMusic488.class);

                startActivity(backIntent);
                finish();
                Log.i(TAG, "Left to Right");
                // The slide-in-left pair marks moving back; the next button uses the mirrored
                // pair.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if(mediaPlayer!=null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent nextIntent = new Intent(SheetMusic489.this, SheetMusic490.class);

                startActivity(nextIntent);
                finish();
                Log.i(TAG, "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if(mediaPlayer!=null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

}
