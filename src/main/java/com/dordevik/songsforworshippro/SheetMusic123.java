/*
 * Shows a score from a PDF asset and plays one bundled audio track for it, with back and next
 * buttons that step to the neighbouring sheet activities. Play builds a MediaPlayer only when none
 * exists and applies the shared playback parameters. It counts finished plays in the inherited
 * trackIndex and releases the player once trackIndex reaches repeatCount. Both navigation handlers
 * release any live player before leaving, so audio stops with the activity.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic123 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        // The speed control is shown on every call, even when the early return below skips
        // playback.
        speedFab.setVisibility(View.VISIBLE);
        if (!userTouched){
            return;
        }else {
            // A new player is built only when the field is null; otherwise the start call at the
            // end resumes the existing player.
            if (mediaPlayer == null) {
                // With repeatCount 1 and trackIndex at 1, the first completion takes the else
                // branch, so the track plays once and the player is released.
                int repeatCount = 1;
                mediaPlayer = MediaPlayer.create(this, R.raw.song123);
                // setPlaybackParams exists only from API 23 (Android M), so older devices play at
                // normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if (trackIndex == repeatCount ) {
                            // Resetting to 1 lets the next set of plays count from the start, and
                            // the null field makes the next Play call build a fresh player.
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
        // pages(1) keeps only the page at zero-based index 1, so defaultPage(0) opens on that
        // single page.
        pdfView.fromAsset("hymn122m_123.pdf")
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

        // Each handler starts the neighbour, finishes this activity, then sets the slide animation
        // for that switch.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic123.this,SheetMusic122.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                // The null check covers a Play that never ran or a player already released after
                // its last repeat.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic123.this,SheetMusic124.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
