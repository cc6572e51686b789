/*
 * Shows the first screen of a PDF shared with the next two hymn screens and plays R.raw.song689.
 * onCreate loads the asset into the inherited viewer. Back opens SheetMusic688 and next opens
 * SheetMusic690, each finishing this screen and freeing the player. Play creates the player only
 * when none exists. Its completion listener uses the shared trackIndex to choose between one
 * replay and releasing the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic689 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // Inherited fields used below are not set in this class, so the superclass call goes
        // first.
        super.onCreate(savedInstanceState);





        // This screen begins the PDF that SheetMusic690 and SheetMusic691 also open, passing 0 to
        // pages.
        pdfView.fromAsset("hymn690m_689_691.pdf")
                .pages(0)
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

                // Back crosses to SheetMusic688, which opens a different PDF asset.
                Intent intent = new Intent(SheetMusic689.this,SheetMusic688.class);
                startActivity(intent);
                // Finishing keeps the back stack from growing as the user walks through hymns.
                finish();
                Log.i("TAG","Left to Right");
                // Called after the switch so the left-to-right slide applies to it.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Frees the audio when leaving. The field is cleared so a released player is never
                // started.
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic689.this,SheetMusic690.class);
                startActivity(intent);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Same cleanup on the forward path; skipped when nothing was played.
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

    @Override
    public void Play(View v){
        // The speed button becomes visible on any call, before the userTouched check.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // Creates the player only once per life of the field; later calls fall through to
            // start and resume it.
            if(mediaPlayer == null){
                mediaPlayer = MediaPlayer.create(this, R.raw.song689);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Speed settings apply only on API 23+; earlier versions skip them.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the song until playLimit is reached, then frees the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Traced with trackIndex 0: the first completion sets it to 1, seeks to 0 and
                    // restarts. The second completion sets it to 1 again and releases the player,
                    // so the next Play builds a new one.
                    int playLimit = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(trackIndex < playLimit){
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        }else if (trackIndex == playLimit){
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });

            }
            // Begins or resumes playback.
            mediaPlayer.start();

        }

    }

}
