/*
 * Presents a hymn's sheet music from a shared PDF asset and plays its recording three times in a
 * row, with buttons leading to the previous and next hymn screens. Play creates a MediaPlayer only
 * when the mediaPlayer field is null and adds a listener that tracks plays in trackIndex. The last
 * completion and both navigation handlers release and null the player, so the next Play call
 * always creates it again.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import com.ogoti.sfwhymnal.R;

public class SheetMusic680 extends SheetMusicSuperClass {



    /**
     * The speed button is shown on every call, but no audio is created or started until
     * userTouched is set. A player that is still held is just started again.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            //check state of mediaPlayer
            if (mediaPlayer == null) {
                //create mediaPlayer
                mediaPlayer = MediaPlayer.create(this, R.raw.song680l);
                // Speed settings need API 23 or later, so on older devices playbackParams is left
                // unused.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);

                }
                //listener
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Starting from 1, trackIndex goes to 2 and then 3, with a replay from the
                        // start each time. The third completion resets it to 1 and releases the
                        // player, so the track plays three times.
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            SheetMusic680.this.mediaPlayer.seekTo(0);
                            SheetMusic680.this.mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            SheetMusic680.this.mediaPlayer.release();
                            SheetMusic680.this.mediaPlayer = null;
                        }
                    }
                });

            }
            //starting mediaPlayer
            SheetMusic680.this.mediaPlayer.start();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




        // Only page 0 of this two-hymn asset is shown here, and SheetMusic681 opens the same file
        // at the same page.
        pdfView.fromAsset("hymn680_681.pdf")
                .pages(0)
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
        // Both buttons launch the adjacent hymn and finish this screen, with the slide animation
        // applied right after as the override requires. The player is released so audio does not
        // continue.
        backButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent intent = new Intent(SheetMusic680.this,SheetMusic679.class);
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
                Intent intent = new Intent(SheetMusic680.this,SheetMusic681.class);
                startActivity(intent);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });

    }
}
