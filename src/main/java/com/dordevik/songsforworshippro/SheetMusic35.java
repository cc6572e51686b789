/*
 * Displays hymn 35 from a PDF asset and plays its audio clip on demand, as one page in a chain
 * running from hymn 34 to hymn 36. Play lazily creates a MediaPlayer for the clip and, on API 23
 * and above, applies the shared playback parameters. It then starts playback. A completion
 * listener replays the clip and advances the inherited trackIndex until the listener's limit is
 * hit, then releases the player. Both navigation buttons start the neighbouring activity, finish
 * this one, and free the player if one is held.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic35 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        // The speed control becomes visible on each tap, even if userTouched is false.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // A new player is built only when the field is null, so each run keeps exactly one
            // player.
            if(mediaPlayer==null){
                // The audio for this page comes from the raw resource song35l.
                mediaPlayer = MediaPlayer.create(SheetMusic35.this,
                                R.raw.song35l);
                // The shared playback parameters are applied only on API 23 and newer, where
                // setPlaybackParams exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                    }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // repeatCount 5: from trackIndex 1 the clip loops 5 times. When trackIndex
                    // equals 5 on completion, the player is released.
                    int repeatCount = 5;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(trackIndex<repeatCount){
                            trackIndex++;
                            // Each repeat rewinds to the start and plays again, so the counter
                            // counts completed plays.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                            }
                        else if(trackIndex==repeatCount){
                            // A value above repeatCount matches neither branch, so the player would
                            // stay allocated and idle.
                            trackIndex = 1;
                            // The player is released once the run ends. Its field is then cleared
                            // so the next Play creates a fresh one.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // start() runs for both new and existing players.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // This file is shared with an adjacent hymn, and pages here takes a single argument.
        pdfView.fromAsset("hymn034m_35.pdf")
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
            public void onClick(View v) {
                // Opening hymn 34 and finishing this activity keeps only one hymn page alive.
                Intent i = new Intent(SheetMusic35.this,SheetMusic34.class);
                startActivity(i);
                finish();
                Log.i("TAG","Left to Right");
                // The slide in from the left marks a backward move through the hymns.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // This frees the player so its audio stops once the user leaves this page.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer =null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next button moves forward to hymn 36 the same way, with the mirrored slide.
                Intent i = new Intent(SheetMusic35.this,SheetMusic36.class);
                startActivity(i);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer =null;
                }
            }
        });

    }



}
