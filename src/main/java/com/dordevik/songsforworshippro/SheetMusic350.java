/*
 * Shows hymn 350 from the PDF asset it shares with hymn 349, and plays hymn 350's clip on request.
 * Play lazily creates a MediaPlayer and sets its speed on newer platforms. The completion
 * listener's limit equals the inherited trackIndex's reset value, so the first completion already
 * takes the release branch. The back and next buttons move to hymns 349 and 351, finishing this
 * activity and releasing any player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic350 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        // The speed button appears on every tap, including taps ignored because userTouched is
        // false.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // The null check reuses the player during a run and creates one after a release.
            if(mediaPlayer==null){
                // This page's clip is the raw resource song350.
                mediaPlayer = MediaPlayer.create(SheetMusic350.this, R.raw.song350);
                // setPlaybackParams is called only on API 23 or later, where the method exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // repeatCount 1: starting at trackIndex 1, the clip plays once and the player
                    // is then released, with no repeat.
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // From trackIndex 1 this test is false, because 1 is not below 1. The
                        // repeat branch is therefore reached only if the counter starts lower.
                        if(trackIndex<repeatCount){
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(trackIndex==repeatCount){
                            // The counter is restored to 1 and the player is released. The next
                            // Play then starts over with a new player.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // start() plays the clip whether the player was just created or already held.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // pages(1) displays only page index 1 of the shared asset, while hymn 349 displays indexes
        // 0 and 1.
        pdfView.fromAsset("hymn349m_350.pdf")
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
                // Opening hymn 349 and finishing this activity keeps a single hymn page on the
                // back stack.
                Intent i = new Intent(SheetMusic350.this,SheetMusic349.class);
                startActivity(i);
                finish();
                Log.i("TAG","Left to Right");
                // This slide pair marks backward navigation. The forward handler uses the mirrored
                // pair.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The player is released and nulled so playback ends with the page.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer =null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forward navigation to hymn 351 follows the same steps as the back handler.
                Intent i = new Intent(SheetMusic350.this,SheetMusic351.class);
                startActivity(i);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer =null;
                }
            }
        });

    }



}
