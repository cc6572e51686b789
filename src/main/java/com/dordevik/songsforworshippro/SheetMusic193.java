package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Sheet music screen for hymn 193. Play loops its audio once per page, and the previous and next
 * buttons step to hymns 192 and 194.
 */
public class SheetMusic193 extends SheetMusicSuperClass {

    @Override
    public void Play(View view){
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched) {
            // A new player is built only when none exists, so a second tap resumes the current
            // player rather than stacking another.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song193l);

                /*set the playback parameters*/
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                     /*restarts the song until the counter reaches repeatCount, then releases the player*/

                    int repeatCount = 5;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // trackIndex is reset to 1 so the next Play starts counting again
                            // from the first page.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // This PDF is shared with SheetMusic192, so a change to the file affects both screens.
        pdfView.fromAsset("hymn192m_193.pdf")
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
                Intent backIntent = new Intent(SheetMusic193.this, SheetMusic192.class);
                startActivity(backIntent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The player is released on leaving so the audio does not carry on under the next
                // hymn's screen.
                if(mediaPlayer != null){
                    //here we are stopping the audio so as not to continue playing audio
// in the background when we slide to another page
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent nextIntent = new Intent(SheetMusic193.this, SheetMusic194.class);
                startActivity(nextIntent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if(mediaPlayer != null){
                    //here we are stopping the audio so as not to continue playing audio
// in the background when we slide to another page
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
