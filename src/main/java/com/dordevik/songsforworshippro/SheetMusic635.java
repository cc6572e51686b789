/*
 * Shows hymn 635 as a two-page PDF and plays its audio, with buttons that step back to hymn 634
 * and forward to hymn 636. Play builds one MediaPlayer in the inherited mediaPlayer field only
 * when that field is null, and replays the clip while the shared trackIndex counter climbs to 3.
 * Both navigation handlers release the player and null the field, so the next Play starts fresh.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic635 extends SheetMusicSuperClass
{

    /**
     * Makes the speed button visible on every call, but plays only once userTouched is true; an
     * existing player is resumed rather than rebuilt.
     */
    @Override
    public void Play(View view)
    {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched)
        {
            if (mediaPlayer == null)
            {
                mediaPlayer = MediaPlayer.create(this, R.raw.song635l);
                // setPlaybackParams exists only from API 23, so older devices play at normal
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Counting from 1, the clip plays three times: trackIndex goes 1→2, 2→3, then
                    // 3 reaches the else branch.
                    int lastTrack = 3;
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
                            // Resetting to 1 and nulling the field lets the next Play rebuild; a
                            // trackIndex above lastTrack matches neither branch and leaves the
                            // player untouched.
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
        // Loads only pages 0 and 1, scrolling vertically with no gap between pages.
        pdfView.fromAsset("hymn635.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(SheetMusic635.this, SheetMusic634.class);
                startActivity(intent);

                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // finish() only schedules teardown, so the player can still be released here.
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
                Intent intent = new Intent(SheetMusic635.this, SheetMusic636.class);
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
