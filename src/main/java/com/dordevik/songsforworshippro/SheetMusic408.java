/*
 * Shows the first two pages of a hymn PDF asset and plays a matching audio track a single time per
 * Play. onCreate calls the superclass first so the inherited pdfView, buttons, speedFab and
 * mediaPlayer exist before it uses them. The back and next handlers go to SheetMusic407 and
 * SheetMusic409, finishing this activity and releasing the player after starting the target. Play
 * builds the player lazily and attaches a completion listener that resets the inherited trackIndex
 * and frees the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic408 extends SheetMusicSuperClass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The asset holds this hymn alone, read as pages 0 and 1 with no spacing between pages.
        pdfView.fromAsset("hymn408.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(SheetMusic408.this, SheetMusic407.class);
                SheetMusic408.this.startActivity(myIntent);
                SheetMusic408.this.finish();
                Log.i("TAG",  "Left to Right");
                // The left-side pair animates a backward move; the next handler swaps in the
                // right-side pair.
                SheetMusic408.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(SheetMusic408.this,SheetMusic409.class);
                SheetMusic408.this.startActivity(myIntent);
                SheetMusic408.this.finish();
                Log.i("TAG","Left to Right");
                SheetMusic408.this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

                // Releasing ends any playback from this screen before it goes away; the field is
                // then nulled so it is not reused.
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
        if (userTouched) {
            if (mediaPlayer == null) {
                // MediaPlayer.create returns a prepared player, which is why start can follow
                // without a prepare call.
                mediaPlayer = MediaPlayer.create(this, R.raw.song408k);
                // Playback parameters need API 23
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // With repeatCount 1 and trackIndex at 1, completion releases the player
                        // immediately. The track plays once and trackIndex stays 1 for the next
                        // Play.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            SheetMusic408.super.mediaPlayer.seekTo(0);
                            SheetMusic408.super.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            SheetMusic408.super.mediaPlayer.release();
                            // Assigning through the qualified super form clears the inherited
                            // field, not the shadowing listener parameter, so the next Play makes
                            // a fresh player.
                            SheetMusic408.super.mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }
}
