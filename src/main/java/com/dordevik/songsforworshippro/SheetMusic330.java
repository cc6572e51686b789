/*
 * Shows hymn 330 from its PDF asset and plays the recording five times through the inherited
 * mediaPlayer. Play builds the player lazily after the user has touched the screen, and its
 * completion listener rewinds and restarts until trackIndex reaches the count, then releases the
 * player and clears the field. The back and next buttons go to SheetMusic329 and SheetMusic331 and
 * release any player still held.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic330 extends SheetMusicSuperClass
{
    @Override
    public void Play(View v)
    {
        speedFab.setVisibility(View.VISIBLE);
        // Playback waits until the user has touched the screen; the speed button above shows
        // either way.
        if (userTouched)
        {
            // A player is built once and kept through pauses until the last repeat or a button
            // press releases it.
            if (mediaPlayer == null)
            {
                mediaPlayer = MediaPlayer.create(this, R.raw.song330l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    // Only on API 23 and up can the speed in playbackParams be set.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {

                    // With trackIndex starting at 1 and repeatCount 5, completions at 1 through 4
                    // replay, so the track plays five times in all.
                    int repeatCount = 5;

                    // Replays the track until it has played repeatCount times, then releases the player
                    @Override
                    public void onCompletion(MediaPlayer mp)
                    {
                        // Worked case: at trackIndex 4 the track restarts and trackIndex becomes
                        // 5, so the fifth completion releases.
                        if (trackIndex < repeatCount)
                        {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if (trackIndex == repeatCount)
                        {
                            // trackIndex goes back to 1 so a later Play again gets five plays.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Page indexes 0 and 1 of the asset are shown.
        pdfView.fromAsset("hymn330.pdf")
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


        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(SheetMusic330.this, SheetMusic329.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Releasing here stops playback when the user moves to the previous hymn.
                if (mediaPlayer != null)
                {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(SheetMusic330.this, SheetMusic331.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // Next slides in from the right, the reverse of back.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null)
                {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
