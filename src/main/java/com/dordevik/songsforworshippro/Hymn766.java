/*
 * Displays the lyrics of hymn 766 with its title picked out in bold and color, and offers swipes
 * to hymn 765 and 767. onCreate calls readHymnText for the raw text, searches it for the title,
 * and styles every match inside the superclass field hymnText before putting it in hymnView. Left
 * and right swipes start the neighbouring screens with matching slide animations.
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

public class Hymn766 extends HymnActivity {

    @Override
    public CharSequence readHymnText() {
        // The superclass result is discarded; only the contents of this hymn's raw resource are
        // returned.
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn766);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // On a read error the stack trace is printed and the bytes gathered so far are still
            // returned.
            e.printStackTrace();
        }
        // toString() decodes the collected bytes with the platform's default charset.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CharSequence text = readHymnText();

        int lastTitletextcolor = getResources().getColor(R.color.texttitlecolor);
        int color = colorPrefs.getInt("last_titletextcolor", lastTitletextcolor);

        String chrsqString = text.toString();
        String patternString = "766 - He'll Do It Again";

        // CASE_INSENSITIVE lets the title match regardless of capitalisation. The string has no
        // regex metacharacters, so it matches literally.
        Pattern compiledPattern = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
        Matcher matcher = compiledPattern.matcher(chrsqString);

        while (matcher.find()) {
            if (favorites.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // This color is added last over the theme color, so the user's saved title color
                // is what appears.
                hymnText.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            catch (Exception e){
                Log.e("TAG-titile text", e+"");
            }
        }
        hymnView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view){

        super.onLeftToRight(view);


        Intent intent = new Intent(this, Hymn765.class);
        startActivity(intent);
        // Finishing here keeps a backward swipe from leaving this screen on the back stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    @Override
    public void onRightToLeft(View view){

        super.onRightToLeft(view);

        Intent intent = new Intent(this, Hymn767.class);
        // No finish() on a forward swipe, so this screen stays behind hymn 767.
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

}
