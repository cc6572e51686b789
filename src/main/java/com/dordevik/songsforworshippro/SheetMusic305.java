package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Sheet music screen for hymn 305: shows its PDF, plays its recording, and links to hymns 304 and
 * 306.
 */
public class SheetMusic305 extends SheetMusicSuperClass{

    @Override
    public void Play(View view) {
        // The speed button is shown on every tap, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {


            // A player that already exists is only resumed, so its completion count carries on
            // from where it stopped.
            if (mediaPlayer == null) {
                // A new MediaPlayer object is instantiated every time a new song is created.
                // To ensure that the media player can use its resources appropriately, we must release
                // its resources every time we are done, and collect them back here when we need to make
                // a new media player again.
                mediaPlayer = MediaPlayer.create(this, R.raw.song305l);
                // Playback params need API 23; on older devices the song plays at normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // repeatCount is 4 here, so starting from trackIndex 1 the recording plays four
                // times before the player is freed.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // When the song has completed, we need to go on to the next page, seek the song to
                        // the beginning, then play it.
                        if (trackIndex < repeatCount){
                            trackIndex ++;
                            mediaPlayer.seekTo(0);
                            SheetMusic305.this.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // If this is the last page, then we need to reset the values for the trackIndex,
                            // then release the MediaPlayer so that it will be put back into free memory.
                            trackIndex = 1;
                            mediaPlayer.release();
                            // Clearing the field makes the next Play build a fresh player instead
                            // of starting a released one.
                            SheetMusic305.this.mediaPlayer = null;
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

        pdfView.fromAsset("hymn305.pdf")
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
                Intent intent =
                        new Intent(SheetMusic305.this, SheetMusic304.class);
                // The next screen is started before this one finishes and the player is released
                // afterwards, so a playing song is stopped only by that release.
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =
                        new Intent(SheetMusic305.this, SheetMusic306.class);
                // Same order as the back button; leaving this screen must release the player or it
                // keeps holding its resources.
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }


}
