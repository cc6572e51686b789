/*
 * Shows hymn 467 from hymn467.pdf and plays its recording in a loop five times when asked, with
 * buttons that move to hymns 466 and 468. The inherited mediaPlayer field holds the player. Play
 * creates it the first time, the completion listener replays it and then releases it, and both
 * buttons release it before this screen is finished. Replays are counted in the inherited
 * trackIndex.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic467 extends SheetMusicSuperClass{

    /**
     * Each call shows speedFab. When userTouched is true, Play creates the player if needed and
     * starts it; otherwise no audio is played.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // An existing player is kept, so pressing again does not reset the repeat count
            // partway through.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song467l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Applied only on API 23 and above, where setPlaybackParams is available,
                    // before the first start().
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // The listener is added at creation, so it always belongs to the player currently
                // in the field.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount = 5, the recording plays 5 times, for trackIndex 1 to 5.
                    int repeatCount = 5;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Each completion below repeatCount bumps the index and replays the same
                        // recording from the start.
                        if (trackIndex<repeatCount) {
                            trackIndex = trackIndex + 1;
                            SheetMusic467.this.mediaPlayer.seekTo(0);
                            SheetMusic467.this.mediaPlayer.start();
                        }
                        else if (trackIndex==repeatCount){
                            // Worked example: from trackIndex 1, four completions take it to 5
                            // with a replay each time. The fifth completion finds 5 == 5, so it
                            // resets to 1 and releases the player.
                            trackIndex = 1;
                            SheetMusic467.this.mediaPlayer.release();
                            // Reaches the field through SheetMusic467.this because the parameter
                            // named mediaPlayer shadows it.
                            SheetMusic467.this.mediaPlayer = null;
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

        // Shows pages 0 and 1 of hymn467.pdf in vertical scroll, opening at page 0.
        pdfView.fromAsset("hymn467.pdf")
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
                Intent intent = new Intent(SheetMusic467.this, SheetMusic466.class);
                startActivity(intent);
                // Finishing lets SheetMusic466 replace this screen.
                finish();
                Log.i("TAG", "Left to Right");
                // Runs right after the launch and finish, so the screens slide left to right.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                //this will make sure the media player is closed when this class is closed
                if (mediaPlayer != null) {
                    // Frees the player as this screen is left, so playback stops. Setting the
                    // field to null stops any later use of the released object.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes to SheetMusic468 and finishes this screen, like the back button.
                Intent intent = new Intent(SheetMusic467.this, SheetMusic468.class);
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
