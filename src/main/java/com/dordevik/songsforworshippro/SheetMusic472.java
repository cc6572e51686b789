/*
 * Displays the sheet music for this hymn from a combined PDF shared with screen 473 and plays the
 * hymn's own track. Back and next go to screens 471 and 473. Play lazily creates the MediaPlayer
 * in the inherited field. A completion listener restarts the track, counting in trackIndex, until
 * the repeat count is reached and then releases it. Both navigation handlers open the adjacent
 * screen, finish this one and release the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic472 extends SheetMusicSuperClass {

    /**
     * Nothing plays while userTouched is false; only speedFab becomes visible. A second call with
     * a live player calls start on it instead of creating another.
     */
    @Override
    public void Play (View view){

        speedFab.setVisibility(View.VISIBLE);

        if (userTouched == false) {
        } else {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic472.this, R.raw.song472l);
                // Custom playback speed is set only on API 23 (M) and above; older devices use the
                // default rate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // If trackIndex is 1 at the start, completions step it to 2 and then 3 with a
                    // restart each time. The completion at 3 resets it to 1 and releases the
                    // player, so this hymn plays three times.
                    int repeatCount = 3;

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
                            // With the field null again, the next Play call builds a fresh player
                            // and restarts the count.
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
        // The first two arguments to pages differ from screen 473, which opens the same combined
        // PDF with a single argument.
        pdfView.fromAsset("hymn472m_473.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic472.this, SheetMusic471.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
                // Releasing on exit stops this hymn's audio once the screen is left and clears the
                // field for any later use.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic472.this, SheetMusic473.class);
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
