/*
 * Shows hymn 786. onCreate reads the hymn's raw text through readHymnText and finds the title in
 * it. It then puts bold and colour spans on those offsets in hymnText and displays the result in
 * hymnView. The swipe handlers go to hymn 785 or hymn 787 with slide animations. The spans fall on
 * the title only while hymnText holds the same characters that were matched.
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

public class Hymn786 extends HymnActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // Falls back to texttitlecolor when nothing is stored under last_titletextcolor.
        int savedTextTitleColor = colorPrefs.getInt("last_titletextcolor", defaultTitleTextColor);

		// The lowercase "leavin'" matches because case is ignored; the apostrophe is literal in a
		// regex.
		final Pattern titlePattern = Pattern.compile(
				"786 - leavin' On My Mind",
				Pattern.CASE_INSENSITIVE);

        // The offsets come from this separate read and are applied to hymnText; setSpan throws for
        // a range beyond hymnText's end.
        Matcher titleMatcher = titlePattern.matcher(readHymnText());

        while (titleMatcher.find()) {
            // Sets the dark-mode or normal title colour; a saved-colour span is added on the same
            // range below.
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
                // Lays the saved colour on the title range; any exception is logged, and the
                // remaining matches are still handled.
                hymnText.setSpan(new ForegroundColorSpan(savedTextTitleColor),
                        titleMatcher.start(),
                        titleMatcher.end(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                );
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        // Called after the loop, with every span in place; an unmatched title leaves the text
        // unstyled.
        hymnView.setText(hymnText);

    }
	@Override
	public CharSequence readHymnText() {
        // The superclass result is not used; the returned text comes only from the raw resource.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(
                R.raw.hymn786);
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
            // On failure the trace is printed, and the partial, possibly empty, content is still
            // returned.
            e.printStackTrace();
        }
        // Turns the bytes into text with the platform default charset.
        return byteArrayOutputStream.toString();
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Opens hymn 785 and finishes this screen, so it is taken off the back stack.
        Intent leftToRightIntent = new Intent(this,Hymn785.class);
        startActivity(leftToRightIntent);
        Hymn786.this.finish();
        Log.i("TAG", "Left to Right");

        // Placed right after startActivity so that this slide pair animates the switch.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Opens hymn 787 and keeps this screen beneath it on the back stack.
        Intent rightToLeftIntent = new Intent(this,Hymn787.class);
        startActivity(rightToLeftIntent);

        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
}
