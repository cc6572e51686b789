/*
 * Shows the lyrics of hymn 765 with its title highlighted, and lets the user swipe to hymn 764 or
 * 766. onCreate loads the text through readHymnText. It then finds each case-insensitive
 * occurrence of the title string, attaches color and bold spans to the superclass field hymnText
 * at those offsets, and passes hymnText to hymnView. The two swipe handlers open the neighbouring
 * hymn screens with a slide transition.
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

public class Hymn765 extends HymnActivity {

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn765);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Copies the raw resource one byte at a time until read() returns -1 at end of stream.
            // An IOException is only printed, so the returned text is whatever was copied before
            // the failure, possibly empty.
            i = inputStream.read();
            while (i != -1) {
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

        CharSequence text = readHymnText();

        //get title text color

        int lastTitletextcolor = getResources().getColor(R.color.texttitlecolor);
        // A color saved under last_titletextcolor takes priority. The texttitlecolor resource is
        // used only when nothing is stored under that key.
        int color = colorPrefs.getInt("last_titletextcolor", lastTitletextcolor);

        String chrsqString = text.toString();
        String patternString = "765 - When God Dips His Love In My Heart";

        Pattern compiledPattern = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
        Matcher matcher = compiledPattern.matcher(chrsqString);

        // Match offsets are taken from text, so hymnText must hold the same characters at the same
        // positions, or the spans land off the title.
        while (matcher.find()) {
            if (favorites.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // This span is attached after the theme color span on the same range, so it is
                // drawn last and the saved color is the one that shows.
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


        Intent intent = new Intent(this, Hymn764.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    @Override
    public void onRightToLeft(View view){

        super.onRightToLeft(view);

        Intent intent = new Intent(this, Hymn766.class);
        // Unlike onLeftToRight, this screen is not finished, so Back from hymn 766 returns here.
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

}
