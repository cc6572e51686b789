/*
 * Shows hymn 641 as a two-page PDF and plays its audio, with buttons leading to hymns 640 and 642.
 * Play builds the player into the inherited mediaPlayer field only when it is null, and the
 * completion listener replays the clip until trackIndex reaches 4, giving four passes. Leaving in
 * either direction releases the player and clears the field, so the next Play creates a new one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic641 extends SheetMusicSuperClass
{

    /**
     * Reveals the speed button each call; sound requires userTouched, and an existing player
     * resumes instead of being recreated.
     */
    @Override
    public void Play(View view)
    {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched)
        {
            if (mediaPlayer == null)
            {
                mediaPlayer = MediaPlayer.create(this, R.raw.song641l);
                // setPlaybackParams exists only from API 23, so lower versions keep normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting at 1, the clip is heard four times: 1→2, 2→3, 3→4, then 4 releases.
                    int lastTrack = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp)
                    {
                        if (trackIndex < lastTrack)
                        {
                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if (trackIndex == lastTrack)
                        {
                            // Back to 1 with a null field means the next Play rebuilds; a
                            // trackIndex above 4 fits neither branch.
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
        // Loads just pages 0 and 1, vertical scrolling, no page gap.
        pdfView.fromAsset("hymn641.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(SheetMusic641.this, SheetMusic640.class);
                startActivity(intent);

                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Release still runs here because finish() only schedules the Activity's
                // destruction.
                if (mediaPlayer != null)
                {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(SheetMusic641.this, SheetMusic642.class);
                startActivity(intent);

                finish();
                Log.i("TAG", "Left to Right");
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
