/*
 * Presents a hymn whose music is on the second page of a PDF shared with the previous screen,
 * plays its recording once per press and links to the neighbouring hymn screens. Play creates the
 * inherited mediaPlayer field. Either the completion listener or a navigation handler releases it,
 * and each sets the field to null so Play can rebuild the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic517 extends SheetMusicSuperClass {
	@Override
	public void Play(View v) {
		speedFab.setVisibility(View.VISIBLE);
		if (userTouched) {
			if (mediaPlayer == null) {
				// The player is built from this hymn's raw audio, and on API 23 and up it gets the
				// shared playbackParams before its first start.
				mediaPlayer = MediaPlayer.create(this,
						R.raw.song517);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
// only for marshmallow and newer versions
					mediaPlayer.setPlaybackParams(playbackParams);
				}
				// With repeatCount 1 and trackIndex at 1, the first completion already matches, so
				// the recording plays once and the player is freed.
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					int repeatCount = 1;
					@Override public void onCompletion(MediaPlayer mediaPlayer) {
						if (trackIndex < repeatCount) {
							trackIndex++;
							SheetMusic517.this.mediaPlayer.seekTo(0);
							SheetMusic517.this.mediaPlayer.start();
						} else if (trackIndex == repeatCount) {
							trackIndex = 1;
							SheetMusic517.this.mediaPlayer.release();
							SheetMusic517.this.mediaPlayer = null;
						}
					}
				});
			}
			mediaPlayer.start();
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// pages(1) limits the view to the file's second page, which the previous screen also shows
		// alongside page 0.
		pdfView.fromAsset("hymn516m_517.pdf")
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
			@Override public void onClick(View view) {
				Intent intent2 = new Intent(SheetMusic517.this,
						SheetMusic516.class);
				startActivity(intent2);
				SheetMusic517.this.finish();
				Log.i("TAG", "Left to Right");
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
				// Releasing here also covers a player still in mid-playback, which the completion
				// listener would otherwise free only at the end.
				if (mediaPlayer != null) {
					mediaPlayer.release();
					mediaPlayer = null;
				}
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				Intent intent2 = new Intent(SheetMusic517.this,
						SheetMusic518.class);
				startActivity(intent2);
				SheetMusic517.this.finish();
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
