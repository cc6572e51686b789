/*
 * Presents hymn 595 through HymnsSuperClass. onCreate takes the raw hymn595 text from
 * readHymnText, locates its title case-insensitively, and styles those ranges in the inherited
 * hymnText before setting it on hymnTextView. Play creates the song595l player only when
 * userTouched is set and no player exists. It then starts playback and repeats the track through a
 * listener tied to the shared playCount. Swipes move to Hymn594 or Hymn596.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn595 extends HymnsSuperClass {
	
	@Override
	public void Play(View v) {
		speedFab.setVisibility(View.VISIBLE);
			if (userTouched){
			if (mediaPlayer == null){
				// Calling start on an existing player resumes it. A null player means either the
				// first tap or a release by the listener.
				mediaPlayer = MediaPlayer.create(this, R.raw.song595l);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					mediaPlayer.setPlaybackParams(playbackParams); // Does not work on below api 23	
				}
				
				mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					int maxPlays = 4;

					@Override
					public void onCompletion(MediaPlayer mp) {
						// With maxPlays 4, a playCount of 1 at the first ending restarts the track
						// at counts 2, 3 and 4. The fourth ending releases the player and sets the
						// count back to 1, giving four plays in all.
						if (playCount < maxPlays ){
							playCount++;
							mediaPlayer.seekTo(0);
							mediaPlayer.start();
						}else if (playCount == maxPlays){
							playCount = 1;
							mediaPlayer.release();
							mediaPlayer = null;
						}
					}
				});
			}
			mediaPlayer.start();
		}
	}

	
	@Override
	public CharSequence readHymnText() {
		super.readHymnText();
		InputStream inputStream = getResources().openRawResource(R.raw.hymn595);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		int i;
		try {
		i = inputStream.read();
		while (i != -1) {
		outputStream.write(i);
		i = inputStream.read();
		}
		// On an IOException close is skipped, and the partial text is still returned.
		inputStream.close();
		} catch (IOException e) {
		e.printStackTrace();
		}

		return outputStream.toString();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
		int titleTextColor = appPrefs.getInt("last_titletextcolor",defaultTitleColor);

		
		// Format Title
		Pattern titlePattern = Pattern.compile
				("595 - Let Every Lamp Be Burning",Pattern.CASE_INSENSITIVE);
		Matcher matcher = titlePattern.matcher(readHymnText());
		// SPAN_INCLUSIVE_INCLUSIVE makes each span grow to cover text later inserted at either end
		// of the matched title.
		while (matcher.find()){
			// Change color of title
			if (themeHelper.isDarkMode()){
			hymnText.setSpan(new ForegroundColorSpan
					(getResources().getColor(R.color.darkmodetitlecolor)) 
					, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}else
			{
				hymnText.setSpan(new ForegroundColorSpan
						(getResources().getColor(R.color.texttitlecolor)) 
						, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}
		// Bold text
		hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), 
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		//restore title text color
		try {
			hymnText.setSpan(new ForegroundColorSpan
					(titleTextColor) 
					, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		} catch (Exception e) {
			Log.e("TAG-titile text",String.valueOf(e));
		}
		
		}
		// Apply formatting to the textview
		hymnTextView.setText(hymnText);
	}
	
	
	@Override
	public void onLeftToRight(View v) {
		super.onLeftToRight(v);
		startActivity(new Intent(Hymn595.this,Hymn594.class));
		// The current hymn is finished before the animation is set, so the earlier hymn takes its
		// place.
		Hymn595.this.finish();
		Log.i("TAG", "Left to Right");
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onRightToLeft(View v) {
		super.onRightToLeft(v);
		startActivity(new Intent(Hymn595.this,Hymn596.class));
		Log.i("TAG", "Right to Left");
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
