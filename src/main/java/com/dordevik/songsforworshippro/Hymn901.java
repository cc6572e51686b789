/*
 * Shows one hymn without audio. The lyrics are read from a raw text resource, the case-insensitive
 * heading matches get a mode color, bold and a saved preference color, and the spanned text is set
 * on hymnView. The swipe handlers open the previous or next hymn, and this activity finishes only
 * when moving back.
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

public class Hymn901 extends HymnActivity {

    /**
     * Returns the raw hymn file as a String built byte by byte in memory; the call to
     * super.readHymnText() has its result discarded.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        //Code to access file from /raw folder
        InputStream inputStream = getResources().openRawResource(R.raw.hymn901);

        //file contents collected in this stream
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;

        try {
            while ((i = inputStream.read()) != -1){

                byteArrayOutputStream.write(i);
            }

            //close the input Stream and release resources
            inputStream.close();


        } catch (IOException e) {

            // On a read failure the trace is printed, and the bytes gathered so far, possibly
            // none, are returned.
            e.printStackTrace();
        }

        // Decoded with the platform default charset.
        return byteArrayOutputStream.toString();
    }

    /**
     * Offsets matched in readHymnText() are applied to hymnText, so both must contain identical
     * characters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Default Color values
        int defaultTextColor = getResources().getColor(R.color.texttitlecolor);

        //get the color values in their Hex color form
        int lastTextColor = colorPrefs.getInt("last_titletextcolor", defaultTextColor);


        //Hymn headings pattern for the hyms-Displayed as the first line. Java Pattern class
        Pattern headingPattern = Pattern.compile("901 - I'll Share My Faith", Pattern.CASE_INSENSITIVE);
        // Java Matcher Class
        Matcher hymnsHeadingMatcher = headingPattern.matcher(readHymnText());

        // One pass per heading match; each pass stacks three spans over the same range.
        while (hymnsHeadingMatcher.find()){

            //Differentiate presentation for Night/Day Modes
            if (favorites.isDarkMode() == true){

                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), hymnsHeadingMatcher.start(), hymnsHeadingMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE );
            } else {

                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), hymnsHeadingMatcher.start(), hymnsHeadingMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE );
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), hymnsHeadingMatcher.start(), hymnsHeadingMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE );

            //Set the heading Text color of a value. if no. Set to default
            try {
                // Applied last, after the mode color. An exception is only logged and leaves the
                // previous spans in place.
                hymnText.setSpan(new ForegroundColorSpan(lastTextColor), hymnsHeadingMatcher.start(), hymnsHeadingMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {

                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        // Set after the spans so the view shows them all.
        hymnView.setText(hymnText);


    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);

        Intent leftIntent = new Intent(this, Hymn900.class);

        startActivity(leftIntent);
        // Finishing makes the previous hymn replace this one rather than sit above it.
        Hymn901.this.finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);

        // The next hymn opens without finishing this one, so it remains on the back stack.
        Intent rightIntent = new Intent(this, Hymn902.class);
        startActivity(rightIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
