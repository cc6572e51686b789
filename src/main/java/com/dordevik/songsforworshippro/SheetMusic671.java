/*
 * Shows one hymn's score and plays its recording, as one screen in a chain of such screens.
 * onCreate loads two PDF pages into the inherited pdfView and sends the back and next buttons to
 * the neighbouring screens. Play builds a MediaPlayer only when needed and keeps it in the
 * inherited mediaPlayer field. The completion listener and both navigation handlers release that
 * player and set the field to null, so a null field tells Play to build a fresh one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic671 extends SheetMusicSuperClass {

    /**
     * Shows the speed control on every call, but touches audio only when userTouched is set.
     */
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // An existing player is reused, so a later call resumes the same instance instead of
            // stacking a second one.
            if(mediaPlayer==null){
                mediaPlayer=MediaPlayer.create(this, R.raw.song671);
                // setPlaybackParams exists only from API 23 (M), so older devices play at the
                // default rate.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) mediaPlayer.setPlaybackParams(playbackParams);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 1 the track plays once and the player is then released; a
                    // higher value would replay it before releasing.
                    int repeatCount=1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // trackIndex is a field, not a local, so its count survives from one
                        // completion to the next.
                        if(trackIndex<repeatCount){
                            ++trackIndex;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else  if (trackIndex==repeatCount){
                            trackIndex=1;
                            // Releasing and then nulling the field lets the next Play build a new
                            // player rather than call start on a released one.
                            mediaPlayer.release();
                            mediaPlayer=null;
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
        // Only pages 0 and 1 of the asset are shown, scrolled vertically with no gap between them.
        pdfView.fromAsset("hymn671.pdf")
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
                // Opens the previous hymn screen, and finish closes this one so screens do not
                // pile up on the back stack.
                Intent back=new Intent(SheetMusic671.this, SheetMusic670.class);
                startActivity(back);
                finish();
                Log.i("TAG","Left to Right");
                // This call must come right after startActivity or finish to replace the default
                // animation, here sliding the new screen in from the left.
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                // Releasing the player stops playback once this screen is left.
                if(mediaPlayer!=null){
                    mediaPlayer.release();
                    mediaPlayer=null;
                }
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as back, aimed at the following screen with the slide reversed.
                Intent next = new Intent(SheetMusic671.this, SheetMusic672.class);
                startActivity(next);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                if(mediaPlayer!=null){
                    mediaPlayer.release();
                    mediaPlayer=null;
                }
            }
        });
    }
}
