package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Sheet music screen for song 108. Back opens SheetMusic107 and next opens SheetMusic109.
 */
public class SheetMusic108 extends SheetMusicSuperClass{
    
    @Override
    public void Play(View view) {
        
        speedFab.setVisibility(View.VISIBLE);
        
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song108k);
                
                //Apply the playback params
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);
                
                /** When the song finishes, replay it from the start until it has played repeatCount times,
                 *  then release the player */
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;
                    
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 1 and trackIndex at 1, the song plays once and the first
                        // completion releases the player. A trackIndex above 1 left over from
                        // another screen matches neither branch.
                        if (trackIndex < repeatCount) {
                            //More repeats left, count this one
                            trackIndex++;
                            
                            //reset song and play it again
                            mediaPlayer.seekTo(0);
                            // The player is already released on the final pass, so a restart here
                            // must stay inside the branch that has repeats left.
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            //Stop audioPlayer as playing is complete and reset to beginning
                            trackIndex = 1;
                            mediaPlayer.release();
                            // Setting the field to null makes the next Play call create a fresh
                            // player.
                            mediaPlayer = null;
                        }
                        
                    }
                });
            }
            // Resumes an existing player, or starts one just created above.
            mediaPlayer.start();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
        /**
         * Show the pdf asset with the pages for this song
         */
        pdfView.fromAsset("hymn107m_106,108.pdf")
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
        
        
        //Go to previous song on back press
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // finish() removes this screen from the stack, so back and next move through the
                // songs instead of stacking screens.
                Intent backIntent = new Intent(SheetMusic108.this, SheetMusic107.class);
                startActivity(backIntent);
                finish();
                
                //Activity transition
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        
                // Releasing the player here stops the audio when leaving mid-song, since the
                // completion listener only releases it after the last repeat.
                if(mediaPlayer != null) {
                    //Stop audioPlayer and reset to beginning
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        
        //Go to next song on next press
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            
                Intent nextIntent = new Intent(SheetMusic108.this, SheetMusic109.class);
                startActivity(nextIntent);
                finish();
            
                //Activity transition
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            
                if(mediaPlayer != null) {
                    //Stop audioPlayer and reset to beginning
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        
        
    }
}
