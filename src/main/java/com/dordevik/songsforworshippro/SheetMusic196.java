/*
 * Shows the sheet music for one hymn as PDF pages and plays its audio track a set number of times.
 * Play keeps at most one MediaPlayer in the inherited mediaPlayer field. It applies the inherited
 * playbackParams and adds a listener that restarts the track until the inherited trackIndex
 * reaches the limit, then releases the player. The back and next buttons open the pages for hymns
 * 195 and 197, close this one and free the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic196 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        // The speed button is shown on every tap, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {

            // Later taps reuse the current player, and start() on a player that is already playing
            // keeps it playing, so a second track never stacks on top.
            if (mediaPlayer == null){
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song196l);
                // setPlaybackParams only exists from API 23, so older devices skip the speed
                // setting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 3 and trackIndex counting from 1, the track plays three
                    // times in all. After that the player is released.
                    int repeatCount = 3;
                    // Trace with repeatCount 3 and trackIndex 1: the first two completions restart
                    // the track and raise trackIndex to 2 and then 3, and the third resets it and
                    // releases the player.
                    public void onCompletion(MediaPlayer mp) {
                        // replay until the track has been played repeatCount times, then release
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }  else if(trackIndex == repeatCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            // With the field null, the next Play tap builds a new player instead
                            // of using the released one.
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


        // Shows pages 0 and 1 as one vertical, swipeable view with no gap between them;
        // SheetMusic197 shows page 1 of the same file.
        pdfView.fromAsset("hymn196m_197.pdf")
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
            public void onClick(View v) {
                // overridePendingTransition comes straight after startActivity and finish, where
                // Android applies it to this switch of pages.
                Intent intent = new Intent(SheetMusic196.this, SheetMusic195.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // Releasing stops the audio as the page closes, and nulling the field keeps the
                // state that Play checks correct.
                if(mediaPlayer !=null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            } });

        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic196.this, SheetMusic197.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                if(mediaPlayer !=null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            } });
    }

}
