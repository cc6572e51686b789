/*
 * Opens a hymn's own PDF for display and plays the matching recording, repeating it up to a fixed
 * count per press of play. Play needs the inherited userTouched flag. It builds the inherited
 * MediaPlayer lazily, sets the shared playback parameters where supported, and registers a
 * listener that restarts or releases the track according to the inherited trackIndex. onCreate
 * shows the first two pages and makes the back and next buttons switch to the adjacent hymn
 * screens, releasing any player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Page 140. It uses its own file, hymn140.pdf, and passes 0 and 1 to pages.
 */
public class SheetMusic140 extends SheetMusicSuperClass {
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            // An existing player is only resumed, so repeated calls never stack a second player or
            // listener.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song140l);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                    mediaPlayer.setPlaybackParams(playbackParams);

                }
                // Replays the track until it has played repeatCount times,
                // then releases the player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // With trackIndex at 1 at the start, completions one to four replay the track
                    // and the fifth finds 5 equal to repeatCount. That gives five plays before
                    // release.
                    int repeatCount = 5;
                    @Override

                    public void onCompletion(MediaPlayer mediaPlayer) {

                        // A trackIndex greater than repeatCount falls through both checks, and the
                        // player is then left unreleased.
                        if (trackIndex < repeatCount) {

                            trackIndex++;
                            SheetMusic140.super.mediaPlayer.seekTo(0);
                            SheetMusic140.super.mediaPlayer.start();

                        }else if(trackIndex == repeatCount) {

                            trackIndex = 1;

                            SheetMusic140.super.mediaPlayer.release();
                            // Cleared so a later Play call creates a new player rather than
                            // starting a released one.
                            SheetMusic140.super.mediaPlayer = null;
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

        pdfView.fromAsset("hymn140.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SheetMusic140.this, SheetMusic139.class);
                startActivity(intent);
                finish();

                Log.i("TAG", "Left to Right");
                // Must follow startActivity and finish so this slide animation, entering from the
                // left, replaces the default transition.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }

        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SheetMusic140.this, SheetMusic141.class);
                startActivity(intent);

                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });

    }
}
