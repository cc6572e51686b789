/*
 * Presents a hymn's sheet music from a PDF, plays its recording once per verse when asked, and
 * moves to hymn 430 or 432. onCreate loads the PDF and registers the navigation listeners. Play
 * creates a single MediaPlayer on first use, and its completion listener loops the clip while
 * counting verses in the inherited trackIndex. Both navigation handlers release that shared player
 * and null the field.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic431 extends SheetMusicSuperClass {

    @Override
    public void Play(View view)
    {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            if (mediaPlayer == null) {
                // A new player is made only when the field is null, so a second tap resumes the
                // existing one.
                mediaPlayer = MediaPlayer.create(this, R.raw.song431l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) // API 23: MarshMallow
                {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From 1, trackIndex rises to 2 and then 3 with a replay at each step, so
                    // three plays happen before the third completion releases the player.
                    int lastVerse = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {


                        if (trackIndex < lastVerse) {
                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == lastVerse) {
                            // The reset to 1 prepares the count for the player built on the next
                            // Play.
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

        // Only the first two pages are loaded, opened at page 0 with vertical swiping.
        pdfView.fromAsset("hymn431.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false)
                .password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic431.this, SheetMusic430.class);
                startActivity(intent);
                finish();
                String direction = "Left to Right";
                Log.i("TAG", direction);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // This releases and nulls the player so that audio ends with this screen.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic431.this, SheetMusic432.class);
                startActivity(intent);
                finish();
                String direction = "Left to Right";
                Log.i("TAG", direction);

                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

    }
}
