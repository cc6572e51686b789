package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * Screen for hymn 292; Play loops its recording, back goes to hymn 291 and next to hymn 293.
 */
public class SheetMusic292 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        // Only plays once userTouched is set; the speed button appears either way.
        if (userTouched) {

            if(mediaPlayer== null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song292l);

                // setPlaybackParams is available only from API 23 (M).
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With trackIndex starting at 1 the recording plays 5 times: four restarts,
                    // then release after the fifth.
                    int repeatCount = 5; // number of times the recording is played before the player is released
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // A trackIndex above repeatCount matches neither branch and playback simply
                        // ends without release.
                        if(trackIndex < repeatCount) {
                            //count another play, and update track index
                            trackIndex++;
                            //seek back to the beginning of the recording
                            mediaPlayer.seekTo(0);
                            //play from that zero second
                            mediaPlayer.start();
                        } else if(trackIndex == repeatCount ) {
                            // Reset so the next Play starts counting from the first repeat.
                            trackIndex = 1;
                            // stop the player, it is the last repeat.
                            mediaPlayer.release();
                            // Cleared so the next Play creates a new player instead of using the
                            // released one.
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
        // Shares its PDF with hymn 293; this screen passes 0 and 1 to pages, while hymn 293 passes
        // only 1.
        pdfView.fromAsset("hymn292m_293.pdf")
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
                Intent more = new Intent(SheetMusic292.this, SheetMusic291.class);
                startActivity(more);
                SheetMusic292.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic292.this.overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // Release on leaving so audio does not outlive this screen.
                if(mediaPlayer!= null)
                {
                    // stop the player
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent more = new Intent(SheetMusic292.this, SheetMusic293.class);
                startActivity(more);
                SheetMusic292.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic292.this.overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                if(mediaPlayer!= null)
                {
                    // stop the player
                    mediaPlayer.release();
                    mediaPlayer = null;
                }


            }
        });


    }

}
