/*
 * Shows one hymn's sheet music as a PDF and plays its recording on demand, with back and next
 * buttons that replace this screen with the neighbouring hymn screens. Play creates one
 * MediaPlayer on first use, and the completion listener, trackIndex and the navigation handlers
 * all share it. Whichever of them releases the player also sets the field to null, so the next
 * Play call builds a fresh one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic512 extends SheetMusicSuperClass {
	/**
	 * Unless userTouched is set, this does nothing beyond showing the speed button; a second call
	 * while a player exists just calls start again on the same instance.
	 */
	@Override
	public void Play(View v) {
		speedFab.setVisibility(View.VISIBLE);
		if (userTouched) {
			if (mediaPlayer == null) {
				mediaPlayer = MediaPlayer.create(this,
						R.raw.song512l);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
// only for marshmallow and newer versions
					mediaPlayer.setPlaybackParams(playbackParams);
				}
				// Replays the same recording once per page: with trackIndex starting at 1, it
				// plays repeatCount times in all, then resets trackIndex to 1 and frees the player.
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					int repeatCount = 4;
					@Override public void onCompletion(MediaPlayer mediaPlayer) {
						if (trackIndex < repeatCount) {
							trackIndex++;
							// The listener's own parameter shadows the field, so the outer
							// instance is named explicitly to reach the shared player.
							SheetMusic512.this.mediaPlayer.seekTo(0);
							SheetMusic512.this.mediaPlayer.start();
						} else if (trackIndex == repeatCount) {
							trackIndex = 1;
							SheetMusic512.this.mediaPlayer.release();
							SheetMusic512.this.mediaPlayer = null;
						}
					}
				});
			}
			mediaPlayer.start();
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pdfView.fromAsset("hymn512.pdf")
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

		// Each navigation handler starts the neighbouring screen and finishes this one, then sets
		// the slide animation straight after, as the platform requires. It then frees the player
		// so the audio stops when the screen changes.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				Intent intent2 = new Intent(SheetMusic512.this,
						SheetMusic511.class);
				startActivity(intent2);
				SheetMusic512.this.finish();
				Log.i("TAG", "Left to Right");
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
				if (mediaPlayer != null) {
					mediaPlayer.release();
					mediaPlayer = null;
				}
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				Intent intent2 = new Intent(SheetMusic512.this,
						SheetMusic513.class);
				startActivity(intent2);
				SheetMusic512.this.finish();
				Log.i("TAG", "Left to Right");
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
				if (mediaPlayer != null) {
					mediaPlayer.release();
					mediaPlayer = null;
				}
			}
		});
	}
}
