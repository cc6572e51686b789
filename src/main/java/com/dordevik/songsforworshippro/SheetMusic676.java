/*
 * Displays one page of sheet music and plays this hymn's recording on request. onCreate loads page
 * 0 of a PDF asset that the previous screen loads too, and links the back and next buttons to the
 * neighbouring screens. Play lazily creates a MediaPlayer from song676 in the inherited
 * mediaPlayer field. Wherever playback ends, the listener or a navigation handler releases that
 * player and sets the field to null, and Play depends on the null to rebuild.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic676 extends SheetMusicSuperClass {

    /**
     * Shows the speed control each time, but plays audio only after userTouched is true.
     */
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // Building only when null keeps a single player for this screen.
            if(mediaPlayer==null){
                mediaPlayer=MediaPlayer.create(this, R.raw.song676);
                // The speed setting is skipped below API 23, where setPlaybackParams does not
                // exist.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) mediaPlayer.setPlaybackParams(playbackParams);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 1 there is one pass, and then the player is released.
                    int repeatCount=1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // Because trackIndex belongs to the activity, its value persists between
                        // completions.
                        if(trackIndex<repeatCount){
                            ++trackIndex;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else  if (trackIndex==repeatCount){
                            trackIndex=1;
                            // Nulling after release signals Play to make a new player on the next
                            // tap.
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
        // pages(0) shows only the first page, the same page the previous screen shows from this
        // PDF.
        pdfView.fromAsset("hymn675_676.pdf")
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
                // Moves back one screen and finishes this one so it leaves the back stack.
                Intent back=new Intent(SheetMusic676.this, SheetMusic675.class);
                startActivity(back);
                finish();
                Log.i("TAG","Left to Right");
                // Follows startActivity and finish, as needed for the override to apply.
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                if(mediaPlayer!=null){
                    mediaPlayer.release();
                    mediaPlayer=null;
                }
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as back, going forward with the opposite slide.
                Intent next = new Intent(SheetMusic676.this, SheetMusic677.class);
                startActivity(next);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                // The player is freed so audio stops with the screen change.
                if(mediaPlayer!=null){
                    mediaPlayer.release();
                    mediaPlayer=null;
                }
            }
        });
    }
}
