/*
 * Shows one hymn's PDF score, plays its recording when asked, and moves to the previous or next
 * hymn screen. Play keeps one MediaPlayer in the inherited mediaPlayer field, building it only
 * when that field is null. After each playback the completion listener checks the inherited
 * trackIndex to replay or to release. Every exit through the buttons and the final completion
 * releases the player and nulls the field, so Play starts afresh next time.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

// =========================================
// START ACITVITY HYMN #258
// =========================================
public class SheetMusic258 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires this superclass call; the inherited pdfView and buttons are used only
        // after it.
        super.onCreate(savedInstanceState);


        // Loads the PDF asset showing pages 0 and 1 only, opening on page 0, scrolled vertically
        // with no spacing.
        pdfView.fromAsset("hymn258.pdf")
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


        // setup back button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic258.this, SheetMusic257.class);
                startActivity(i);
                // Finishing after starting the previous hymn screen replaces this one rather than
                // adding to the back stack.
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // setup next button
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic258.this, SheetMusic259.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // The finishing screen's player is released and the field cleared so no released
                // player remains referenced.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }//End onCreate

    @Override
    public void Play(View view) {
        //speedFAB
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A player is built only when the field is null; later taps reuse it through the start
            // call below.
            if (mediaPlayer == null) {
                //create mediaPlayer
                mediaPlayer = MediaPlayer.create(SheetMusic258.this,
                        R.raw.song258l);

                // PlaybackParams are applied only on API 23 (M) and above, where the method
                // exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int totalTracks = 4;
                    //repeat the track totalTracks times, then release mediaPlayer
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Worked case with trackIndex at 1: completions at 1, 2 and 3 each raise
                        // it and replay, the completion at 4 resets to 1 and releases, for four
                        // plays. Above 4 neither branch runs.
                        if (trackIndex < totalTracks) {
                            trackIndex++;
                            SheetMusic258.this.mediaPlayer.seekTo(0);
                            SheetMusic258.this.mediaPlayer.start();
                        } else if (trackIndex == totalTracks) {
                            trackIndex = 1;
                            // The listener parameter shares the field's name, so the qualified
                            // form is needed to release and clear the field.
                            SheetMusic258.this.mediaPlayer.release();
                            SheetMusic258.this.mediaPlayer = null;
                        }

                    }
                });
            }
            mediaPlayer.start();
        }
    }//end Play()

}//End --- SheetMusic258
