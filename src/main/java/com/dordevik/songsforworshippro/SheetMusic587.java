/*
 * Presents a single page of a shared hymn PDF and plays its recording, with back and next buttons
 * linking it to the adjacent sheet activities. Audio lives in the inherited mediaPlayer field, and
 * Play creates it only when that field is null. Both the completion listener and the navigation
 * handlers release it and set it to null, which lets a later Play build a new one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic587 extends SheetMusicSuperClass {

    /**
     * The speed button appears on every call; playback additionally needs userTouched. Reusing a
     * held player means a repeated tap does not start a second overlapping recording.
     */
    @Override
    public void Play(View view) {
            speedFab.setVisibility(View.VISIBLE);
            if (userTouched) {
                if (mediaPlayer == null) {

                    mediaPlayer = MediaPlayer.create(SheetMusic587.this, R.raw.song587l);
                    // Playback speed settings are only available from API 23, so below that the
                    // recording plays at its normal rate.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mediaPlayer.setPlaybackParams(playbackParams);
                    }
                    // Replays the recording until repeatCount is reached, then releases the player
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        final int repeatCount = 4;
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // With repeatCount 4 and trackIndex starting at 1, plays 1→2→3→4 run
                            // back to back before the player is freed.
                            if (trackIndex < repeatCount) {
                                trackIndex++;
                                mediaPlayer.seekTo(0);
                                mediaPlayer.start();
                            }else if (trackIndex == repeatCount) {
                                // Resetting the shared counter before release lets the next player
                                // start again at four plays; setting the field to null tells Play
                                // to create one.
                                trackIndex = 1;
                                mediaPlayer.release();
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

        // Shows only page index 1 of an asset whose page 0 is shown by the previous sheet.
        pdfView.fromAsset("hymn586m_585_587.pdf")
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

                // Returns to the previous sheet; finishing here keeps the sheets from stacking up
                // on the back stack.
                Intent n=new Intent(SheetMusic587.this,SheetMusic586.class);
                startActivity(n);
                finish();
                Log.i("TAG","Left to Right");

                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // The null check covers a tap before any Play and a player already freed after its
                // last repeat.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent n=new Intent(SheetMusic587.this,SheetMusic588.class);
                startActivity(n);
                finish();
                Log.i("TAG","Left to Right");

                // Slides the next sheet in from the right, overriding the default transition set
                // by startActivity.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });


    }

}
