/*
 * Renders a hymn score and steps to SheetMusic521 or SheetMusic523 through the inherited back and
 * next buttons. Each button first finishes this screen and frees the shared mediaPlayer. Play
 * shows the speed button and, only when userTouched is set, builds a player on first use. It
 * applies playbackParams on API 23+ and attaches a listener that replays the track while the
 * inherited trackIndex is below four. When that counter reaches four, the listener resets it and
 * releases the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic522 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Displays the first two pages of the asset, scrolled vertically, with double-tap zoom and
        // no gap between pages.
        pdfView.fromAsset("hymn522.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        // Back opens SheetMusic521 and finishes this activity so it is not left underneath.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic522.this, SheetMusic521.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // The left-to-right slide must follow startActivity and finish to apply to this
                // step.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Leaving releases the player so the audio stops. The null check handles the case
                // where nothing is playing.
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic522.this, SheetMusic523.class);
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
        // A tap before userTouched is set only reveals speedFab.
        if(userTouched) {
            // One player per screen lifetime between releases; later taps just call start() on it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song522l);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    int repeatLimit = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Suppose trackIndex is 1 at the first completion. The track replays at 2,
                        // 3 and 4, and the fourth completion matches the limit. That gives four
                        // plays, after which the player is freed.
                        if (trackIndex < repeatLimit) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatLimit) {
                            // The counter goes back to 1 for the next run, and the field is set to
                            // null so Play recreates the player.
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
