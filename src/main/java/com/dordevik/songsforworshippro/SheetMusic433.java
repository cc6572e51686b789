package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Sheet for hymn 433. Plays its tune a fixed number of times and links to sheets 432 and 434.
 */
public class SheetMusic433 extends SheetMusicSuperClass {
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                // A player is built only when none exists, so a second tap restarts the same
                // player instead of starting a second one.
                mediaPlayer = MediaPlayer.create(this, R.raw.song433lk);
                // setPlaybackParams exists only from API 23, so older devices play at the default
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With trackIndex starting at 1, completions raise it to 2, 3 and 4, and the
                    // fourth completion releases the player: four plays in all.
                    int repeatCount = 4;//number of times the tune is played

                    // replay from the start until the tune has played repeatCount times
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                            }
                        else if (trackIndex == repeatCount) {
                            // Resetting to 1 rather than 0 keeps the next Play at the same number
                            // of repeats.
                            trackIndex = 1;
                            mediaPlayer.release();
                            // Nulling the field makes the next Play build a fresh player instead
                            // of using a released one.
                            mediaPlayer = null;
                        }
                    }
                });
            }//endif
            mediaPlayer.start();
        }//end if
    }//end play

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pdfView.fromAsset("hymn433.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent previous = new Intent(SheetMusic433.this, SheetMusic432.class);
                startActivity(previous);
                SheetMusic433.this.finish();

                // Apply custom animation (slide right)
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Release MediaPlayer when leaving this sheet
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        Intent next = new Intent(SheetMusic433.this, SheetMusic434.class);
                        startActivity(next);
                        SheetMusic433.this.finish();
                        // Apply custom animation (slide left)
                        Log.i("TAG","Left to Right");
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Release MediaPlayer when leaving this sheet
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }//end on create
}
