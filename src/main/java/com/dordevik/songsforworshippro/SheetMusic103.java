package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Sheet music screen for song 103. It uses the same pdf as song 102, with different page
 * arguments.
 */
public class SheetMusic103 extends SheetMusicSuperClass{
    
    @Override
    public void Play (View view) {
        
        speedFab.setVisibility(View.VISIBLE);
        
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song103l);
    
                
                //Apply the playback params
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);
                
                /** When the song finishes, replay it from the start until it has played repeatCount times,
                 *  then release the player */
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 5;
                    
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 5 the song plays five times. trackIndex is shared state,
                        // so it must already be 1 or more when playback starts.
                        if (trackIndex < repeatCount) {
                            //More repeats left, count this one
                            trackIndex++;
                            
                            //reset song and play it again
                            mediaPlayer.seekTo(0);
                            // The player is already released on the final pass, so a restart here
                            // must stay inside the branch that has repeats left.
                            mediaPlayer.start();
                        }else if (trackIndex == repeatCount) {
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
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        
        
        /**
         Show the pdf asset with the pages for this song
         */
        pdfView.fromAsset("hymn102m_103.pdf")
                .pages(1)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(1)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing ( 0 )
                .load();
        
        
        //Go to previous song on back press
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // finish() removes this screen from the stack, so back and next move through the
                // songs instead of stacking screens.
                Intent backIntent = new Intent(SheetMusic103.this, SheetMusic102.class);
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
                
                Intent nextIntent = new Intent(SheetMusic103.this, SheetMusic104.class);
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
