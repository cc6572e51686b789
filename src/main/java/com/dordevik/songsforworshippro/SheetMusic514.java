/*
 * One screen of a paged hymn browser: it renders the hymn's PDF, plays the recording in a loop,
 * and links to the hymns before and after it. Playback state lives in the inherited mediaPlayer
 * and trackIndex fields, which Play, the completion listener and the two button handlers all read
 * and reset.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic514 extends SheetMusicSuperClass {
	@Override
	public void Play(View v) {
		speedFab.setVisibility(View.VISIBLE);
		if (userTouched) {
			if (mediaPlayer == null) {
				mediaPlayer = MediaPlayer.create(this,
						R.raw.song514lk);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
// only for marshmallow and newer versions
					mediaPlayer.setPlaybackParams(playbackParams);
				}
				// Loop trace with repeatCount 4: completions at trackIndex 1, 2 and 3 rewind and
				// restart the player, raising trackIndex to 4. The next completion resets
				// trackIndex to 1 and releases the player, giving four passes.
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					int repeatCount = 4;
					@Override public void onCompletion(MediaPlayer mediaPlayer) {
						if (trackIndex < repeatCount) {
							trackIndex++;
							SheetMusic514.this.mediaPlayer.seekTo(0);
							SheetMusic514.this.mediaPlayer.start();
						} else if (trackIndex == repeatCount) {
							// Putting trackIndex back to 1 readies the count for the next time
							// Play builds a player.
							trackIndex = 1;
							SheetMusic514.this.mediaPlayer.release();
							SheetMusic514.this.mediaPlayer = null;
						}
					}
				});
			}
			mediaPlayer.start();
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pdfView.fromAsset("hymn514.pdf")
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
				Intent intent2 = new Intent(SheetMusic514.this,
						SheetMusic513.class);
				startActivity(intent2);
				SheetMusic514.this.finish();
				Log.i("TAG", "Left to Right");
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
				// The release comes after finish, which only schedules the teardown, so this still
				// runs and stops the audio as the next screen opens.
				if (mediaPlayer != null) {
					mediaPlayer.release();
					mediaPlayer = null;
				}
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				Intent intent2 = new Intent(SheetMusic514.this,
						SheetMusic515.class);
				startActivity(intent2);
				SheetMusic514.this.finish();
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
