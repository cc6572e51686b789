/*
 * Shows the second page of a PDF shared with the previous screen, plays this hymn's recording and
 * links to the adjacent hymn screens. The back and next listeners open the neighbouring activity,
 * finish this one, animate a slide and release any player in the inherited mediaPlayer field. Play
 * creates the player lazily and applies playbackParams on API 23 and up. The track then repeats
 * through a completion listener until the inherited trackIndex reaches five.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic603 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // pages(1) limits the view to the second page of the asset SheetMusic602 also opens.
        pdfView.fromAsset("hymn602m_603.pdf")
                .pages(1)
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

                Intent intent = new Intent(SheetMusic603.this, SheetMusic602.class);
                startActivity(intent);
                finish();

                Log.i("TAG", "Left to Right");

                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // The release comes after finish, so the player is freed as this screen leaves.
                if (mediaPlayer != null) {

                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic603.this, SheetMusic604.class);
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

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        // The userTouched gate stops any playback until it is set.
        if (userTouched) {

            if (mediaPlayer == null) {
                mediaPlayer = mediaPlayer.create(SheetMusic603.this, R.raw.song603l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // From trackIndex 1, completions 1 to 4 raise it to 2, 3, 4 and 5 with a
                    // replay each time, and completion 5 equals 5 and releases, so five plays.
                    // Above 5, nothing runs.
                    int repeatCount = 5;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //Remember to release the resources
                        if (trackIndex < repeatCount) {

                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Resetting to 1 gives the next created player the full five passes.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // An existing player resumes rather than restarting from the top.
            mediaPlayer.start();
        }
    }
}
