/*
 * Shows this hymn from the PDF file it shares with screen 472 and plays its own track on request.
 * Back and next move to screens 472 and 474. Play keeps a single MediaPlayer in the shared
 * mediaPlayer field, created only when the field is null. The completion listener replays the
 * track while trackIndex is below the repeat count, then resets the index and releases the player.
 * Navigating either way finishes this screen and frees the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic473 extends SheetMusicSuperClass {

    /**
     * Audio starts only once userTouched is true; otherwise the call only shows the speed button.
     * An existing player is resumed rather than rebuilt.
     */
    @Override
    public void Play (View view){

        speedFab.setVisibility(View.VISIBLE);

        if (userTouched == false) {
        } else {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic473.this, R.raw.song473l);
                // playbackParams can only be set on API 23 (M) or later, so earlier releases play
                // at normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting with trackIndex at 1, completions take it through 2, 3, 4 and 5,
                    // seeking to 0 and restarting each time. The completion at 5 resets it to 1
                    // and releases the player, so this track is heard five times, the most on
                    // these screens.
                    int repeatCount = 5;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // replay from the start until the repeat count is reached, then release
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();;
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            // Nulling the field signals Play to create a new player and begin
                            // counting again.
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
        // Same file as screen 472 but with pages(1) instead of pages(0, 1), so this screen opens a
        // different selection of the shared PDF.
        pdfView.fromAsset("hymn472m_473.pdf").pages(1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic473.this, SheetMusic472.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
                // Release here so this hymn's audio does not keep playing after the move to screen
                // 472.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic473.this, SheetMusic474.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
