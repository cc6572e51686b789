/*
 * Presents a hymn score from a PDF whose asset name also mentions hymn 527. The back button leads
 * to SheetMusic525 and the next button to SheetMusic527, and each first finishes this screen and
 * frees the inherited mediaPlayer. Play shows speedFab and, only after userTouched is set, lazily
 * builds the player for this hymn. It applies the shared playback parameters on API 23 and above.
 * Its completion listener lets the track run twice before resetting trackIndex and releasing the
 * player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic526 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full page range pages(0, 1) is passed, like most neighbours and unlike SheetMusic521.
        pdfView.fromAsset("hymn526m_527.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        // Back opens SheetMusic525 and finishes this screen so only one is kept.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic526.this, SheetMusic525.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // Placed after startActivity and finish so that the left-to-right slide animates
                // this change.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The player is released when the screen is left, then set to null so no released
                // instance is kept.
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // Next mirrors back: it goes to SheetMusic527 and slides right to left.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic526.this, SheetMusic527.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }

    @Override
    public void Play(View v) {

        speedFab.setVisibility(View.VISIBLE);
        // If userTouched is unset, only the speed button is made visible.
        if(userTouched) {
            // Built once and then reused; further taps resume it through start().
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song526lk);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // setPlaybackParams requires API 23 (M); on older devices the track plays at
                    // its normal rate.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    int repeatLimit = 2;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatLimit 2 and trackIndex at 1, the first completion raises the
                        // count to 2 and replays the track. The second completion equals the limit
                        // and releases the player, so two plays in total.
                        if (trackIndex < repeatLimit) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatLimit) {
                            // Resetting trackIndex to 1 and setting the player to null prepares a
                            // new player and a fresh count for the next Play.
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

}
