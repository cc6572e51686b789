package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * One hymn sheet screen: shows its PDF pages, plays its own audio track a set number of times, and
 * links to sheets 39 and 41.
 */
public class SheetMusic40 extends SheetMusicSuperClass {
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Playback only happens once userTouched is set; otherwise the speed button is shown but
        // nothing plays.
        if (userTouched) {
            if (mediaPlayer == null) {
                // Create a new MediaPlayer
                mediaPlayer = MediaPlayer.create(this, R.raw.song40lk);
                // setPlaybackParams exists only from API 23 (M), so older devices play at normal
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With trackIndex at 1, the track plays 4 times: the first play, then replays
                    // as trackIndex goes 2, 3, 4.
                    int repeatCount = 4; // How many times the track is played
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // trackIndex is shared with the superclass, so a value above repeatCount
                        // left by another screen matches neither branch and the player is not
                        // released.
                        if (trackIndex < repeatCount) {
                            // Replay from the start
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Reset the counter and release the player
                            trackIndex = 1;
                            // Setting the field to null lets the next Play call build a new player
                            // instead of calling start on a released one.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // A player that already exists is resumed, not recreated, so the replay count carries
            // on.
            mediaPlayer.start();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The audio resource here is song40lk, not the song40l pattern the other sheets follow.
        pdfView.fromAsset("hymn040.pdf")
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
                // Create intent to start the previous sheet
                Intent intent = new Intent(SheetMusic40.this, SheetMusic39.class);
                // Start the new activity
                startActivity(intent);
                // Finish the current activity so it isn't kept in the back stack
                finish();

                Log.i("TAG", "Left to Right");
                // overridePendingTransition must follow startActivity/finish directly to apply to
                // this switch; the log text is the same for both directions.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // finish only schedules teardown, so the player is released here to stop audio
                // carrying into the next sheet.
                if(mediaPlayer!=null){
                    mediaPlayer.release();
                    mediaPlayer=null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create intent to start the next sheet
                Intent intent = new Intent(SheetMusic40.this, SheetMusic41.class);
                // Start the new activity
                startActivity(intent);
                // Finish the current activity so it isn't kept in the back stack
                finish();

                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                if(mediaPlayer!=null){
                    mediaPlayer.release();
                    mediaPlayer=null;
                }
            }
        });
    }

}
