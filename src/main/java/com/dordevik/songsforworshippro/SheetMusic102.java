package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Sheet music screen for song 102. Back opens SheetMusic101 and next opens SheetMusic103. It
 * shares its pdf with song 103 but shows a different page.
 */
public class SheetMusic102 extends SheetMusicSuperClass {
    
    @Override
    public void Play(View view) {
        
        speedFab.setVisibility(View.VISIBLE);
        
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song102l);
                
                //Apply the playback params
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);
                
                /** When the song finishes, replay it from the start until it has played repeatCount times,
                 *  then release the player */
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;
                    
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 4 and trackIndex starting at 1, the song plays four
                        // times before release. After release trackIndex goes back to 1, so the
                        // next song counts from the start again.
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
        pdfView.fromAsset("hymn102m_103.pdf")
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
        
        
        //Go to previous song on back press
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // finish() removes this screen from the stack, so back and next move through the
                // songs instead of stacking screens.
                Intent backIntent = new Intent(SheetMusic102.this, SheetMusic101.class);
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
                
                Intent nextIntent = new Intent(SheetMusic102.this, SheetMusic103.class);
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
