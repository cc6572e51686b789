/*
 * Shows hymn 906 as styled text, with no playback of its own. onCreate reads the raw text through
 * readHymnText, finds each case-insensitive match of the title, and spans those offsets in the
 * inherited hymnText with a theme color, bold style and the saved title color, then shows it in
 * hymnView. Swipe handlers open hymn 905 or 907.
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

public class Hymn906 extends HymnActivity {

    // Reading the raw text file
    @Override
    public CharSequence readHymnText() {
        // The superclass result is discarded; only this hymn's raw resource is used.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn906);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            while (true) {
                // Bytes are copied one at a time until read returns -1.
                int readByte = inputStream.read();
                if (readByte == -1) {
                    break;
                }
                byteArrayOutputStream.write(readByte);
            }
            inputStream.close();
        } catch (IOException e) {
            // After a read error the bytes copied so far are still returned.
            e.printStackTrace();
        }
        // Decoded with the platform default charset; an empty resource yields no title match.
        return byteArrayOutputStream.toString();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // The saved title color comes from colorPrefs, with the resource color used when nothing
        // is stored.
        int titleTextColor = this.colorPrefs.getInt("last_titletextcolor", defaultTitleTextColor);
        // Case is ignored. Offsets in the raw text are used on hymnText, so both must
        // match character for character.
        Matcher matcher = Pattern.compile("906 - The Captain Calls for You", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        while (matcher.find()) {
            // The dark or light title color is chosen through favorites.isDarkMode.
            if (favorites.isDarkMode()) {
                this.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                this.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            this.hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Placed after the theme span on the same range, so this saved color is drawn over
                // it.
                this.hymnText.setSpan(new ForegroundColorSpan(titleTextColor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        this.hymnView.setText(this.hymnText);
    }
    @Override
    public void onLeftToRight(View v){
        super.onLeftToRight(v);
        startActivity(new Intent(this, Hymn905.class));
        // The previous hymn replaces this one, which is finished and leaves the back stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    @Override
    public void onRightToLeft(View v){
        super.onRightToLeft(v);
        // This activity stays on the back stack, so Back returns to hymn 906.
        startActivity(new Intent(this, Hymn907.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
