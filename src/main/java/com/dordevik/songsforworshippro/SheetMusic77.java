/*
 * Shows page 0 of hymn078m_77_79.pdf and plays the song77l track, which loops a fixed number of
 * times. The back and next buttons move to SheetMusic76 and SheetMusic78. Play and the completion
 * listener work through the inherited mediaPlayer and trackIndex fields: Play creates the player
 * only when the field is null, and the listener either restarts the track or releases it and nulls
 * the field. Each navigation handler finishes this activity and releases any remaining player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic77 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        // The speed button is shown on every call, whether or not userTouched allows playback.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A player is created only once per lifetime; later taps reach the start call below
            // and resume it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic77.this, com.ogoti.sfwhymnal.R.raw.song77l);
                // The inherited playbackParams can be applied only on API 23 and later; older
                // devices keep the default speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Each completion advances trackIndex and replays from 0. With repeatCount 4, that
                // is four passes in total.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The counter is shared with Play's lifetime, not reset when a new player
                        // is built, so the number of passes depends on trackIndex being 1 when
                        // playback begins.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // When trackIndex equals repeatCount, it is set back to 1 first, so
                            // the next player starts counting fresh.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // This starts the freshly built player, or resumes the one that already exists.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This PDF covers hymns 77 to 79; this screen shows only its page 0, and SheetMusic78 and
        // SheetMusic79 show other pages of the same file.
        pdfView.fromAsset("hymn078m_77_79" + ".pdf")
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
            public void onClick(View view) {
                Intent back = new Intent(SheetMusic77.this, SheetMusic76.class);
                startActivity(back);
                // The activity is finished right after the new one starts, keeping a single sheet
                // on the back stack.
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // The null guard skips the release when no player was built or when the last pass
                // already freed it.
                if (mediaPlayer !=null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent next = new Intent(SheetMusic77.this, SheetMusic78.class);
                startActivity(next);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                if (mediaPlayer !=null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
