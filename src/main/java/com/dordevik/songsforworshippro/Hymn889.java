package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.content.res.Resources;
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

/**
 * Hymn page for 889. It has no Play override and uses HymnActivity's fields: colorPrefs, favorites
 * and hymnView.
 */
public class Hymn889 extends HymnActivity {

    //Override readHymnText() - in Hymn889 class
    @Override
    public CharSequence readHymnText()
    {
        super.readHymnText ();

        Resources r = getResources();

        //Open the raw resource holding the hymn text
        InputStream is = r.openRawResource (R.raw.hymn889);

        ByteArrayOutputStream bos = new ByteArrayOutputStream ();

        int i;

        try
        {
            // Reads one byte at a time. Bytes read before an IOException are still returned.
            while ((i = is.read()) != -1)
            {
                bos.write(i);
            }
            is.close();
        }

        catch (IOException e)
        {
            e.printStackTrace();
        }

        // The bytes are decoded with the platform default charset.
        return bos.toString();
    }

    //Override onCreate() in Hymn889 class
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);

        //-- Set the default text color of emboldened hymn title to the last used text color
        int textTitleColor = getResources().getColor(R.color.texttitlecolor);
        // The saved color is read from colorPrefs, falling back to the resource title color.
        int lastTextTitleColor = colorPrefs.getInt ("last_titletextcolor", textTitleColor);

        //Title of the hymn, used as a case-insensitive regex (parentheses escaped)
        String titleRegex = "889 - Adventist Youth Society " + "\\(" + "AYS" + "\\)" + " Song";
        // The escaped parentheses match literally. Unescaped, they would form a group and the
        // title would not match.
        Pattern titlePattern =
                Pattern.compile (titleRegex, Pattern.CASE_INSENSITIVE);

        //Find title + matches
        Matcher m = titlePattern.matcher((readHymnText ()));

        //For the title
        while (m.find())
        {
            if(favorites.isDarkMode ())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor (R.color.darkmodetitlecolor))
                        , m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor (R.color.texttitlecolor))
                        , m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            hymnText.setSpan(new StyleSpan (Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // The saved color span is added after the theme color span on the same range.
                // Errors are logged, and the loop continues.
                hymnText.setSpan(new ForegroundColorSpan(lastTextTitleColor), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            catch (Exception e)
            {
                Log.e ("TAG-titile text", String.valueOf(e));
            }
        }

        //set the TextView with all the done changes
        hymnView.setText (hymnText);

    }


    //Override left to right swipe to lead to previous hymn
    @Override
    public void onLeftToRight(View view)
    {
        // Going back finishes this page, so backward paging does not stack pages.
        super.onLeftToRight(view);

        //Get next page class - previous with respect to the current page
        Intent intent = new Intent(this, Hymn888.class);

        //Start next activity
        startActivity(intent);

        //Finish current activity
        finish();

        Log.i ("TAG", "Left to Right");

        //To animate the transition
        overridePendingTransition (R.anim.slide_in_left, R.anim.slide_out_right);
    }


    //Override right to left swipe to lead to next hymn
    @Override
    public void onRightToLeft(View view)
    {
        // This page is not finished, so it stays on the back stack under 890.
        super.onRightToLeft (view);

        //Get next page class - next with respect to the current page
        Intent intent = new Intent (this, Hymn890.class);

        //Start next activity
        startActivity(intent);

        Log.i ("TAG", "Right to Left");

        //to animate the transition
        overridePendingTransition (R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
