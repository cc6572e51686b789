/*
 * Shows hymn 896. onCreate reads the raw lyrics text, finds the title in it ignoring case, and
 * adds colour and bold spans to hymnText at each match before setting hymnText on hymnView. The
 * class extends HymnActivity, reads the saved title colour from colorPrefs, asks favorites whether
 * dark mode is on, and does not override Play. Swipes open hymns 895 and 897.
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

public class Hymn896 extends HymnActivity {

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        // The raw resource is copied byte by byte until read() returns -1, then decoded with the
        // platform default charset.
        InputStream inputStream = getResources().openRawResource(R.raw.hymn896);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }

            inputStream.close();
        } catch (IOException e)
        {
            // If reading fails, the trace is printed and whatever was copied, possibly nothing, is
            // returned.
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        int color = getResources().getColor(R.color.texttitlecolor);
        // texttitlecolor is the fallback when colorPrefs holds no value under this key.
        int titletextcolor = colorPrefs.getInt("last_titletextcolor", color);

        String regex =
                "896 - Missionary Volunteers";
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        // Offsets are taken from a new read of the resource but applied to hymnText, so both must
        // hold the same text.
        Matcher m = p.matcher(readHymnText());
        while (m.find()) {
            // The theme-based colour is set first; the bold style and the saved colour follow on
            // the same range.
            if (favorites.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // This span is added after the theme colour span on the same range. An exception
                // here is logged, and the spans already added remain.
                hymnText.setSpan(new ForegroundColorSpan(titletextcolor), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e)
            {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        hymnView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intent = new Intent(Hymn896.this, Hymn895.class);
        startActivity(intent);
        // The backward swipe finishes this screen; the forward swipe below does not, so this hymn
        // stays on the back stack behind 897.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent intent = new Intent(Hymn896.this, Hymn897.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        // Slides the next hymn in from the right as this one leaves to the left.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
