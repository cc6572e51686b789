/*
 * Shows hymn 789 on a HymnActivity screen. readHymnText reads the lyrics resource, and onCreate
 * bolds and colours every case-insensitive match of the title before handing hymnText to hymnView.
 * Pause and Stop only answer with a toast. Swipes move to hymns 788 and 790, and only the backward
 * swipe finishes this screen.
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
import android.widget.Toast;

import com.ogoti.sfwhymnal.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn789 extends HymnActivity {

    /**
     * Pause and Stop just show a short coming soon toast and touch no playback state.
     */
    @Override
    public void Pause(View view) {
        Toast.makeText(Hymn789.this, "coming soon", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void Stop(View view) {
        Toast.makeText(Hymn789.this, "coming soon", Toast.LENGTH_SHORT).show();

    }

    @Override
    public CharSequence readHymnText() {
        // The superclass call runs for its side effects only; its return value is ignored.
        super.readHymnText();

        InputStream inputStream =getResources().openRawResource(R.raw.hymn789);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            i = inputStream.read();
            // Copies the resource one byte at a time until read() reports -1 for end of stream.
            while (i != -1)
            {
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
        Matcher matcher;
        String titleString = "789 - Another Six Days' Work I Done";

        int colorD=getResources().getColor(R.color.texttitlecolor);
        // The saved title colour overrides the default title colour resource whenever the key is
        // present.
        int titleTextColor = colorPrefs.getInt("last_titletextcolor",colorD);

        // Because the title acts as a pattern, the apostrophe in it matches itself; any added
        // regex symbol would change what is found.
        matcher = Pattern.compile(titleString, Pattern.CASE_INSENSITIVE).matcher(readHymnText());

        // Each match gets a theme colour, bold, and then the preference colour; over the same
        // range the last colour span added is drawn.
        while (matcher.find()) {
            if (favorites.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // If the offsets fall outside hymnText, setSpan throws and the error is only
                // logged, leaving the earlier spans in place.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // The styled text is shown only after all matches have been spanned.
        hymnView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Going back replaces this screen with hymn 788 and finishes it.
        Intent i=new Intent(this,Hymn788.class);
        startActivity(i);
        finish();
        Log.i("TAG","Left to Right");

        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Going forward opens hymn 790 while this screen stays open beneath it.
        Intent i=new Intent(this,Hymn790.class);
        startActivity(i);

        Log.i("TAG","Right to Left");

        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
