/*
 * Shows this hymn's sheet music on two pages and plays its recording once per Play request. The
 * inherited mediaPlayer field is shared by Play, the completion listener and the two navigation
 * handlers. Play makes a player only when the field is null, and the listener and the handlers
 * release it and clear the field again. The shared trackIndex is returned to 1 when playback ends.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic529 extends SheetMusicSuperClass {

    /**
     * The speed button becomes visible on every call, but nothing plays unless userTouched is set.
     * A held player is started as is; otherwise a new player for this track is built first.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song529);
                // setPlaybackParams is only available from API 23 (M), so earlier devices skip the
                // speed setting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // With repeatCount 1 and trackIndex starting at 1, the first completion goes
                // straight to the release branch. The track plays once.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            SheetMusic529.this.mediaPlayer.seekTo(0);
                            SheetMusic529.this.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Nulling the field after release matters, because a released player
                            // cannot be started again and the next Play tests for null to decide
                            // whether to build a new one.
                            trackIndex = 1;
                            SheetMusic529.this.mediaPlayer.release();
                            SheetMusic529.this.mediaPlayer = null;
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
        // Both pages of the asset are shown, opening on page index 0.
        pdfView.fromAsset("hymn529.pdf")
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

        // Opens the previous sheet and closes this one, then releases any player so this hymn's
        // audio does not keep running. The transition follows finish directly so that it takes
        // effect.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(SheetMusic529.this, SheetMusic528.class);
                SheetMusic529.this.startActivity(i);
                SheetMusic529.this.finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // Same steps toward the next sheet, with the slide reversed.
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(SheetMusic529.this, SheetMusic530.class);
                SheetMusic529.this.startActivity(i);
                SheetMusic529.this.finish();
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
