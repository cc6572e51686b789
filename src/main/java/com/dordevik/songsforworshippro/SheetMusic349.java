/*
 * Displays hymn 349 from a PDF asset that it shares with hymn 350, and plays hymn 349's audio clip
 * on request. Play creates a MediaPlayer only when none is held and sets its speed on newer
 * platforms. Its completion listener rewinds and replays the clip, advancing the inherited
 * trackIndex, until the listener's limit is reached. At that point the player is released and the
 * counter returns to 1. The back and next buttons move to hymn 348 or 350, finishing this activity
 * and releasing any player. Hymn 350 reuses the same counter and player fields from the shared
 * superclass.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic349 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        // The speed button is shown on every call, even when userTouched blocks playback.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // A null player means no run is active, either on first use or after the last repeat
            // released it.
            if(mediaPlayer==null){
                mediaPlayer = MediaPlayer.create(SheetMusic349.this, R.raw.song349l);
                // The speed setting is applied only on API 23 and above, where setPlaybackParams
                // is available.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 3 and trackIndex starting at 1, playback runs 1→2→3, 3 plays
                    // in total, then the player is released.
                    int repeatCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(trackIndex<repeatCount){
                            trackIndex++;
                            // The clip is rewound so that start() plays it from the beginning
                            // again.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(trackIndex==repeatCount){
                            // Resetting the counter here prepares the next tap for a fresh count
                            // from 1.
                            trackIndex = 1;
                            mediaPlayer.release();
                            // Nulling the field after release makes the next Play build a new
                            // player.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // This covers both the fresh player and one already held.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The same PDF file is also loaded by SheetMusic350, with different pages arguments.
        pdfView.fromAsset("hymn349m_350.pdf")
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

        // The back button replaces this activity with hymn 348 rather than stacking a new page on
        // top.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic349.this,SheetMusic348.class);
                startActivity(i);
                finish();
                Log.i("TAG","Left to Right");
                // The left-to-right slide signals a move back through the hymns.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // This releases the player so the clip does not keep playing after this activity
                // is finished.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer =null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forward navigation to hymn 350 mirrors the back handler, with the opposite
                // slide.
                Intent i = new Intent(SheetMusic349.this,SheetMusic350.class);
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
