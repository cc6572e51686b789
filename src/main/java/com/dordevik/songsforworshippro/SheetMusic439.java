/*
 * Shows hymn 439 from hymn439.pdf and plays its tune four times in a row when Play is tapped after
 * userTouched is set. Back and next open sheets 438 and 440, and each finishes this screen. Play
 * builds the inherited MediaPlayer only when it is null and otherwise resumes it. The listener
 * loops the track by bumping trackIndex and seeking to zero. On the fourth completion, the
 * listener, like either button, releases the player and sets the field to null.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic439 extends SheetMusicSuperClass {
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                // create returns a player that is already prepared for the raw resource, so the
                // setup that follows can go straight to setting speed and a listener.
                mediaPlayer = MediaPlayer.create(this, R.raw.song439l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Speed control depends on API 23; below it the call would not exist, so this
                    // sheet then plays at normal speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Four plays: trackIndex steps 1, 2, 3, 4, and the completion at 4 releases the
                    // player.
                    int repeatCount = 4;//number of times the tune is played

                    // replay from the start until the tune has played repeatCount times
                    public void onCompletion(MediaPlayer mp) {
                        // The listener reads trackIndex from the activity rather than keeping its
                        // own count, so the value carries across Play calls until the final
                        // completion resets it.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                            }
                        else if (trackIndex == repeatCount) {
                            // A reset to 1 rather than 0 matches the count of one play already
                            // made when the first completion arrives.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }//endif
            // When a player already exists, this is the only step Play takes apart from showing
            // the speed button.
            mediaPlayer.start();
        }//end if
    }//end play

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // defaultPage(0) opens at the first of the two shown pages, and enableAntialiasing smooths
        // the rendered notation.
        pdfView.fromAsset("hymn439.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent previous = new Intent(SheetMusic439.this, SheetMusic438.class);
                startActivity(previous);
                // The finished sheet is not kept behind the new one, so a back press does not
                // return to it.
                SheetMusic439.this.finish();
                // Apply custom animation (slide right)
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Release MediaPlayer when leaving this sheet
                if (mediaPlayer != null) {
                    // Only a non-null player is released, so pressing a button before any playback
                    // does nothing here.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        Intent next = new Intent(SheetMusic439.this, SheetMusic440.class);
                        startActivity(next);
                        SheetMusic439.this.finish();
                        // Apply custom animation (slide left)
                        Log.i("TAG","Left to Right");
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        // Release MediaPlayer when leaving this sheet
                        if (mediaPlayer != null) {
                            // With the field nulled, nothing belonging to this screen keeps
                            // holding the player's resources after it closes.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
            }
        });
    }//end on create
}
