/*
 * Shows hymn 152's sheet music from a PDF asset and plays its audio on request, as one screen in a
 * chain whose back and next buttons lead to the screens for hymns 151 and 153. Play builds at most
 * one MediaPlayer at a time in the inherited mediaPlayer field and gives it a completion listener
 * that replays the track using the shared trackIndex counter. Each navigation handler starts the
 * neighbour screen, finishes this one and then releases the player, setting the field back to null
 * so that a later Play builds a new one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic152 extends SheetMusicSuperClass {
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // Unless userTouched is set, Play only reveals the speed button and plays nothing.
        if(userTouched) {

            // When a player already exists it is reused, so a second tap resumes the same track
            // instead of starting a second, overlapping player.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song152l);

                // setPlaybackParams exists only from API 23, so on older devices the track plays
                // at normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    //replay from the start until trackIndex reaches repeatCount, then release the player

                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Starting from trackIndex 1, the first two completions raise it to 2 and
                        // then 3 and replay each time, and the third completion resets it and
                        // releases the player, so the hymn sounds three times in all.
                        if (trackIndex < repeatCount){

                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount){

                            trackIndex = 1;
                            mediaPlayer.release();
                            // Clearing the field makes the next Play call build a fresh player
                            // rather than use a released one.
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

        // Hymns 152 and 153 read the same PDF file, and each screen passes its own argument to
        // pages.
        pdfView.fromAsset("hymn152m_153.pdf")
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

//back button onclick event
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent backButtonIntent = new Intent(SheetMusic152.this, SheetMusic151.class);
                startActivity(backButtonIntent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                //stop the music playback
                if (mediaPlayer != null){

                    // Without this release the audio would keep playing after the screen has
                    // finished.
                    mediaPlayer.release();
                    mediaPlayer = null;

                }

            }
        });



//next button onclick event
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent nextButtonIntent = new Intent(SheetMusic152.this, SheetMusic153.class);
                startActivity(nextButtonIntent);
                finish();
                Log.i("TAG", "Left to Right");
                // Next slides the new screen in from the right, the mirror image of the back
                // animation.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                //stop the music playback
                if (mediaPlayer != null){

                    mediaPlayer.release();
                    mediaPlayer = null;

                }

            }
        });
    }


}
