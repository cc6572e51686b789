package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * This class uses the SheetMusicSuperClass to display a song's sheet music
 * and play its audio.
 */
public class SheetMusic343 extends SheetMusicSuperClass {
    /**
     * Starts this song's audio. Only a user touch makes it play. The speed control is shown on
     * every call, even when nothing plays.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched)

        {
            // A player that already exists is reused, so a second press resumes it from where it
            // paused instead of restarting.
            if (mediaPlayer == null) {
                //Set the raw resource that holds this song
                mediaPlayer = MediaPlayer.create(this, R.raw.song343l);
                //Playback params are only available from Android version 23
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Applies the chosen playback speed once, when the player is created.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }


                //Sets a listener for the end of a song
                //then it replays the track or releases the player after the last page
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    //last page
                    int repeatCount = 3;

                    /**
                     * When the current track ends, it is played again
                     * until the last page has been played; then
                     * the mediaplayer is released so that it gets
                     * created again the next time.
                     */
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 3 and trackIndex starting at 1, the track plays 3 times
                        // in a row. On the 3rd completion the release branch runs. A trackIndex
                        // above repeatCount matches neither branch.
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Resetting to 1 makes the next Play count pages from the start again.
                            trackIndex = 1;
                            mediaPlayer.release();
                            // Null makes the next Play build a fresh player.
                            mediaPlayer = null;
                        }
                    }
                });

            }
            mediaPlayer.start();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before pdfView and the buttons are used below.
        super.onCreate(savedInstanceState);

        // SheetMusic344 opens this same file with pages(1) instead of pages(0, 1).
        pdfView.fromAsset("hymn343m_344.pdf")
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



        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic343.this, SheetMusic342.class);
                startActivity(intent);
                // Finishing keeps a single sheet on the back stack. The transition set right after
                // it applies to this switch.
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Stops and frees the audio when leaving, since this screen is finished.
                if(mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic343.this,SheetMusic344.class);
                startActivity(intent);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if(mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });



    }
}
