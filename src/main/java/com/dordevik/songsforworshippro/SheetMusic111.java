/*
 * Shows hymn 111's sheet music from a PDF that it shares with SheetMusic112, and plays this hymn's
 * recording on request. The back and next buttons move to SheetMusic110 and SheetMusic112. The
 * player, trackIndex, userTouched, playbackParams and views are inherited shared state. Play
 * creates the player once, and with repeatCount 1 the listener frees it after a single pass when
 * trackIndex is 1. Both navigation handlers also free it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic111 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come first, because the superclass sets up pdfView and the two buttons used
        // below.
        super.onCreate(savedInstanceState);

        // This screen and SheetMusic112 load the same asset. Here page indexes 0 and 1 are shown,
        // while SheetMusic112 shows only index 1.
        pdfView.fromAsset("hymn111m_112.pdf")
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
                // The previous hymn opens and this screen finishes, so paging back and forth never
                // builds up a stack of hymn screens.
                Intent i = new Intent(SheetMusic111.this, SheetMusic110.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // This must directly follow startActivity and finish. The previous hymn slides in
                // from the left.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // The player is freed on leaving so that audio stops. Null-checking covers a tap
                // made before Play ever ran.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic111.this, SheetMusic112.class);
                startActivity(i);
                finish();
                // The direction is mirrored from back, so the next hymn enters from the right.
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }


    @Override
    public void Play(View view) {
        // The speed button is revealed even when userTouched is false.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            // Creation happens once. Later Play taps reuse the player and just call start().
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song111);

                // The speed from playbackParams applies only on API 23 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);       //setting the speed
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 1, the first completion goes straight to the reset branch:
                    // the track plays once and the player is freed.
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With a limit of 1, this replay branch runs only when trackIndex is below
                        // 1.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Because the reset leaves trackIndex at 1, every later cycle of this
                            // hymn ends after its first completion.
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
