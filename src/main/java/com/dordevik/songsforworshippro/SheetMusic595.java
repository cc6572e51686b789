package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic595 extends SheetMusicSuperClass {
    @Override
    public void Play(View view){
        // The speed control appears on every press, even when userTouched blocks playback.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            if (mediaPlayer == null) {

                // MediaPlayer.create hands back a prepared player, so the start at the end of Play
                // needs no prepare call.
                mediaPlayer = MediaPlayer.create(SheetMusic595.this, R.raw.song595l);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Speed params need API 23 or newer and are set only once, when the player is
                    // created.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Completion listener
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 4, the file is replayed four
                    // times before the player is freed.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Starting from 1, trackIndex steps to 2, 3 and 4 across completions; at 4
                        // the else branch releases the player.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if (trackIndex == repeatCount){
                            trackIndex = 1;
                            mediaPlayer.release();
                            // Clearing the field lets the next Play create a fresh player instead
                            // of using a released one.
                            mediaPlayer = null;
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

        // Loads page indexes 0 and 1 of the asset with vertical scrolling.
        pdfView.fromAsset("hymn595.pdf")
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
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic595.this, SheetMusic594.class);
                startActivity(intent);
                // finish() removes this screen so repeated stepping does not build up the back
                // stack; the player is released within the same click.
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic595.this, SheetMusic596.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
