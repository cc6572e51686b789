/*
 * Shows a hymn's score from a PDF whose second page is also used by the next screen, plays the
 * matching recording on request and steps to the hymn screens before and after. Play, the
 * completion listener and the button handlers share one inherited player field and the trackIndex
 * counter. Each release is paired with setting the field to null.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic516 extends SheetMusicSuperClass {
	@Override
	public void Play(View v) {
		// The speed button appears on every Play press, even when userTouched is false and nothing
		// plays.
		speedFab.setVisibility(View.VISIBLE);
		if (userTouched) {
			if (mediaPlayer == null) {
				mediaPlayer = MediaPlayer.create(this,
						R.raw.song516l);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
// only for marshmallow and newer versions
					mediaPlayer.setPlaybackParams(playbackParams);
				}
				// Three passes in all (repeatCount 3), then trackIndex returns to 1 and the player is
				// released.
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					int repeatCount = 3;
					@Override public void onCompletion(MediaPlayer mediaPlayer) {
						if (trackIndex < repeatCount) {
							// trackIndex belongs to the activity, not to this listener, so the
							// count survives each rewind and restart.
							trackIndex++;
							SheetMusic516.this.mediaPlayer.seekTo(0);
							SheetMusic516.this.mediaPlayer.start();
						} else if (trackIndex == repeatCount) {
							trackIndex = 1;
							SheetMusic516.this.mediaPlayer.release();
							SheetMusic516.this.mediaPlayer = null;
						}
					}
				});
			}
			mediaPlayer.start();
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both pages of the shared file are shown here, so the second page also appears on the
		// next screen, which loads only that page.
		pdfView.fromAsset("hymn516m_517.pdf")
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
				Intent intent2 = new Intent(SheetMusic516.this,
						SheetMusic515.class);
				startActivity(intent2);
				SheetMusic516.this.finish();
				Log.i("TAG", "Left to Right");
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
				if (mediaPlayer != null) {
					mediaPlayer.release();
					mediaPlayer = null;
				}
			}
		});

		// Forward navigation slides the new screen in from the right, mirroring the back button's
		// left-to-right slide.
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				Intent intent2 = new Intent(SheetMusic516.this,
						SheetMusic517.class);
				startActivity(intent2);
				SheetMusic516.this.finish();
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
