package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Sheet-music page for this hymn: shows its PDF, plays its tune, and links to the neighbouring
 * hymn pages.
 */
public class SheetMusic569 extends SheetMusicSuperClass {




    /**
     * Shows the playback controls on every tap, but only creates or resumes the player when
     * userTouched is set.
     */
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            // Reusing a live player lets a second tap resume it instead of starting a second,
            // overlapping player.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song569l);

                // setPlaybackParams exists only from API 23, so older devices play at the default
                // speed and pitch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Replays the tune until it has played repeatCount times, then releases the player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 4 and trackIndex at 1, completions raise it to 2, 3 and 4,
                    // then release, so the tune plays four times.
                    int repeatCount = 4;


                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Resetting trackIndex to 1 and nulling mediaPlayer makes the next Play
                        // build a fresh player.
                        if (trackIndex < repeatCount) { trackIndex++; mediaPlayer.seekTo(0); mediaPlayer.start(); }
                        else if (trackIndex == repeatCount) { trackIndex=1; mediaPlayer.release(); mediaPlayer=null; }
                    }
                });
            }

            mediaPlayer.start();

        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        pdfView.fromAsset("hymn569.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true)
                .defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();


        // Releasing the player here stops the tune from playing on once this page is finished.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic569.this, SheetMusic568.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer=null;
                }
            }
        });




        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic569.this, SheetMusic570.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer=null;
                }
            }
        });


    }
}
