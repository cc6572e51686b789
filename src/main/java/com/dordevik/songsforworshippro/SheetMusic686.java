/*
 * Shows one hymn's sheet music and plays its recording. onCreate loads pages of a bundled PDF
 * asset into the inherited viewer and wires the back and next buttons, which open SheetMusic685
 * and SheetMusic687. Play creates a MediaPlayer for R.raw.song686 on first use and reuses it until
 * completion handling or navigation releases it. Releasing also sets the inherited field to null,
 * so the next Play builds a fresh player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic686 extends SheetMusicSuperClass {

    /**
     * This class never assigns pdfView, the buttons or the player fields; they come from the
     * superclass, so super.onCreate runs before any of them are used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);



        // This PDF is shared with SheetMusic687 and SheetMusic688; each class passes its own value
        // to pages, so change the asset name in all three together.
        pdfView.fromAsset("hymn687m_686_688.pdf")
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

                // finish after startActivity drops this screen from the back stack, so stepping
                // through hymns does not pile up activities.
                Intent intent = new Intent(SheetMusic686.this,SheetMusic685.class);
                startActivity(intent);
                finish();
                Log.i("TAG","Left to Right");
                // Set right after the switch so the slide applies to it: back slides the new
                // screen in from the left, next from the right.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The player is null if Play never ran with userTouched set, or if completion
                // already released it, so the check covers both.
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic686.this,SheetMusic687.class);
                startActivity(intent);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

    @Override
    public void Play(View v){
        // The speed button is shown on every call, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // If a player already exists, paused or playing, only the start call below runs, which
            // resumes it instead of creating a second one.
            if(mediaPlayer == null){
                mediaPlayer = MediaPlayer.create(this, R.raw.song686);
                // setPlaybackParams exists only from API 23, so older devices play at normal
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the song until playLimit is reached, then frees the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // trackIndex is a superclass field and keeps its value between players.
                    // Starting at 0, the first completion raises it to 1 and restarts from 0, so
                    // the song plays twice. The second completion resets it to 1 and releases the
                    // player, and a later player then plays only once. Above 1 neither branch runs
                    // and the player is kept.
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
            // Starts the new player, or resumes the existing one.
            mediaPlayer.start();

        }

    }

}
