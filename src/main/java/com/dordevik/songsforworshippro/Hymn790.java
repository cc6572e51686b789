/*
 * Shows hymn 790 on a HymnActivity screen: its lyrics are read from a raw resource, the title line
 * is bolded and coloured in hymnText, and the result goes to hymnView. Swipes move to hymns 789
 * and 791. The inherited state (colorPrefs, favorites, hymnText, hymnView) is set up by
 * super.onCreate before it is used here.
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

public class Hymn790 extends HymnActivity {
    @Override
    public CharSequence readHymnText() {
        // Only the raw resource read below decides the returned text; the superclass value is
        // dropped.
        super.readHymnText();

        InputStream inputStream =getResources().openRawResource(R.raw.hymn790);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // read() returns -1 at end of stream, which stops the byte-by-byte copy.
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // A failed read is printed, and the bytes collected up to that point are returned.
            e.printStackTrace();
        }
        // The byte buffer is decoded with the default charset.
        return byteArrayOutputStream.toString();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Matcher matcher;
        // This title has no dash after the number, so the text must contain exactly this form,
        // apart from case, for any styling to happen.
        String titleString = "790 Behold The Savior Of Mankind";

        int colorD=getResources().getColor(R.color.texttitlecolor);
        // A saved title colour wins over the title colour resource.
        int titleTextColor = colorPrefs.getInt("last_titletextcolor",colorD);

        matcher = Pattern.compile(titleString, Pattern.CASE_INSENSITIVE).matcher(readHymnText());

        // Positions come from the freshly read text and are applied to hymnText, which must hold
        // the same characters.
        while (matcher.find()) {
            if (favorites.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // The saved colour is added after the theme colour over the same range, so it is
                // the one drawn; errors are logged only.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // Set after the loop so the view shows every span.
        hymnView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Opens hymn 789 and finishes this screen.
        Intent i=new Intent(this,Hymn789.class);
        startActivity(i);
        finish();
        Log.i("TAG","Left to Right");

        // Placed after startActivity and finish so the slide animation applies to that change.
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Opens hymn 791 and leaves this screen on the back stack.
        Intent i=new Intent(this,Hymn791.class);
        startActivity(i);

        Log.i("TAG","Right to Left");

        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
