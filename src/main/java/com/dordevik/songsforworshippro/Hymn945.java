/*
 * Shows hymn 945 with its title styled and links to hymns 944 and 946 by swipe. It is built on
 * HymnActivity, not the base class the neighbouring hymns use, and reads the saved title color
 * from colorPrefs and the theme from favorites. Play is not overridden. Pause and Stop are
 * replaced so they show only a short toast message. onCreate matches the title in the text from
 * readHymnText and adds color and bold spans to hymnText before displaying it through hymnView.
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
import android.widget.Toast;

import com.ogoti.sfwhymnal.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn945 extends HymnActivity {

    @Override
    public void Pause(View v) {
        // Replaces the inherited pause behaviour with a short toast; no playback state is touched.
        Toast.makeText(this, "coming soon", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Stop(View v) {
        // Like Pause, this only shows a toast and does nothing else.
        Toast.makeText(this, "coming soon", Toast.LENGTH_SHORT).show();
    }

    @Override
    //<editor-fold defaultstate="collapsed" desc="onCreate method">
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titletextcolor = getResources().getColor(R.color.texttitlecolor);
        // The color comes from colorPrefs, and the resource title color is the fallback when no
        // value is saved.
        int last_titletextcolor = colorPrefs.getInt("last_titletextcolor", titletextcolor);//fetch saved/last user set title text color
        Pattern patternTitle = Pattern.compile("945 - Be Glad, My Heart!",Pattern.CASE_INSENSITIVE);
        // The offsets come from the string returned by readHymnText, and the spans are set on
        // hymnText, so both must hold the same characters.
        Matcher matcherTitle = patternTitle.matcher(readHymnText());
        while (matcherTitle.find()) {
            //title text color
            if(favorites.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcherTitle.start(), matcherTitle.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE );
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcherTitle.start(), matcherTitle.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE );
            //title text style
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcherTitle.start(), matcherTitle.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE );
            try{
                // Added after the theme span, so the saved color wins on the same range. An
                // out-of-range setSpan is logged and the loop continues.
                hymnText.setSpan(new ForegroundColorSpan(last_titletextcolor), matcherTitle.start(), matcherTitle.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE );
            }
            catch(Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // The text is set after all title matches are styled, and it goes to hymnView, not the
        // text view field used by the other hymns.
        hymnView.setText(hymnText);
    }
    //</editor-fold>

    @Override
    //<editor-fold defaultstate="collapsed" desc="readHymnText method">
    public CharSequence readHymnText() {
        // The superclass result is discarded; the text comes from this hymn's raw resource.
        super.readHymnText();
        InputStream is = this.getResources().openRawResource(R.raw.hymn945);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Copies one byte at a time until read() returns -1. An empty resource gives an empty
            // string.
            i = is.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            // Errors are printed only, so the partial text read so far is returned.
            e.printStackTrace();
        }
        // Decodes the bytes with the platform default charset.
        return byteArrayOutputStream.toString();
    }
    //</editor-fold>

    @Override
    public void onRightToLeft(View v){
        super.onRightToLeft(v);
        // This screen is left on the back stack under 946.
        startActivity(new Intent(Hymn945.this, Hymn946.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // This screen is finished after opening 944, so backward swipes do not stack screens.
        startActivity(new Intent(Hymn945.this, Hymn944.class)); finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
