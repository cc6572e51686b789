/*
 * Shows hymn 788 on a HymnActivity screen. readHymnText loads the lyrics from a raw resource.
 * onCreate finds the title line in that text, styles each match in the inherited hymnText and puts
 * the result in hymnView. The two swipe handlers move to hymns 787 and 789. super.onCreate runs
 * first so that colorPrefs, favorites, hymnText and hymnView are ready before they are used.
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

public class Hymn788 extends HymnActivity {
    @Override
    public CharSequence readHymnText() {
        // The parent's result is thrown away; the return value comes only from the raw resource
        // read below.
        super.readHymnText();

        InputStream inputStream =getResources().openRawResource(R.raw.hymn788);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            i = inputStream.read();
            // read() gives one byte as 0 to 255, or -1 at end of stream, so every byte is copied
            // until -1. If an IOException is thrown, the bytes copied so far are still returned.
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // toString decodes the collected bytes with the platform default charset.
        return byteArrayOutputStream.toString();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Matcher matcher;
        String titleString = "788 - All Things Praise Thee";

        int colorD=getResources().getColor(R.color.texttitlecolor);
        // A colour saved under last_titletextcolor wins; with nothing saved, the title colour
        // resource is the default.
        int titleTextColor = colorPrefs.getInt("last_titletextcolor",colorD);

        // The title is compiled as a regular expression and case is ignored, so it matches
        // literally only while it holds no regex metacharacters.
        matcher = Pattern.compile(titleString, Pattern.CASE_INSENSITIVE).matcher(readHymnText());

        // Match offsets come from the freshly read text but are applied to hymnText, so both must
        // hold the same characters in the same order.
        while (matcher.find()) {
            if (favorites.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // This preference colour is added after the theme colour over the same range, so
                // it is the one drawn; an error here is only logged.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // A left-to-right swipe opens the previous hymn and finishes this one.
        Intent i=new Intent(this,Hymn787.class);
        startActivity(i);
        finish();
        Log.i("TAG","Left to Right");

        // This comes right after startActivity and finish so the slide animation applies to that
        // transition.
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Unlike the backward swipe, finish is not called, so this hymn stays on the back stack
        // under 790.
        Intent i=new Intent(this,Hymn789.class);
        startActivity(i);
        Log.i("TAG","Right to Left");

        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
