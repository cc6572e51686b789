/*
 * Hymn 501's screen, which shows the first pages of a PDF shared with hymn 502 and plays the
 * song501lk recording on request. Play makes the player only when mediaPlayer is null and
 * otherwise starts the existing one. The completion listener replays the track while trackIndex is
 * below repeatCount and then frees the player. The back and next handlers also free it before
 * moving to hymns 500 and 502.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Hymn 501 shares its PDF with hymn 502. Only the arguments passed to pages differ between the two
 * screens.
 */
public class SheetMusic501 extends SheetMusicSuperClass {


    @Override
    public void Play (View view){

        speedFab.setVisibility(View.VISIBLE);
        // A tap before userTouched is set does nothing beyond showing the speed control.
        if (userTouched) {
            if (mediaPlayer==null) {
                mediaPlayer = MediaPlayer.create(this,R.raw.song501lk);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {mediaPlayer.setPlaybackParams(playbackParams);}
                // Replay the track until repeatCount runs are done, then release the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Four plays from a trackIndex of 1: it becomes 2, 3 and 4 on the first three
                    // completions, and the fourth completion releases the player.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The track is restarted from the start on each completion while the count
                        // is below repeatCount.
                        if (trackIndex < repeatCount){
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else if (trackIndex == repeatCount){
                            trackIndex = 1;
                            mediaPlayer.release();
                            // With the field null again, the next tap on play builds a new player
                            // from the raw resource.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // A player created just above starts from the beginning, while an existing paused one
            // continues.
            mediaPlayer.start();
        }
    }




    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same file, hymn501m_502.pdf, is also opened by SheetMusic502, with pages(1) there
        // instead of pages(0, 1).
        pdfView.fromAsset("hymn501m_502.pdf").pages(0, 1).enableSwipe(true)
                .swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back target is hymn 500, with the left slide animation below.
                Intent intent = new Intent(SheetMusic501.this, SheetMusic500.class);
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
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic501.this, SheetMusic502.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                // The release comes after the next screen is started, so the track stops once the
                // switch is under way.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }
}
