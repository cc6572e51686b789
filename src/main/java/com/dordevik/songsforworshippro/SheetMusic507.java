/*
 * Loads hymn507.pdf into the inherited PDF view and plays the song507l clip in rounds of four,
 * with back and next buttons opening SheetMusic506 and SheetMusic508. Play builds the player when
 * the field is null and attaches a completion listener that replays the clip until the inherited
 * trackIndex reaches the count. Both buttons release the player once they have switched screens.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic507 extends SheetMusicSuperClass {



    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // While userTouched is false, a press only reveals the speed button.
        if (userTouched) {
            if (mediaPlayer == null) {
                // The clip is loaded once per round; while the field is non-null, further presses
                // just call start on the existing player.
                mediaPlayer = MediaPlayer.create(this, R.raw.song507l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Four plays per round: starting from trackIndex 1, three completions each
                    // increment the counter and replay, and the fourth, at 4, ends the round.
                    int trackCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // A trackIndex above trackCount matches neither branch, so the player is
                        // neither replayed nor released.
                        if (trackIndex < trackCount) {
                            trackIndex++;
                            SheetMusic507.this.mediaPlayer.seekTo(0);
                            SheetMusic507.this.mediaPlayer.start();
                        } else if (trackIndex == trackCount) {
                            trackIndex = 1;
                            SheetMusic507.this.mediaPlayer.release();
                            SheetMusic507.this.mediaPlayer = null;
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

        // Shows pages 0 and 1 with vertical swipe, double-tap zoom and antialiasing on.
        pdfView.fromAsset("hymn507.pdf")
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
                Intent myintent = new Intent(SheetMusic507.this, SheetMusic506.class);
                SheetMusic507.this.startActivity(myintent);
                SheetMusic507.this.finish();
                SheetMusic507.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                Log.i("TAG", "Left to Right");


                // Releasing frees the native player after the screen switch; the null keeps any
                // later check from touching the released object.
                if (mediaPlayer != null) {

                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent myintent = new Intent(SheetMusic507.this, SheetMusic508.class);
                SheetMusic507.this.startActivity(myintent);
                SheetMusic507.this.finish();
                // Slides the next screen in from the right, the reverse of the back transition.
                SheetMusic507.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                Log.i("TAG", "Left to Right");


                if (mediaPlayer != null) {

                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
