/*
 * Displays hymn 413 with a styled title and plays its recording in a loop. onCreate loads the text
 * through readHymnText, then bolds and colors each title match in hymnText and shows it. Play
 * builds one MediaPlayer on demand, and its completion listener restarts it until the shared
 * playCount reaches the limit, then releases it. Swipes open hymn 412 or 414.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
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

public class Hymn413 extends HymnsSuperClass {

	@Override
	public void Play(View view)
	{
		speedFab.setVisibility(View.VISIBLE);
		if (userTouched) 
		{
			// A player is built only when none exists, so pressing Play again just restarts the
			// existing one instead of adding a second.
			if (mediaPlayer == null)
			{
				mediaPlayer=MediaPlayer.create(Hymn413.this,R.raw.song413l);
				// setPlaybackParams exists only from API 23, so older devices ignore
				// playbackParams.
				if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
					mediaPlayer.setPlaybackParams(playbackParams);
		 		}
				mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
					int repeatLimit=3;//This is the number of times a song will repeat + 1.
					// So if a song will repeat 3 times, this value should be 4.
					@Override
					public void onCompletion(MediaPlayer mp) {
						// Starting from playCount 1, as reset below, with limit 3 the completions
						// at counts 1 and 2 restart the song, so it plays 3 times before release.
						if (playCount<repeatLimit) {
							playCount = playCount+1;
							mediaPlayer.seekTo(0);
							mediaPlayer.start();
						}
						else if (playCount == repeatLimit) {
							// Nulling the player lets the next Play build a fresh one, and
							// resetting playCount readies the next loop.
							playCount=1;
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
	public CharSequence readHymnText()
	{

		super.readHymnText();
		
		InputStream inputStream = getResources().openRawResource(R.raw.hymn413);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int i;
		   try {
		   i = inputStream.read();
		   while (i != -1)
		    {
		    	byteArrayOutputStream.write(i);
		             i = inputStream.read();
		     }
		            inputStream.close();
		      } catch (IOException e) {
		          // On a read error the trace is printed and whatever bytes were read so far are
		          // returned, possibly none.
		          e.printStackTrace();
		    }
		// toString decodes the bytes with the platform default charset.
		return byteArrayOutputStream.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		int entextcolor= getResources().getColor(R.color.texttitlecolor);
		// getting SharedPreferences value and using the default variable if the value is not set
		int lastentextcolor=appPrefs.getInt("last_titletextcolor",entextcolor);
		
		// Match offsets come from this string but are applied to hymnText, so both must hold the
		// same characters at those positions or setSpan throws.
		String text = readHymnText().toString();
		Matcher matcher;
	
		Pattern myPattern = Pattern.compile("413 - God Has Spoken by His Prophets", Pattern.CASE_INSENSITIVE);
		matcher = myPattern.matcher(text);
		
		while (matcher.find()) { 
				
		       if (themeHelper.isDarkMode()){
		           hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);		
			    } else{
			       hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);			
			    }

	       hymnText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
       try {
    	   // A failure here is only logged, so later matches are still styled.
    	   hymnText.setSpan(new ForegroundColorSpan(lastentextcolor), matcher.start(), matcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}catch (Exception e) {
			Log.e("TAG-titile text", String.valueOf(e));
		} 
       
		}
			
			hymnTextView.setText(hymnText);
	}

	@Override
	public void onLeftToRight(View view) {
		super.onLeftToRight(view);
		Intent intent = new Intent(Hymn413.this,Hymn412.class);
		startActivity(intent);
		finish();
		Log.i("TAG", "Left to Right");
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onRightToLeft(View view) {
		super.onRightToLeft(view);
		// Unlike the backward swipe, this does not call finish, so this screen stays on the back
		// stack.
		Intent intent = new Intent(Hymn413.this,Hymn414.class);
		startActivity(intent);
		Log.i("TAG", "Right to Left");
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
