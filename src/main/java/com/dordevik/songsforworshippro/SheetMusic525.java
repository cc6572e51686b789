/*
 * Displays one hymn score and moves to SheetMusic524 or SheetMusic526 through the inherited back
 * and next buttons. Each button finishes this screen and releases the shared mediaPlayer. Play
 * shows the speed button and, when userTouched is true, makes a player on first use. It sets
 * playbackParams on API 23+ and attaches a listener. That listener counts completions in
 * trackIndex and replays until the count reaches three.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic525 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pages 0 and 1 of the asset are shown vertically, with double-tap zoom and no page
        // spacing.
        pdfView.fromAsset("hymn525.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        // Back goes to SheetMusic524, and finish() keeps this screen off the back stack.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic525.this, SheetMusic524.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // The left-to-right slide is set right after the switch so that it applies to it.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Releasing the player on exit stops playback. Setting the field to null prevents
                // reuse of a freed instance.
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic525.this, SheetMusic526.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }

    @Override
    public void Play(View v) {

        speedFab.setVisibility(View.VISIBLE);
        // Only the speed button appears until userTouched is set.
        if(userTouched) {
            // The first eligible tap builds the player; later taps just call start() on it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song525lk);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // Applied only on API 23 (M) and above, where setPlaybackParams is available.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    int repeatLimit = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatLimit 3 and trackIndex starting at 1, the first two
                        // completions replay the track (counter 2, then 3). The third completion
                        // releases the player, so three plays in total.
                        if (trackIndex < repeatLimit) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatLimit) {
                            // Resetting the count to 1 and setting the player to null lets the
                            // next Play create a new player and count from the start.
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

}
