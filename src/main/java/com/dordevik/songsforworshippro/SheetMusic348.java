/*
 * Shows hymn 348 as sheet music from a PDF asset and plays its clip when the play control is
 * tapped. It sits between hymns 347 and 348's successor 349 in a chain of activities. Play lazily
 * creates one MediaPlayer, applies the shared playback speed where the platform allows it, and
 * lets a completion listener count plays in the inherited trackIndex. When the count reaches the
 * listener's limit, the listener releases the player and resets the counter. The back and next
 * buttons replace this activity with its neighbour and free any player first.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic348 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        // The speed control appears on every call, whether or not playback starts.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // Lazy creation means repeated taps reuse the same player while a run is in progress.
            if(mediaPlayer==null){
                mediaPlayer = MediaPlayer.create(SheetMusic348.this, R.raw.song348l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // This is skipped below API 23, where the method does not exist, so playback
                    // there uses the default speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                    }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 4, a run that starts at trackIndex 1 plays the clip 4 times
                    // before the player is released.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(trackIndex<repeatCount){
                            trackIndex++;
                            // seekTo(0) followed by start() replays the clip from the top for the
                            // next count.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                            }
                        else if(trackIndex==repeatCount){
                            // Setting trackIndex back to 1 makes the next run count from the start
                            // again.
                            trackIndex = 1;
                            mediaPlayer.release();
                            // With the field null, the next Play builds a new player rather than
                            // touching the released one.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // This starts the player just created, or restarts the existing one.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only pages 0 and 1 of the asset are shown. Annotations are not rendered and no password
        // is supplied.
        pdfView.fromAsset("hymn348.pdf")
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
            public void onClick(View v) {
                // Opening hymn 347 and finishing this activity keeps a single hymn page on the
                // back stack.
                Intent i = new Intent(SheetMusic348.this,SheetMusic347.class);
                startActivity(i);
                finish();
                Log.i("TAG","Left to Right");
                // The left-in, right-out slide shows a backward move.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The player is released only if one exists. Without this, the clip's player would
                // stay allocated after the page is gone.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer =null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward follows the same steps, with the mirrored slide animation.
                Intent i = new Intent(SheetMusic348.this,SheetMusic349.class);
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
