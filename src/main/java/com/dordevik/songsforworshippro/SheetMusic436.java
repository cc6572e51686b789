/*
 * Loads the PDF that holds hymns 436 and 437 and plays hymn 436's tune three times for each Play
 * request. The back and next buttons switch to sheets 435 and 437. One inherited MediaPlayer is
 * created on demand in Play. Its listener either replays it from the start, advancing the
 * inherited trackIndex, or releases it after the last repeat. Both buttons also release any live
 * player before this screen goes away.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic436 extends SheetMusicSuperClass {
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // userTouched is an inherited flag, and only it decides whether playback happens.
        if (userTouched) {
            if (mediaPlayer == null) {
                // song436l is the raw audio resource bundled for this sheet; the create call also
                // prepares the player, so start can follow without a prepare step.
                mediaPlayer = MediaPlayer.create(this, R.raw.song436l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 3, the third completion, when trackIndex equals 3, ends
                    // playback and releases the player.
                    int repeatCount = 3;//number of times the tune is played

                    // replay from the start until the tune has played repeatCount times
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            // After completion the player sits at the end of the track, so
                            // seekTo(0) is needed before start to play it again from the top.
                            mediaPlayer.start();
                            }
                        else if (trackIndex == repeatCount) {
                            // Setting trackIndex back to 1 matters because the field outlives this
                            // player; otherwise the next Play would begin already at the limit.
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
        // This file is shared with SheetMusic437, which shows only page index 1 of it; here pages
        // 0 and 1 are both shown, starting at page 0.
        pdfView.fromAsset("hymn436m_437.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent previous = new Intent(SheetMusic436.this, SheetMusic435.class);
                startActivity(previous);
                // Finishing here means pressing the system back key from the previous sheet will
                // not return to this one.
                SheetMusic436.this.finish();
                // Apply custom animation (slide right)
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Release MediaPlayer when leaving this sheet
                if (mediaPlayer != null) {
                    // Nulling the field after release is what lets Play recognise that a new
                    // player must be built.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        Intent next = new Intent(SheetMusic436.this, SheetMusic437.class);
                        startActivity(next);
                        SheetMusic436.this.finish();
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
