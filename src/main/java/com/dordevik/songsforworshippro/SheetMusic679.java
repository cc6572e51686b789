/*
 * Shows one hymn's sheet music as a PDF and plays its recording, with buttons to the neighbouring
 * hymn screens. Play builds a MediaPlayer only while the mediaPlayer field is null and adds a
 * listener that counts plays in trackIndex. The last completion and both navigation handlers
 * release the player and null the field, so the next Play call builds a fresh one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import com.ogoti.sfwhymnal.R;

public class SheetMusic679 extends SheetMusicSuperClass{

    /**
     * Only the speed button appears until userTouched is set. A player that already exists is
     * simply started again.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            //check state of mediaPlayer
            if (mediaPlayer == null) {
                //create mediaPlayer
                mediaPlayer = MediaPlayer.create(this, R.raw.song679);
                // setPlaybackParams exists only from API 23, so on older devices playbackParams is
                // not applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);

                }
                //listener
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // With repeatCount 1 and trackIndex at 1, this test fails and the else
                        // branch releases the player after one play. SheetMusic679.this is needed
                        // because the callback parameter shadows the field.
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            SheetMusic679.this.mediaPlayer.seekTo(0);
                            SheetMusic679.this.mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            SheetMusic679.this.mediaPlayer.release();
                            SheetMusic679.this.mediaPlayer = null;
                        }
                    }
                });

            }
            //starting mediaPlayer
            SheetMusic679.this.mediaPlayer.start();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // Loads the first two pages of the asset, scrolled vertically with double-tap on and no
        // gap between pages.
        pdfView.fromAsset("hymn679.pdf")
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
        // Both buttons open the neighbouring hymn and finish this screen. The transition override
        // must follow those calls to take effect, and releasing the player stops its audio.
        backButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent intent = new Intent(SheetMusic679.this,SheetMusic678.class);
                startActivity(intent);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });
        nextButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Intent intent = new Intent(SheetMusic679.this,SheetMusic680.class);
                startActivity(intent);
                finish();
                Log.i("TAG","Right to Left");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });

    }
}
