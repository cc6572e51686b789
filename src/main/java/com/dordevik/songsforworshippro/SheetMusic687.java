/*
 * Shows the sheet-music screen for hymn 687 and plays its track. onCreate fills the inherited PDF
 * viewer from an asset that two neighbouring screens share, then links back to SheetMusic686 and
 * next to SheetMusic688. Each button finishes this activity and frees any player. Play lazily
 * builds a MediaPlayer for R.raw.song687, applies the inherited playback parameters where
 * supported, and limits repeats through the shared trackIndex counter.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic687 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // The inherited viewer, buttons and player fields are assigned outside this class, so
        // super.onCreate must run before the code below uses them.
        super.onCreate(savedInstanceState);

        // This uses the same PDF as SheetMusic686 and SheetMusic688, but passes two values to
        // pages.
        pdfView.fromAsset("hymn687m_686_688.pdf")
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


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back goes to SheetMusic686, the previous screen on the same PDF.
                Intent intent = new Intent(SheetMusic687.this,SheetMusic686.class);
                startActivity(intent);
                // Finishing removes this screen, so the back stack does not grow as the user steps
                // through hymns.
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Released after the switch so the audio stops with this screen. The field is
                // reset to null so no released player is reused.
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic687.this,SheetMusic688.class);
                startActivity(intent);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

    @Override
    public void Play(View v){
        // The speed control appears whenever Play is called, even if userTouched is false.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // Only one player per screen: a second Play while one exists skips creation and just
            // calls start.
            if(mediaPlayer == null){
                mediaPlayer = MediaPlayer.create(this, R.raw.song687);
                // Playback speed and pitch can only be set on API 23 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the song until playLimit is reached, then frees the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // The counter check works against the shared trackIndex. From 0, the first
                    // completion makes it 1, seeks to 0 and plays again. The next completion
                    // resets it to 1 and releases the player, which the next Play rebuilds.
                    int playLimit = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(trackIndex < playLimit){
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        }else if (trackIndex == playLimit){
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });

            }
            // Starts or resumes playback.
            mediaPlayer.start();

        }

    }
}
