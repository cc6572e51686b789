/*
 * Displays a hymn from a PDF shared with the next screen and plays its audio three times over when
 * the user asks, with buttons to the previous and next hymn screens. A single player, created on
 * first use and held in an inherited field, is shared by Play, its completion listener and the
 * navigation handlers. trackIndex counts passes across restarts.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic518 extends SheetMusicSuperClass {
	@Override
	public void Play(View v) {
		speedFab.setVisibility(View.VISIBLE);
		if (userTouched) {
			if (mediaPlayer == null) {
				mediaPlayer = MediaPlayer.create(this,
						R.raw.song518);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
// only for marshmallow and newer versions
					mediaPlayer.setPlaybackParams(playbackParams);
				}
				// With repeatCount 3, completions at trackIndex 1 and 2 rewind and restart the
				// same player. The completion at 3 resets trackIndex and frees the player, for
				// three plays.
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					int repeatCount = 3;
					@Override public void onCompletion(MediaPlayer mediaPlayer) {
						if (trackIndex < repeatCount) {
							trackIndex++;
							SheetMusic518.this.mediaPlayer.seekTo(0);
							SheetMusic518.this.mediaPlayer.start();
						} else if (trackIndex == repeatCount) {
							trackIndex = 1;
							SheetMusic518.this.mediaPlayer.release();
							SheetMusic518.this.mediaPlayer = null;
						}
					}
				});
			}
			// This line runs both right after creation and when a player already exists, so a
			// paused player resumes from where it stopped.
			mediaPlayer.start();
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shows pages 0 and 1 of a file whose second page is also the only page the next screen
		// shows.
		pdfView.fromAsset("hymn518m_519.pdf")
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
				Intent intent2 = new Intent(SheetMusic518.this,
						SheetMusic517.class);
				startActivity(intent2);
				SheetMusic518.this.finish();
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
				Intent intent2 = new Intent(SheetMusic518.this,
						SheetMusic519.class);
				startActivity(intent2);
				SheetMusic518.this.finish();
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
