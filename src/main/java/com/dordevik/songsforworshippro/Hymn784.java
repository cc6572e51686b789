/*
 * Shows hymn 784 and plays its song. readHymnText loads the hymn's raw text, and onCreate styles
 * every title match in hymnText before showing it in hymnTextView. Play creates one MediaPlayer
 * for song784 on first use. Its completion listener replays the song using the shared playCount
 * and then releases the player. The swipe handlers move to hymn 783 or hymn 785.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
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

public class Hymn784 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        // The speed button appears on every call, whether or not playback starts below.
        speedFab.setVisibility(View.VISIBLE);

        // Playback only happens once userTouched is set.
        if (userTouched) {
            // The player is built on the first call only; later calls just resume it with start
            // below.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(Hymn784.this, R.raw.song784);
                // setPlaybackParams needs API 23 (M), so earlier devices never get the
                // playbackParams applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from playCount 1, the first two completions raise it to 2 and then
                    // to 3 with a replay each, and the third completion releases the player, so
                    // the song plays three times.
                    int lastTrack = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Replays while playCount is below lastTrack. When playCount is above
                        // lastTrack, neither branch runs and the player stays alive.
                        if (playCount < lastTrack) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack) {
                            // On the last track
                            playCount = 1;
                            // Release frees the native player. The null makes the next Play call
                            // build a new one, with playCount back at 1.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts the new player or resumes the existing one.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        // The superclass value is ignored; the text returned is read from the raw resource below.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(
				R.raw.hymn784);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int i;
		try {
			// Reads single bytes until read returns -1 at the end of the stream.
			i = inputStream.read();
			while (i != -1) {
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}
			inputStream.close();
		} catch (IOException e) {
			// The trace is printed and any bytes already copied are returned, so a failed read can
			// give partial or empty text.
			e.printStackTrace();
		}
		// Decoded with the platform default charset.
		return byteArrayOutputStream.toString();
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // Reads the saved title colour from appPrefs; when none is stored, texttitlecolor is used.
        int savedTextTitleColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);

        // No regex metacharacters appear in the title, so it matches literally, ignoring case.
        final Pattern titlePattern = Pattern.compile(
                "784 - I Know Who Holds Tomorrow",
                Pattern.CASE_INSENSITIVE);

        // The offsets come from this fresh read but are used on hymnText, so both must contain
        // identical text.
        Matcher titleMatcher = titlePattern.matcher(readHymnText());

        while (titleMatcher.find()) {
            // Chooses the dark-mode or normal title colour; another colour span for the same range
            // is added below.
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(
                                getResources().getColor(R.color.darkmodetitlecolor)),
                        titleMatcher.start(),
                        titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE
                );

            } else {
                hymnText.setSpan(new ForegroundColorSpan(
                                getResources().getColor(R.color.texttitlecolor)),
                        titleMatcher.start(),
                        titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE
                );

            }

            //Setting the title text to bold
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),
                    titleMatcher.start(),
                    titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE
            );

            try {
                // The saved colour is laid over the same range; an exception is only logged, so
                // later matches are still processed.
                hymnText.setSpan(new ForegroundColorSpan(savedTextTitleColor),
                        titleMatcher.start(),
                        titleMatcher.end(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                );
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

		// Runs once after all spans are set; if nothing matched, the text appears without title
		// styling.
		hymnTextView.setText(hymnText);
	}

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Opens hymn 783 and finishes this screen, so it leaves the back stack.
        Intent leftToRightIntent = new Intent(this,Hymn783.class);
        startActivity(leftToRightIntent);
        Hymn784.this.finish();

        Log.i("TAG", "Left to Right");
        // Follows startActivity so that the slide pair animates this switch.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Opens hymn 785 and leaves this screen on the back stack.
        Intent rightToLeftIntent = new Intent(this,Hymn785.class);
        startActivity(rightToLeftIntent);

        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
}
