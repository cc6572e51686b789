/*
 * Shows hymn 466 as sheet music from hymn466.pdf, plays its recording four times in a row on
 * request, and links to hymns 465 and 467. Play fills the inherited mediaPlayer field with a new
 * player only when it is empty, and the completion listener counts repeats in the inherited
 * trackIndex. The field is emptied in three places: after the last repeat, and in each navigation
 * button before this screen is finished.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic466 extends SheetMusicSuperClass{

    /**
     * Shows speedFab on each call. Audio is handled only after userTouched is true, and an
     * existing player is simply started again.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Without this check Play only shows speedFab and leaves the player untouched.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song466l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Guarded because PlaybackParams was introduced in API 23.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Set once, when the player is created, so replacing the player also replaces the
                // listener.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount = 4, trackIndex runs 1 to 4, giving 4 plays before release.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Below repeatCount, the index advances and the same recording restarts
                        // from 0.
                        if (trackIndex<repeatCount) {
                            trackIndex = trackIndex + 1;
                            SheetMusic466.this.mediaPlayer.seekTo(0);
                            SheetMusic466.this.mediaPlayer.start();
                        }
                        else if (trackIndex==repeatCount){
                            // Worked example: from trackIndex 1, completions take it to 2, 3 and 4
                            // with a replay each time. At 4 == repeatCount it is reset to 1 and
                            // the player is freed.
                            trackIndex = 1;
                            SheetMusic466.this.mediaPlayer.release();
                            // Goes through SheetMusic466.this because the callback's mediaPlayer
                            // parameter hides the field. Nulling it makes the next Play create a
                            // new player.
                            SheetMusic466.this.mediaPlayer = null;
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

        // Shows pages 0 and 1 of hymn466.pdf, starting at page 0, with swipe and double-tap zoom
        // enabled.
        pdfView.fromAsset("hymn466.pdf")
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
                Intent intent = new Intent(SheetMusic466.this, SheetMusic465.class);
                startActivity(intent);
                // Finishing the current screen means SheetMusic465 replaces it rather than sitting
                // above it.
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                //this will make sure the media player is closed when this class is closed
                if (mediaPlayer != null) {
                    // Frees the player when leaving, so this hymn's audio stops. The field is set
                    // to null so that the released object is not used again.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forward navigation to SheetMusic467, with a slide in from the right.
                Intent intent = new Intent(SheetMusic466.this, SheetMusic467.class);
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
