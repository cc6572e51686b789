/*
 * Displays the hymn120.pdf sheet and plays song120l a fixed number of times. The inherited
 * mediaPlayer field holds at most one player, and the inherited trackIndex tracks how many plays
 * have finished. The back and next buttons open SheetMusic119 or SheetMusic121, finish this
 * activity and release any player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic120 extends SheetMusicSuperClass
{
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // Without userTouched, Play only shows the speed button.
        if (userTouched) {

            if (mediaPlayer == null) {

                // The player is created only while the field is null, which is true initially and
                // after every release in this class.
                mediaPlayer = MediaPlayer.create(this, R.raw.song120l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From trackIndex 1, the completions raise it to 2, 3 and 4 with a replay
                    // each, and the fourth completion releases the player: four plays in total.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp){

                        // No branch matches if trackIndex is above repeatCount, so the player
                        // stays alive without replaying.
                        if (trackIndex < repeatCount) {

                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {

                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;

                        }
                    }
                });

            }

            // This starts a freshly built player or resumes the one still held in the field.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The viewer shows pages 0 and 1 only, swiping vertically, with annotations off and
        // antialiasing on.
        pdfView.fromAsset("hymn120.pdf")
                .pages(0, 1)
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

                Intent intent = new Intent(SheetMusic120.this, SheetMusic119.class);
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
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic120.this, SheetMusic121.class);
                startActivity(intent);

                finish();
                Log.i("TAG", "Left to Right");
                // The slide goes right-to-left for next and left-to-right for back, and each is
                // set immediately after finish.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }
}
