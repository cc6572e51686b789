/*
 * Shows a hymn score taken from the PDF it shares with SheetMusic520. The back button goes to
 * SheetMusic520 and the next button to SheetMusic522, and each first ends this screen and frees
 * the inherited player. Play reveals speedFab and acts only when userTouched is set. It creates a
 * player for this hymn's recording if none exists, applies playbackParams where the API allows,
 * and hooks up a repeat listener. With repeatLimit at 1, that listener releases the player after a
 * single play unless trackIndex is below 1.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic521 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // pages(1), unlike the pages(0, 1) used by neighbouring screens, is what sets this screen
        // apart from SheetMusic520 on the shared file.
        pdfView.fromAsset("hymn520m_521.pdf").pages(1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        // Going back returns to SheetMusic520, the screen that shares this PDF, and finishes this
        // one.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic521.this, SheetMusic520.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // Called immediately after finish() so that the left-to-right slide is applied to
                // this transition.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Freeing the player here stops the audio on exit. Setting it to null keeps the
                // reference from pointing at a released instance.
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // Same steps as the back handler, toward SheetMusic522 with the opposite slide.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic521.this, SheetMusic522.class);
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
        // Without userTouched, only the speed button is shown and no audio starts.
        if(userTouched) {
            // Lazy creation, so repeated taps resume the same player instead of stacking new ones.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song521);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // Speed and pitch parameters are only set on API 23 (M) and above.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    int repeatLimit = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatLimit 1 and trackIndex 1, the first completion skips the
                        // replay branch and takes the equality branch, so the song plays once. A
                        // trackIndex of 0 would give one replay first.
                        if (trackIndex < repeatLimit) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatLimit) {
                            // The count is reset and the player released, so the next Play builds
                            // a new player.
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
