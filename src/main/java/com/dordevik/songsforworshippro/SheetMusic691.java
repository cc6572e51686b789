/*
 * Shows the last screen of a PDF shared with SheetMusic689 and SheetMusic690 and plays
 * R.raw.song691. onCreate loads that asset into the inherited viewer. Back opens SheetMusic690 and
 * next opens SheetMusic692, and each finishes this screen and frees the player. Play builds one
 * MediaPlayer when the inherited field is empty, sets its speed on API 23+, and starts or resumes
 * it. Replays are counted through the shared trackIndex.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic691 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // The viewer, buttons and player fields are inherited and not set here, so this call must
        // precede their use.
        super.onCreate(savedInstanceState);



        // This is the final screen on this PDF after SheetMusic689 and SheetMusic690; it passes 1
        // to pages.
        pdfView.fromAsset("hymn690m_689_691.pdf")
                .pages(1)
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

                // Back goes to SheetMusic690, the screen before this one on the same PDF.
                Intent intent = new Intent(SheetMusic691.this,SheetMusic690.class);
                startActivity(intent);
                // Finishing stops the back stack from growing as hymns are paged.
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Released after switching screens; setting null makes the next Play create a
                // fresh player.
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next leaves this PDF for SheetMusic692.
                Intent intent = new Intent(SheetMusic691.this,SheetMusic692.class);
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
        // The speed button shows on every call, even when userTouched is false.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // Skipped if a player already exists, so repeated taps resume rather than duplicate.
            if(mediaPlayer == null){
                mediaPlayer = MediaPlayer.create(this, R.raw.song691);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams is unavailable before API 23.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the song until playLimit is reached, then frees the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With trackIndex 0 the song plays twice. The first completion raises it to 1
                    // and restarts, and the second resets it to 1 and releases. Later players then
                    // play once, since the index stays at 1.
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

            }mediaPlayer.start();

        }

    }


}
