/*
 * Shows hymn 335 as one screen of the hymnal. When created it reads the hymn's raw text resource
 * and marks each case-insensitive match of the title line in the inherited styled text with a
 * color and bold, then displays it in the inherited view. Play runs the song through the inherited
 * media player and uses a completion listener to repeat it until the shared playCount reaches
 * four. It then releases the player and nulls the field so a later Play starts fresh. Swipes lead
 * to hymn 334, closing this screen, or to hymn 336, keeping it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spanned;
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

public class Hymn335 extends HymnsSuperClass {

	 @Override
	    public void Play(View v) {
		 	speedFab.setVisibility(View.VISIBLE);
	        // Without userTouched only the speed button appears; an existing player is restarted
	        // as it stands rather than replaced.
	        if (userTouched) {
	            if (mediaPlayer == null) {
	            	mediaPlayer = MediaPlayer.create(this,
	                        R.raw.song335l);
	            	
	            	
	    		    // setPlaybackParams needs API 23 (M) or later; on older devices the inherited
	    		    // playbackParams are not applied.
	    		    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ) {
	        	        mediaPlayer.setPlaybackParams(playbackParams);
	        	    }

	            	mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	                    // From playCount 1, its reset value, three completions take it to 2, 3 and
	                    // 4 with a replay each, for four plays in all; the fourth completion sees
	                    // 4 == 4 and releases.
	                    int trackCount = 4;

	                    @Override
	                    public void onCompletion(MediaPlayer mediaPlayer) {
	                        if (playCount < trackCount) {
	                            playCount++;
	                            // Hymn335.super is needed because the callback parameter hides the
	                            // inherited field of the same name.
	                            Hymn335.super.mediaPlayer.seekTo(0);
	                            Hymn335.super.mediaPlayer.start();

	                        } else if (playCount == trackCount) {
	                            // Back to 1 for the next session; the released player is nulled so
	                            // Play creates a new one. A playCount above four matches neither
	                            // branch.
	                            playCount = 1;
	                            Hymn335.super.mediaPlayer.release();
	                            Hymn335.super.mediaPlayer = null;


	                        }
	                    }
	                });
	            }
	            mediaPlayer.start();


	        }
	    }

	@Override
	public CharSequence readHymnText() {
		// The superclass return value is dropped; the text comes only from this hymn's raw
		// resource.
		super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn335);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Copies byte by byte until read gives -1; an empty resource returns an empty string.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        //color hymn titles
        int hymnLastDefault = getResources().getColor(R.color.texttitlecolor);
        // Defaults to texttitlecolor if last_titletextcolor was never stored.
        int lastTitleTextColor = appPrefs.getInt("last_titletextcolor", hymnLastDefault);
        // Nothing in the title is special to a regex, so it matches literally. Offsets come from a
        // fresh read but spans are set on hymnText, which must hold the same text.
        Matcher matcher = Pattern.compile("335 - What a Wonderful Savior", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        while (matcher.find()) {
        	 if (themeHelper.isDarkMode()){
                 hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
             } else {
                 hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
             }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                // Set after the theme color over the same range; a failure is only logged, leaving
                // the theme color and bold.
                hymnText.setSpan(new ForegroundColorSpan(lastTitleTextColor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
		
	}

	@Override
	public void onLeftToRight(View view) {
		super.onLeftToRight(view);
        Intent intent = new Intent(this, Hymn334.class);
        this.startActivity(intent);
		// Finishing drops this screen from the back stack on the way to hymn 334.
		finish();
        Log.i("TAG", "Left to Right");
        //Animation for transistion of activities
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onRightToLeft(View view) {
		super.onRightToLeft(view);
        // Without finish, this screen stays below hymn 336 on the back stack.
        Intent intent = new Intent(this, Hymn336.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        //Animation for transistion of activities
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	

}
