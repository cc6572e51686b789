/*
 * Shows two pages of a hymn PDF and plays its audio clip, with back and next buttons that link
 * this screen into a chain of sibling screens. Play builds one MediaPlayer only when needed and
 * stores it in the inherited mediaPlayer field, so a later call resumes that same player. A
 * completion listener replays the clip until the inherited trackIndex reaches the listener's
 * limit, then frees the player. Leaving by either button also frees it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic592 extends SheetMusicSuperClass {
    @Override
    public void Play(View view){
        // The speed control is made visible on every call, even when userTouched is false and
        // nothing plays.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // A null field means no player exists yet or the last one was released, so a fresh one
            // is built; otherwise the current player simply resumes.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(SheetMusic592.this, R.raw.song592lk);
                // setPlaybackParams exists only from API 23, so older devices play at normal
                // speed.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Completion listener
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // repeatCount belongs to this listener instance, so each newly created player
                    // starts with its own limit.
                    int repeatCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The one audio file is replayed: trackIndex counts up from
                        // 1 to repeatCount. With repeatCount 3, the file plays three times and is
                        // then released.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            // Seeking to zero first makes each repeat begin at the top of the
                            // clip.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if (trackIndex == repeatCount){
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

        // Pages 0 and 1 of the asset are loaded, scrolling vertically with no gap between them.
        pdfView.fromAsset("hymn592.pdf")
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
                Intent intent = new Intent(SheetMusic592.this, SheetMusic591.class);
                startActivity(intent);
                // finish() keeps the screens from piling up as the user steps through them, and
                // releasing in the same click stops the audio on the way out.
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
                Intent intent = new Intent(SheetMusic592.this, SheetMusic593.class);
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
