/*
 * Loads pages 0 and 1 of a score asset and plays its track twice, with back to SheetMusic127 and
 * next to SheetMusic129. Play reaches the MediaPlayer only after userTouched is set; it builds the
 * player once and resumes it on later calls. The completion listener uses the shared trackIndex as
 * a play counter and releases the player after the last play. Both buttons release the player when
 * they leave.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic128 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        // Shown before the touch check, so the control appears even when playback is skipped.
        speedFab.setVisibility(View.VISIBLE);
        if (!userTouched){
            return;
        }else {
            if (mediaPlayer == null) {
                // Starting from trackIndex 1: the first completion makes it 2 and replays, and the
                // second sees 2 equal to repeatCount and releases, so the track plays twice.
                int repeatCount = 2;
                mediaPlayer = MediaPlayer.create(this, R.raw.song128l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // Speed settings apply only from API 23, the level where setPlaybackParams was
                    // added.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            // Rewinding before start makes the repeat begin at the opening instead
                            // of the end.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if (trackIndex == repeatCount ) {
                            // Restoring 1 and nulling the field together make the next Play start
                            // a fresh counted run.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                    }
                });
            }
            // For a player that already exists this resumes from where it paused.
            mediaPlayer.start();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This score file is shared with SheetMusic129, which passes different arguments to pages.
        pdfView.fromAsset("hymn128m_129.pdf")
                .pages(0,1)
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

        // Back slides in from the left, next from the right; finish comes before the animation
        // override.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic128.this,SheetMusic127.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                // The null check skips release when no player was built or the last play already
                // released it.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic128.this,SheetMusic129.class);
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
