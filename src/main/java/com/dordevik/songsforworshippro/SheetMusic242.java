/*
 * Renders the second page of a PDF shared with hymns 240 and 241 and plays this hymn's recording
 * five times. onCreate shows that page and sets the back and next buttons to open screens 241 and
 * 243. Each button releases any player. Play creates the MediaPlayer on first use and keeps it
 * through the repeat cycle; the inherited trackIndex counts the passes.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic242 extends SheetMusicSuperClass {

    @Override
    public void Play(View v){
        // The speed button is made visible before checking whether the user has touched the
        // screen.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Lazy creation keeps a single player per cycle; taps while it exists just call start
            // on it.
            if(mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song242l);

                // setPlaybackParams is only called on API 23 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Replays the song until it has played repeatCount times, then resets the counter and releases the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 5; // Set the desired repeat count

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // repeatCount 5 means counter values 1 through 4 each trigger a seek to 0
                        // and another start, and the completion at 5 resets and releases, giving
                        // five plays from a counter of 1.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // After this, the field is null, so the next Play builds a new player.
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

        // pages(1) picks only the second page of the shared file, and defaultPage(0) then refers
        // to that single shown page.
        pdfView.fromAsset("hymn241m_240_242.pdf").pages(1).enableSwipe(true)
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
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic242.this, SheetMusic241.class);
                startActivity(intent);
                // Finishing here stops finished hymn screens from accumulating.
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);

                // Release and null stop the audio and let a later screen start cleanly.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }


            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic242.this, SheetMusic243.class);
                startActivity(intent);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });
    }
}
