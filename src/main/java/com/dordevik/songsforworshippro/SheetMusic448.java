/*
 * Shows the sheet music in hymn448.pdf and plays one audio track a set number of times in a row,
 * using the pdfView, buttons, player and counters inherited from SheetMusicSuperClass. The back
 * and next buttons open SheetMusic447 or SheetMusic449, close this screen and release any player
 * it holds. Play builds the player only when none exists. Its completion listener counts plays in
 * the shared trackIndex field and releases the player once the count is reached.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic448 extends SheetMusicSuperClass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // pages(0, 1) limits the viewer to the document's first two pages, shown as one vertical
        // swipeable list with no gap between them.
        pdfView.fromAsset("hymn448.pdf")
                .pages(0, 1).enableSwipe(true).swipeHorizontal(false)
                .enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false)
                .password(null).scrollHandle(null).enableAntialiasing(true)
                .spacing(0)
                .load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic448.this, SheetMusic447.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Releasing and nulling the player stops the audio when this screen is left, and
                // leaves no released instance in the field.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic448.this, SheetMusic449.class);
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

        // When userTouched is false, Play only reveals the speed button and no audio is created or
        // started.
        if (userTouched) {

            // An existing player is reused, so a second tap resumes the same track instead of
            // building another player.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song448l);
                // setPlaybackParams exists only from API 23 (M), so older devices play without the
                // inherited playbackParams.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // The track plays repeatCount times in a row. Starting from trackIndex 1, it
                    // plays 3 times, then the index resets.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // The parameter named mediaPlayer hides the field, so the field is reached
                        // through SheetMusic448.this. If trackIndex is already above repeatCount,
                        // neither branch runs and the player is kept.
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            SheetMusic448.this.mediaPlayer.seekTo(0);
                            SheetMusic448.this.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            SheetMusic448.this.mediaPlayer.release();
                            SheetMusic448.this.mediaPlayer = null;
                        }

                    }
                });

            }
            // This runs for a new player and for a reused one. After the last repeat the field is
            // null again, so the next tap builds a fresh player.
            mediaPlayer.start();

        }

    }
}
