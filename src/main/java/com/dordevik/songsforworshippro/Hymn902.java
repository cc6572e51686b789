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

/**
 * Activity for one hymn with text only: shows the text with a styled title and coloured "x2"
 * markers, and swipes to the neighbouring hymns.
 */
public class Hymn902 extends HymnActivity {

    @Override
    public CharSequence readHymnText() {
        // The superclass result is ignored; only the hymn902 raw file is returned.
        super.readHymnText();

        //Code to access file from /raw folder
        InputStream inputStream = getResources().openRawResource(R.raw.hymn902);

        //file contents collected in this stream
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;

        try {
            // Reads one byte per call until read returns -1 at end of file.
            while ((i = inputStream.read()) != -1){

                byteArrayOutputStream.write(i);
            }

            //close the input Stream and release resources
            inputStream.close();


        } catch (IOException e) {

            // On a read failure the bytes read so far are still returned, so the text may be cut
            // short.
            e.printStackTrace();
        }

        // Uses the platform default charset to turn the bytes into text.
        return byteArrayOutputStream.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Default Color values
        int defaultTextColor = getResources().getColor(R.color.texttitlecolor);

        //get the color values in their Hex color form
        int lastTextColor = colorPrefs.getInt("last_titletextcolor", defaultTextColor);


        // Pattern for the hymns Titles.
        Pattern headingPattern = Pattern.compile("902 - Jesus Is the Answer", Pattern.CASE_INSENSITIVE);
        // Offsets from this read are applied to hymnText, so both must hold the same characters.
        Matcher hymnsHeadingMatcher = headingPattern.matcher(readHymnText());

        //Search for hymns title in the readHymnText() and apply color indicated
        while (hymnsHeadingMatcher.find()){

            //Select brighter color if Night Mode is True
            if (favorites.isDarkMode() == true){

                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), hymnsHeadingMatcher.start(), hymnsHeadingMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE );
            } else {

                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), hymnsHeadingMatcher.start(), hymnsHeadingMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE );

            }

            // Spans here use the same start and end as the colour spans so the whole title is
            // bold.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), hymnsHeadingMatcher.start(), hymnsHeadingMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE );

            //Set the heading Text color of a value. if no. Set to default
            try {
                // Added last, this stored colour overrides the night or day title colour added
                // above for the same range.
                hymnText.setSpan(new ForegroundColorSpan(lastTextColor), hymnsHeadingMatcher.start(), hymnsHeadingMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {

                Log.e("TAG-titile text", String.valueOf(e));
            }

        }


        //Pattern for the "x2" repeat markers in the lines
        Pattern repeatMarkerPattern = Pattern.compile("x2", Pattern.CASE_INSENSITIVE);
        // Java Matcher Class
        Matcher repeatMarkerMatcher = repeatMarkerPattern.matcher(readHymnText());

        // The file is read again for this pass; case-insensitive, so "X2" is coloured too, and
        // each marker gets colour only, not bold.
        while (repeatMarkerMatcher.find()){

            //Differentiate presentation for Night/Day Modes
            if (favorites.isDarkMode() == true){

                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), repeatMarkerMatcher.start(), repeatMarkerMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE );
            } else {

                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), repeatMarkerMatcher.start(), repeatMarkerMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE );
            }
        }

        hymnView.setText(hymnText);


    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);

        // Going back opens the previous hymn and finishes this one so the back stack does not
        // grow.
        Intent leftIntent = new Intent(this, Hymn901.class);

        startActivity(leftIntent);
        Hymn902.this.finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);

        // This one is not finished, so Back returns to it from the next hymn.
        Intent rightIntent = new Intent(this, Hymn903.class);
        startActivity(rightIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
