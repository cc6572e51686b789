/*
 * Shows sheet music from hymn449m_450.pdf and plays one audio track a fixed number of times,
 * through fields inherited from SheetMusicSuperClass. The back and next buttons open SheetMusic448
 * or SheetMusic450, finish this activity and release the current player. Play creates the player
 * lazily and hands the repeat logic to a completion listener. That listener shares the trackIndex
 * counter with the superclass and releases the player after the last play.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic449 extends SheetMusicSuperClass {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hymn449m_450.pdf is the same file that SheetMusic450 loads, with different arguments to
        // pages.
        pdfView.fromAsset("hymn449m_450.pdf")
                .pages(0, 1).enableSwipe(true).swipeHorizontal(false)
                .enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false)
                .password(null).scrollHandle(null).enableAntialiasing(true)
                .spacing(0)
                .load();

        // The slide_in_left/slide_out_right pair makes the previous hymn appear to enter from the
        // left.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic449.this, SheetMusic448.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The player is released after the next screen has been started, and it is nulled
                // so this activity's field never points at a released instance.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // The next button mirrors the back button, using the opposite slide animations.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic449.this, SheetMusic450.class);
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

    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // Play does its work only after userTouched is set. Otherwise the speed button is the only
        // visible effect.
        if (userTouched) {

            // A player is built only when the field is null, so repeated taps never stack several
            // players on the same track.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song449l);
                // Playback speed and pitch settings need API 23 (M) or later, so they are skipped
                // below that level.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 3 and trackIndex starting at 1, the track repeats until it
                    // has played 3 times.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // A trace of the rule: trackIndex 1 restarts the track and becomes 2, 2
                        // restarts it and becomes 3, and 3 resets the counter and frees the
                        // player. A value above 3 matches neither branch.
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            SheetMusic449.this.mediaPlayer.seekTo(0);
                            SheetMusic449.this.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Putting trackIndex back to 1 lets the next Play start a full new
                            // round of repeats.
                            trackIndex = 1;
                            SheetMusic449.this.mediaPlayer.release();
                            SheetMusic449.this.mediaPlayer = null;
                        }

                    }
                });

            }
            // Starts either the new player or the existing one kept in the field.
            mediaPlayer.start();

        }

    }
}
