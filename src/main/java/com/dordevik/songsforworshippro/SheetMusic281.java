/*
 * Shows the sheet music from the hymn281.pdf asset and plays its audio track when asked. The
 * repeat count is 1, so the track plays once per Play. onCreate loads the first two PDF pages and
 * points the back and next buttons at sheets 280 and 282. Play creates a MediaPlayer only while
 * the inherited mediaPlayer field is null, and the completion listener releases it and nulls the
 * field. Either navigation button does the same before leaving, so a later Play always builds a
 * new player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic281 extends SheetMusicSuperClass {

    /**
     * The view argument is unused. If userTouched is false, only speedFab becomes visible.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);//  reviel speedFab
        if (userTouched) {// play if user touched the screen
            // if mediaplayer is not there, we need to create it, then play quick
            if (mediaPlayer == null) {
                // The track here is song281, with no trailing l. It comes back from create
                // prepared, so start() can run directly.
                mediaPlayer = MediaPlayer.create(this, R.raw.song281);

                // setPlaybackParams exists only from API 23. Older devices do not get
                // playbackParams and play at normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 1 and trackIndex at 1, the track plays once and the player
                    // is released on completion, with no repeat.
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 1, this replay branch needs trackIndex below 1. From
                        // the usual value of 1, the first completion releases the player instead.
                        if (trackIndex < repeatCount){
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else if (trackIndex == repeatCount){
                            // After the pass the count is set to 1 and the player is dropped, so
                            // the next Play builds a new one. If trackIndex is ever above
                            // repeatCount, neither branch runs.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });//end of completion listener

            }

            // A player kept from an earlier Play is started again here, with the listener it was
            // given when it was built.
            mediaPlayer.start();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before the view setup, because pdfView and both buttons are used right away and
        // must already be set.
        super.onCreate(savedInstanceState);

        // Only pages 0 and 1 are loaded, shown vertically with no gap and starting at page 0.
        // Double tap and antialiasing are on, and annotations, password and scroll handle are off.
        pdfView.fromAsset("hymn281.pdf")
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

        // Starts sheet 280, finishes this activity and then sets the left slide, which replaces
        // the default transition.
        backButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              Intent intent = new Intent(SheetMusic281.this, SheetMusic280.class);
                                              startActivity(intent);
                                              finish();
                                              Log.i("TAG", "Left to Right");
                                              overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                              // Audio would continue past finish(), so the player
                                              // is released here and the field is nulled so it is
                                              // not used after release.
                                              if (mediaPlayer != null) { // free up resoures
                                                  mediaPlayer.release();
                                                  mediaPlayer = null;
                                              }
                                          }
                                      }
        );

        // Same steps as the back button, but to sheet 282 with a slide from the right.
        nextButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              Intent intent = new Intent(SheetMusic281.this, SheetMusic282.class);
                                              startActivity(intent);
                                              finish();
                                              Log.i("TAG", "Left to Right");
                                              overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                              if (mediaPlayer != null) { // free up resources
                                                  mediaPlayer.release();
                                                  mediaPlayer = null;
                                              }

                                          }
                                      }
        );

    }
}
