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

/**
 * Screen for hymn 891; it extends HymnActivity, not HymnsSuperClass, and has no Play override, so
 * its playback comes from the parent.
 */
public class Hymn891 extends HymnActivity {

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn891);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();

            // read returns -1 only at end of stream, so every byte of the raw resource is copied
            // before decoding.
            while (i!=-1){

                outputStream.write(i);
                i=inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Bytes are decoded with the platform default charset; on an IOException the partial text
        // is returned.
        return outputStream.toString();
    } //end of readHymntext

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //get data from color.xml
        int color = getResources().getColor(R.color.texttitlecolor);
        int lastTitleTextColor = colorPrefs.getInt("last_titletextcolor",color);

        // The parentheses are escaped so they match literally; unescaped they would form a group
        // and the title would not be matched.
        Pattern titlePattern = Pattern.compile("891 - Adventurers Song" + " " + "\\(" + "Old" + "\\)",Pattern.CASE_INSENSITIVE);
        Matcher titleMatcher = titlePattern.matcher(readHymnText());

        while (titleMatcher.find()){
            if(favorites.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);//else the app uses the default title color

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // apply the user-defined title text color
            try{
                // Added after the theme color span, so the saved user title color takes
                // precedence.
                hymnText.setSpan(new ForegroundColorSpan(lastTitleTextColor),titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception ex){
                Log.e("TAG-titile text", String.valueOf(ex));
            }


        }//end of while loop

        hymnView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);

        startActivity(new Intent(this,Hymn890.class));
        // Finishing prevents returning to this screen when going back through the sequence.
        finish(); //disallow the return to the current Activity by a right to left touch
        Log.i("TAG","Left to Right");

        //custom Activity Animation (Left to right movement of Activities)
        // in which we have the old Activity slide out right and the new Activity sliding in left
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);

        startActivity(new Intent(this,Hymn891a.class));
        Log.i("TAG","Right to Left");

        //custom Activity Animation (right to left movement of Activities)
        // in which we have the old Activity slide out left because the new Activity is
        // moving right to left
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
