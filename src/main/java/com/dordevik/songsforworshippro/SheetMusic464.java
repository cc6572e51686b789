/*
 * Shows hymn 464 from hymn464.pdf and, on Play, loops its recording a fixed number of times before
 * freeing the player. The inherited mediaPlayer field holds the only player instance. Play creates
 * it when it is null, the completion listener releases it and sets it to null after the last
 * repeat, and both navigation buttons release it and set it to null before leaving. The inherited
 * trackIndex carries the repeat count from one completion to the next.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic464 extends SheetMusicSuperClass{

    /**
     * Nothing happens to the audio until userTouched is set, though speedFab is revealed either
     * way.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A player left over from an earlier press is reused, so pressing Play partway through
            // the loop does not restart the count.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song464lk);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only called on API 23 and above, where PlaybackParams exists, so the speed
                    // is set before the first start().
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // The listener is attached once, when the player is created, and lasts only as
                // long as that player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount = 3, starting from trackIndex 1, the recording plays 3 times
                    // before it is released.
                    int repeatCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Below repeatCount, the index advances and the same recording is rewound
                        // to 0 and played again.
                        if (trackIndex<repeatCount) {
                            trackIndex = trackIndex + 1;
                            SheetMusic464.this.mediaPlayer.seekTo(0);
                            SheetMusic464.this.mediaPlayer.start();
                        }
                        else if (trackIndex==repeatCount){
                            // Worked example: from trackIndex 1, completions move it to 2, then 3,
                            // replaying each time. The third completion finds 3 == 3, resets it to
                            // 1 and releases, so the next Play counts from the start.
                            trackIndex = 1;
                            SheetMusic464.this.mediaPlayer.release();
                            // Goes through SheetMusic464.this because the callback's parameter
                            // shadows the field of the same name.
                            SheetMusic464.this.mediaPlayer = null;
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

        // Shows pages 0 and 1 of hymn464.pdf, opening on page 0 and scrolling vertically.
        pdfView.fromAsset("hymn464.pdf")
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

        //controllers
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic464.this, SheetMusic463.class);
                startActivity(intent);
                // Finishing removes this screen, so SheetMusic463 replaces it rather than opening
                // on top of it.
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                //this will make sure the media player is closed when this class is closed
                if (mediaPlayer != null) {
                    // Releases the player as this screen is left, so its audio does not run on
                    // under the next hymn. Setting the field to null keeps later code off the
                    // released object.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes forward to SheetMusic465 with a slide in from the right.
                Intent intent = new Intent(SheetMusic464.this, SheetMusic465.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                //this will make sure the media player is closed when this class is closed
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }

}
