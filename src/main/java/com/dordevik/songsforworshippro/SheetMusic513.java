/*
 * Displays the sheet music for one hymn from a bundled PDF and plays its audio when asked, looping
 * it a fixed number of times. The player lives in an inherited field that Play fills on first use.
 * The completion listener and both navigation buttons release it and clear the field, which is how
 * Play knows to build a new one next time.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic513 extends SheetMusicSuperClass {
	@Override
	public void Play(View v) {
		speedFab.setVisibility(View.VISIBLE);
		if (userTouched) {
			if (mediaPlayer == null) {
				mediaPlayer = MediaPlayer.create(this,
						R.raw.song513l);
				// Playback parameters exist only from API 23, so older devices play at the default
				// rate.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
// only for marshmallow and newer versions
					mediaPlayer.setPlaybackParams(playbackParams);
				}
				// With repeatCount 3 and trackIndex starting at 1, the recording plays three times;
				// after the last pass trackIndex goes back to 1 and the player is freed.
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					// This limit is held per listener, so each new player gets its own, while
					// trackIndex is an outer field shared across players.
					int repeatCount = 3;
					@Override public void onCompletion(MediaPlayer mediaPlayer) {
						if (trackIndex < repeatCount) {
							trackIndex++;
							SheetMusic513.this.mediaPlayer.seekTo(0);
							SheetMusic513.this.mediaPlayer.start();
						} else if (trackIndex == repeatCount) {
							trackIndex = 1;
							SheetMusic513.this.mediaPlayer.release();
							SheetMusic513.this.mediaPlayer = null;
						}
					}
				});
			}
			mediaPlayer.start();
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs first because pdfView and both buttons are inherited fields that
		// this method only configures.
		super.onCreate(savedInstanceState);
		// Shows the first two pages (indices 0 and 1) of this hymn's PDF, scrolled vertically.
		pdfView.fromAsset("hymn513.pdf")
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
				Intent intent2 = new Intent(SheetMusic513.this,
						SheetMusic512.class);
				startActivity(intent2);
				SheetMusic513.this.finish();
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
				Intent intent2 = new Intent(SheetMusic513.this,
						SheetMusic514.class);
				startActivity(intent2);
				SheetMusic513.this.finish();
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
