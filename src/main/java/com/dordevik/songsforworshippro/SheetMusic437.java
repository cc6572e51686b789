package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Sheet for hymn 437. Its tune repeats six times, with links to sheets 436 and 438.
 */
public class SheetMusic437 extends SheetMusicSuperClass {
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                // The player is built lazily on the first Play and reused until it is released.
                mediaPlayer = MediaPlayer.create(this, R.raw.song437ll);
                // setPlaybackParams requires API 23, so older devices ignore the speed settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Six plays: trackIndex rises from 1 to 6 over five completions, and the sixth
                    // completion releases the player.
                    int repeatCount = 6;//number of times the tune is played

                    // replay from the start until the tune has played repeatCount times
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                            }
                        else if (trackIndex == repeatCount) {
                            // The reset to 1 keeps later rounds at six plays as well.
                            trackIndex = 1;
                            mediaPlayer.release();
                            // Clearing the reference makes the null check in Play create a new
                            // player.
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
        // The same PDF as SheetMusic436 is loaded here, but with a different pages argument.
        pdfView.fromAsset("hymn436m_437.pdf").pages(1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent previous = new Intent(SheetMusic437.this, SheetMusic436.class);
                startActivity(previous);
                SheetMusic437.this.finish();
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
                        Intent next = new Intent(SheetMusic437.this, SheetMusic438.class);
                        startActivity(next);
                        SheetMusic437.this.finish();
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
