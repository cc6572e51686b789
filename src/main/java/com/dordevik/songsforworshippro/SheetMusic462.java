/*
 * Shows hymn 462 as sheet music from a PDF asset and plays its recording when asked, with two
 * buttons that replace this screen with the hymn before or after it. Play creates one MediaPlayer
 * on demand and keeps it in the inherited mediaPlayer field. The completion listener and both
 * navigation buttons release that player and set the field back to null, so the next Play builds a
 * new one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic462 extends SheetMusicSuperClass{

    /**
     * speedFab is shown on every call, but audio is touched only while userTouched is true. If a
     * player already exists, only start() runs, so its listener and the count in trackIndex carry
     * on.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song462k);
                // PlaybackParams and setPlaybackParams only exist from API 23, so older devices
                // play at the default rate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount = 1, the recording plays once and is then released.
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Each completion before the last page replays the same recording from the
                        // start. If trackIndex is already above repeatCount, neither branch runs
                        // and the player stays held.
                        if (trackIndex<repeatCount) {
                            trackIndex = trackIndex + 1;
                            // The callback's parameter is also named mediaPlayer, so the qualified
                            // SheetMusic462.this form is needed to reach the activity field that
                            // the release branch must reset to null.
                            SheetMusic462.this.mediaPlayer.seekTo(0);
                            SheetMusic462.this.mediaPlayer.start();
                        }
                        else if (trackIndex==repeatCount){
                            trackIndex = 1;
                            SheetMusic462.this.mediaPlayer.release();
                            SheetMusic462.this.mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, as Android requires of every onCreate; pdfView and the buttons are used
        // only after it.
        super.onCreate(savedInstanceState);

        // Shows pages 0 and 1 of a PDF it shares with SheetMusic463, which shows page 1 of the
        // same file. Pages scroll vertically with no gap between them.
        pdfView.fromAsset("hymn462m_463.pdf")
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


        //controllers
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() removes this screen, so SheetMusic461 takes its place instead of
                // stacking on top of it.
                Intent intent = new Intent(SheetMusic462.this, SheetMusic461.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                //this will make sure the media player is closed when this class is closed
                if (mediaPlayer != null) {
                    // Frees the player as the screen is left, so this hymn's audio does not run on
                    // under the next one. Setting the field to null stops later code from calling
                    // the released object.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes forward to SheetMusic463 and slides in from the right, the reverse of the
                // back button.
                Intent intent = new Intent(SheetMusic462.this, SheetMusic463.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                //this will make sure the media player is closed when this class is closed
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }

}
