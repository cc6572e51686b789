/*
 * Renders a hymn's sheet music from a PDF asset and loops its recording while the user stays on
 * the page. Play builds the player on first use, and a completion listener counts passes through
 * the shared trackIndex. The back and next handlers move to the adjacent hymn screens and release
 * the player on the way out.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic515 extends SheetMusicSuperClass {
	@Override
	public void Play(View v) {
		speedFab.setVisibility(View.VISIBLE);
		if (userTouched) {
			if (mediaPlayer == null) {
				// The player is created only when none exists, so pressing play again resumes or
				// restarts the same instance instead of stacking players.
				mediaPlayer = MediaPlayer.create(this,
						R.raw.song515l);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
// only for marshmallow and newer versions
					mediaPlayer.setPlaybackParams(playbackParams);
				}
				// Worked example for repeatCount 4: trackIndex goes 1, 2, 3, 4 across the first
				// three completions, each followed by a rewind and restart. The fourth completion
				// frees the player, so the recording plays four times.
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					int repeatCount = 4;
					@Override public void onCompletion(MediaPlayer mediaPlayer) {
						if (trackIndex < repeatCount) {
							trackIndex++;
							SheetMusic515.this.mediaPlayer.seekTo(0);
							SheetMusic515.this.mediaPlayer.start();
						} else if (trackIndex == repeatCount) {
							trackIndex = 1;
							SheetMusic515.this.mediaPlayer.release();
							SheetMusic515.this.mediaPlayer = null;
						}
					}
				});
			}
			mediaPlayer.start();
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This hymn has its own PDF, of which pages 0 and 1 are shown.
		pdfView.fromAsset("hymn515m.pdf")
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

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				Intent intent2 = new Intent(SheetMusic515.this,
						SheetMusic514.class);
				startActivity(intent2);
				SheetMusic515.this.finish();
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
				Intent intent2 = new Intent(SheetMusic515.this,
						SheetMusic516.class);
				startActivity(intent2);
				SheetMusic515.this.finish();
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
