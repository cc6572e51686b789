/*
 * Shows hymn 781. readHymnText loads the hymn's raw text resource. onCreate finds the title line
 * in that text, lays bold and colour spans over the same offsets in hymnText, and then hands
 * hymnText to hymnView. The two swipe handlers move to hymn 780 or hymn 782 with slide animations.
 * The spans only land on the title while hymnText holds the same characters that readHymnText
 * returns.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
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

public class Hymn781 extends HymnActivity {


    @Override
    public CharSequence readHymnText() {
        // The superclass result is discarded; the value returned here comes only from the raw
        // resource read below.
        super.readHymnText();
		InputStream inputStream = getResources().openRawResource(
				R.raw.hymn781);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int i;
		try {
			// Copies one byte at a time until read returns -1 at the end of the stream; the bytes
			// are not decoded until toString at the end.
			i = inputStream.read();
			while (i != -1) {
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}
			inputStream.close();
		} catch (IOException e) {
			// On a read failure the trace is printed and the bytes gathered so far are still
			// returned, so the result can be partial or empty.
			e.printStackTrace();
		}
		// toString decodes the collected bytes with the platform default charset.
		return byteArrayOutputStream.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // Uses the colour saved under last_titletextcolor, or texttitlecolor when nothing has been
        // saved.
        int savedTextTitleColor = colorPrefs.getInt("last_titletextcolor", defaultTitleTextColor);

		// Matched without regard to case; the title holds no regex metacharacters, so it matches
		// as literal text.
		final Pattern titlePattern = Pattern.compile(
				"781 - Getting Used To The Family Of God",
				Pattern.CASE_INSENSITIVE);

        // The offsets come from a fresh copy of the text but are applied to hymnText. setSpan
        // throws if a range runs past hymnText's end.
        Matcher titleMatcher = titlePattern.matcher(readHymnText());

        while (titleMatcher.find()) {
            // Picks the theme's title colour; the saved-colour span added further down covers the
            // same range as well.
            if (favorites.isDarkMode()) {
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
                // A third span over the title range carries the saved colour. Any exception from
                // it is logged, and the loop moves on to the next match.
                hymnText.setSpan(new ForegroundColorSpan(savedTextTitleColor),
                        titleMatcher.start(),
                        titleMatcher.end(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                );
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
    }

		// Runs after the loop, so the view receives every span at once; when the title is not
		// found the text still appears, unstyled.
		hymnView.setText(hymnText);

	}

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Opens hymn 780, then finishes this screen, so pressing back from there does not return
        // here.
        Intent leftToRightIntent = new Intent(this,Hymn780.class);
        startActivity(leftToRightIntent);
        Hymn781.this.finish();

        Log.i("TAG", "Left to Right");

        // Called right after startActivity so the slide animation applies to this transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Opens hymn 782 without finishing this screen, so this screen stays on the back stack
        // beneath it.
        Intent rightToLeftIntent = new Intent(this,Hymn782.class);
        startActivity(rightToLeftIntent);

        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
}
