/*
 * Shows the bundled hymn047.pdf and plays the matching audio track when asked. Back and next
 * buttons step to screens 46 and 48. Play builds a MediaPlayer on demand in the shared mediaPlayer
 * field. Its completion listener uses trackIndex to count replays before releasing the player.
 * Both navigation handlers open the neighbouring screen, finish this one and release any player,
 * so audio stops when the screen is left.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic47 extends SheetMusicSuperClass {

    /**
     * Unless userTouched is set, this only reveals speedFab. While a player already exists, a
     * repeat call just calls start on that same player instead of building another.
     */
    @Override
    public void Play (View view){

        speedFab.setVisibility(View.VISIBLE);

        if (userTouched == false) {
        } else {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic47.this, R.raw.song47lk);
                // Playback parameters such as speed can only be applied on API 23 (M) and later,
                // so older devices play at the normal rate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // If trackIndex is 1 when playback begins, completions move it to 2, 3 and 4
                    // with a restart each time. The completion at 4 resets it to 1 and releases
                    // the player, so the track is heard four times.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // replay from the start until the repeat count is reached, then release
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();;
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            // Nulling the field lets the next Play call build a fresh player and
                            // count again from 1.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pdfView.fromAsset("hymn047.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic47.this, SheetMusic46.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
                // Releasing and nulling here means the player belongs to no screen once this one
                // is finished.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic47.this, SheetMusic48.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
