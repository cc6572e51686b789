/*
 * Shows one hymn's sheet music from a PDF asset and plays its tune on request, with buttons that
 * step to the sheets for 433 and 435. Play builds one MediaPlayer in the inherited mediaPlayer
 * field. Its completion listener replays the tune and counts plays in the inherited trackIndex.
 * Both navigation handlers release that player and set the field to null. The listener leaves the
 * same state after the last play, so a later Play call always starts a fresh player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic434 extends SheetMusicSuperClass {
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Nothing plays until userTouched is set, though the speed button above is shown on every
        // call.
        if (userTouched) {
            // Null here means either no player was made yet or the last one was released;
            // otherwise the existing player is reused, so tapping again resumes it instead of
            // creating a second one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song434l);
                // setPlaybackParams only exists from API 23 (M), so older devices ignore
                // playbackParams and play at normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // trackIndex goes 1, 2, 3, 4 across completions, and the fourth completion ends
                    // playback.
                    int repeatCount = 4;//number of times the tune is played

                    // replay from the start until the tune has played repeatCount times
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                            }
                        else if (trackIndex == repeatCount) {
                            // Resetting to 1 together with nulling the field lets the next Play
                            // create a new player and count four plays again.
                            trackIndex = 1;
                            mediaPlayer.release();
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
        // pages(0, 1) shows the first two pages of the asset in that order, scrolled vertically,
        // with no gap between them and opening at the first.
        pdfView.fromAsset("hymn434.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent previous = new Intent(SheetMusic434.this, SheetMusic433.class);
                SheetMusic434.this.startActivity(previous);
                SheetMusic434.this.finish();
                // Apply custom animation (slide right)
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Releasing here stops this sheet's tune so it does not keep sounding under the
                // next sheet.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        Intent next = new Intent(SheetMusic434.this, SheetMusic435.class);
                        startActivity(next);
                        SheetMusic434.this.finish();
                        // Apply custom animation (slide left)
                        Log.i("TAG","Left to Right");
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                        if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }//end on create
}
