/*
 * Shows hymn 481 from a PDF shared with hymns 480 and 482 and plays its recording once. Play
 * creates a MediaPlayer on first use and starts it. With a repeat count of 1 and trackIndex at 1,
 * the first completion goes straight to the release branch, resets trackIndex and nulls
 * mediaPlayer. A later Play then creates a new player. Back and next move to hymns 480 and 482.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

//Song 481
public class SheetMusic481 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        // speedFab appears on each tap, even before userTouched allows playback.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                //Plays 1 time in total
                mediaPlayer = MediaPlayer.create(this, R.raw.song481lk);
                //If greater than or equal to Marshmallow
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With trackIndex at 1 the first test fails at once, so the first completion
                    // lands in the release branch: a single play.
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starting a paused player resumes it where it stopped rather than from the beginning.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hymns 480, 481 and 482 share one PDF; each screen passes different arguments to pages.
        pdfView.fromAsset("hymn481m_480_482.pdf")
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
                Intent intent3 = new Intent(SheetMusic481.this, SheetMusic480.class);
                SheetMusic481.this.startActivity(intent3);
                SheetMusic481.this.finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Null after the single play has ended, since the listener has already released
                // it.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next hymn, 482, reads the same PDF file but passes a different page
                // selection.
                Intent intent3 = new Intent(SheetMusic481.this, SheetMusic482.class);
                SheetMusic481.this.startActivity(intent3);
                SheetMusic481.this.finish();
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
