/*
 * Shows hymn 779 as text only, with no audio. onCreate reads the raw hymn text, marks each
 * case-insensitive match of the title bold and coloured, and displays it in hymnView. The swipe
 * handlers open hymns 778 and 780.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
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

public class Hymn779 extends HymnActivity {
    /**
     * Calls the parent version and ignores its result, then copies the resource byte by byte and
     * decodes it with the default charset. If reading fails, the stack trace is printed and the
     * partial text is returned.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn779);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int ctr;
        try {
            ctr = inputStream.read();
            while (ctr != -1) {
                byteArrayOutputStream.write(ctr);
                ctr = inputStream.read();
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
        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        // The saved title colour comes from colorPrefs, and falls back to the texttitlecolor
        // resource when the key is absent.
        int i = colorPrefs.getInt("last_titletextcolor", defaultColor);

        String textTitle = "779 - It Takes Everything To Serve The Lord";

        // The title is used as a regex whose characters are all literal. Offsets come from this
        // freshly read copy and are applied to hymnText, so the two must hold the same characters.
        Pattern pattern = Pattern.compile(textTitle,Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()){
            if(favorites.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),matcher.start(),matcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Added after the theme colour so the saved colour is drawn over it. An exception
                // is logged and the theme colour stays.
                hymnText.setSpan(new ForegroundColorSpan(i),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intent = new Intent(this, Hymn778.class);
        startActivity(intent);
        finish();

        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * The activity is not finished, so it remains on the back stack under hymn 780.
     */
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent intent = new Intent(this, Hymn780.class);
        startActivity(intent);

        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
