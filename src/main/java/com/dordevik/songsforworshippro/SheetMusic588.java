/*
 * Shows a two-page hymn sheet from its own PDF asset and plays a bundled recording of it, with
 * back and next buttons that step through the neighbouring sheet activities. Play owns creation of
 * the inherited mediaPlayer, while the completion listener and both navigation handlers own its
 * release. Each releaser also nulls the field, which is how Play knows to build a new player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic588 extends SheetMusicSuperClass {

    /**
     * Makes the speed button visible first, then acts only when userTouched is set. With a player
     * already held, the block below is skipped and start simply continues it.
     */
    @Override
    public void Play(View view) {
            speedFab.setVisibility(View.VISIBLE);
            if (userTouched) {
                if (mediaPlayer == null) {

                    mediaPlayer = MediaPlayer.create(SheetMusic588.this, R.raw.song588l);
                    // Version guard: playback parameters cannot be set before API 23, so those
                    // devices use the default speed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mediaPlayer.setPlaybackParams(playbackParams);
                    }
                    // Replays the recording until repeatCount is reached, then releases the player
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        final int repeatCount = 5;
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // With repeatCount 5 and trackIndex starting at 1, the recording plays
                            // five times and then the player is freed.
                            if (trackIndex < repeatCount) {
                                trackIndex++;
                                mediaPlayer.seekTo(0);
                                mediaPlayer.start();
                            }else if (trackIndex == repeatCount) {
                                // Once five plays are done the counter goes back to 1 and the
                                // player is freed, so another Play repeats the full cycle.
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

        // Shows page indices 0 and 1 of the asset, stacked vertically with no spacing.
        pdfView.fromAsset("hymn588.pdf")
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

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the previous sheet and finishes this one so the back stack does not fill
                // with sheet screens.
                Intent n=new Intent(SheetMusic588.this,SheetMusic587.class);
                startActivity(n);
                finish();
                Log.i("TAG","Left to Right");

                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Frees the player when leaving so the recording stops; skipped when Play never
                // ran or the recording already finished its repeats.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent n=new Intent(SheetMusic588.this,SheetMusic589.class);
                startActivity(n);
                finish();
                Log.i("TAG","Left to Right");

                // Must come after startActivity and finish; the new screen enters from the right,
                // mirroring the back button.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });


    }

}
