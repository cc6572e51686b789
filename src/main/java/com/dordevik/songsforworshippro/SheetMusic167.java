/*
 * Shows one hymn's sheet music from a bundled PDF and plays its recording once per Play cycle,
 * with back and next buttons stepping to the hymn 166 and 168 screens. Play creates the
 * MediaPlayer only when the inherited mediaPlayer field is null. The completion listener and both
 * navigation handlers share that field and trackIndex with Play. Every path that ends playback
 * releases the player and nulls the field, which lets the next Play call build a fresh one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic167 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Taps are ignored until the inherited userTouched flag is set, though the speed button
        // above is made visible regardless.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song167);
                // PlaybackParams were added in API 23 (M), so older devices skip this and play at
                // the normal rate.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                    //add music rate on the media player
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                //restart the song until it has played repeatCount times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With trackIndex reset to 1, repeatCount = 1 means one play: the first
                    // completion releases the player.
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // trackIndex lives on the activity, not in this listener, so its value
                        // when playback starts decides how many replays are left; a value above
                        // repeatCount matches neither branch and leaves the player in place.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if(trackIndex == repeatCount){
                            // Resets trackIndex to 1 for the next Play and drops the finished
                            // player, so the next tap creates a new one.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Reached on every accepted tap, so a player kept from before is started again rather
            // than recreated.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // view PDF
        pdfView.fromAsset("hymn167.pdf")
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
            public void onClick(View view) {
                //go to Sheet Music 166
                Intent backIntent = new Intent(SheetMusic167.this, SheetMusic166.class);
                SheetMusic167.this.startActivity(backIntent);
                SheetMusic167.this.finish();
                Log.i("TAG", "Left to Right");
                // Comes right after startActivity and finish so the slide applies to this switch,
                // with the new screen entering from the left.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // finish only schedules teardown, so this still runs and releases the player,
                // stopping the sound of the screen being left.
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //go to Sheet Music 168
                Intent nextIntent = new Intent(SheetMusic167.this, SheetMusic168.class);
                SheetMusic167.this.startActivity(nextIntent);
                SheetMusic167.this.finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

}
