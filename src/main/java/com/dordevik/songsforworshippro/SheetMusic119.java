/*
 * Renders the hymn119.pdf sheet and plays the song119 recording. Its completion listener counts
 * plays in the inherited trackIndex and releases the inherited mediaPlayer when the count is
 * reached. The back and next buttons switch to SheetMusic118 or SheetMusic120 with a slide, finish
 * this screen and free the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic119 extends SheetMusicSuperClass
{
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // Play is a no-op unless userTouched is true; the speed button shows regardless.
        if (userTouched) {

            if (mediaPlayer == null) {

                // Built on the first Play, or again after a completed run or navigation has set
                // the field to null.
                mediaPlayer = MediaPlayer.create(this, R.raw.song119);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 1 and trackIndex at 1, the first completion goes straight
                    // to the release branch, so the song plays once. Starting from 0, it would
                    // replay once first.
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp){

                        if (trackIndex < repeatCount) {

                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {

                            // Setting trackIndex back to 1 keeps the next run's count in step, and
                            // nulling the field makes Play build a new player.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The two-page PDF is shown vertically from page 0, with no password, no scroll handle and
        // no spacing between pages.
        pdfView.fromAsset("hymn119.pdf")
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

                Intent intent = new Intent(SheetMusic119.this, SheetMusic118.class);
                startActivity(intent);

                // The current sheet is finished so back navigation does not stack sheet
                // activities. The slide transition follows immediately, and the player is freed
                // afterwards.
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

                Intent intent = new Intent(SheetMusic119.this, SheetMusic120.class);
                startActivity(intent);

                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        
    }

}
