/*
 * Shows hymn 336 and plays its audio six times in a row when the play control is used; back and
 * next lead to hymns 335 and 337. Play builds the inherited mediaPlayer only if it is null. A
 * completion listener replays it until trackIndex reaches six, and the navigation handlers release
 * it on exit. Each release is followed by nulling the field.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic336 extends SheetMusicSuperClass{
    @Override
    public void Play(View view) {
        // This runs before the userTouched check, so the speed button appears even when playback
        // is skipped.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched){
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic336.this, R.raw.song336l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }


                // replay the song until it has played repeatCount times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // trackIndex 1 through 5 each replay, and the completion at 6 stops the loop,
                    // for six plays.
                    int repeatCount = 6;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex++;

                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {

                            // The count is reset before release so that the next Play starts again
                            // at 1.
                            trackIndex = 1; //reset the play count
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts the player whether it was just created or already existed.
            mediaPlayer.start();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // load the sheet music PDF
        pdfView.fromAsset("hymn336.pdf")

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
                // This intent opens the previous hymn, and the activity is finished right after so
                // this screen leaves the back stack.
                Intent intent = new Intent(SheetMusic336.this, SheetMusic335.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic336.this, SheetMusic337.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
