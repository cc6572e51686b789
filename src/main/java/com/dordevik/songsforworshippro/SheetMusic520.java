/*
 * Displays a hymn score and links back to SheetMusic519 and forward to SheetMusic521 through the
 * inherited back and next buttons. Each button clears the inherited mediaPlayer before leaving.
 * Play shows the speed button and, only once userTouched is set, lazily builds a player for this
 * hymn's recording. It applies the shared playbackParams on newer devices and attaches a
 * completion listener. The listener counts plays in the inherited trackIndex and replays the track
 * until that count reaches four.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic520 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This screen passes pages(0, 1), and SheetMusic521 passes pages(1) on the same file. Keep
        // the two in step if the PDF changes.
        pdfView.fromAsset("hymn520m_521.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        // The back handler opens SheetMusic519 and finishes this screen, so the two are not both
        // kept.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic520.this, SheetMusic519.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // The animation is requested right after finish() so it applies to this switch,
                // sliding left to right for a backward move.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Releasing here stops the audio when the user leaves. The null check covers a
                // Play that was never tapped or a loop that already ended.
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // The next handler mirrors the back one, but it targets SheetMusic521 and reverses the
        // slide direction.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic520.this, SheetMusic521.class);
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
        // Until userTouched is true, the handler only shows speedFab.
        if(userTouched) {
            // The player is built on the first eligible tap only. After that the same instance is
            // started or resumed.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song520lk);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // setPlaybackParams exists from API 23; below that the track plays at its
                    // normal rate.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    int repeatLimit = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Suppose trackIndex is 1 at the first completion. Completions two and
                        // three move it to 3 and 4 and replay each time, and the fourth completion
                        // equals the limit. That gives four plays before release.
                        if (trackIndex < repeatLimit) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatLimit) {
                            // The count goes back to 1 and the player is freed and set to null, so
                            // the next Play begins again from scratch.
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
