package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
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
 * Hymn page for 887. Its track repeats more often than its neighbours.
 */
public class Hymn887 extends HymnsSuperClass {

    @Override
    public void Play(View v)
    {
        speedFab.setVisibility (View.VISIBLE);


        // Playback only happens once userTouched is set; otherwise only the speed control is
        // shown.
        if (userTouched) {

            // An existing player is reused, so a later tap resumes it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song887l);

            // Playback params need Marshmallow and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(playbackParams);
            }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount reset to 1, the track plays 5 times: counts 1 to 4 replay,
                    // and count 5 releases.
                    int maxPlays = 5;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < maxPlays) {
                            playCount += 1;        // Increment the iteration count

                            // The field is used here rather than mp. It is the same player while
                            // the field is unchanged.
                            mediaPlayer.seekTo(0); // Rewind to the start for the next play
                            mediaPlayer.start();
                        } else if (playCount == maxPlays) {
                            playCount = 1; // Reset Iteration count

                            mediaPlayer.release();
                            // Nulling the field lets the next Play call create a fresh player and
                            // listener.
                            mediaPlayer = null;
                        }
                    }
                });

            }

            mediaPlayer.start();
        }


    }

    //Override readHymnText() - in Hymn887 class
    @Override
    public CharSequence readHymnText() {
        super.readHymnText ();

        Resources r = getResources();

        //Open the raw resource holding the hymn text
        InputStream is = r.openRawResource(R.raw.hymn887);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        int i;

        try {
            // Reads one byte at a time. Bytes read before an IOException are still returned.
            while ((i = is.read()) != -1) {
                bos.write(i);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The bytes are decoded with the platform default charset.
        return bos.toString();
    }

    //Override onCreate() in Hymn887 class
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);

        //-- Set the default text color of emboldened hymn title to the last used text color
        int textTitleColor = getResources().getColor(R.color.texttitlecolor);
        // The saved color is used if present, falling back to the resource title color.
        int lastTextTitleColor = appPrefs.getInt ("last_titletextcolor", textTitleColor);

        //Title of the hymn, used as a case-insensitive regex
        String titleRegex = "887 - There were ninety and nine that safely lay";
        // The title is compiled as a case-insensitive regex, so metacharacters in it must be
        // escaped.
        Pattern titlePattern =
                Pattern.compile (titleRegex, Pattern.CASE_INSENSITIVE);

        //Find title and other matches
        Matcher m = titlePattern.matcher((readHymnText ()));

        //For the title
        while (m.find())
        {
            if(themeHelper.isDarkMode ())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor (R.color.darkmodetitlecolor))
                        , m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor (R.color.texttitlecolor))
                        , m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            hymnText.setSpan(new StyleSpan (Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // The saved color span is added after the theme color span on the same range.
                // Errors are logged without stopping the loop.
                hymnText.setSpan(new ForegroundColorSpan(lastTextTitleColor), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            catch (Exception e)
            {
                Log.e ("TAG-titile text", String.valueOf(e));
            }
        }

        //set the TextView with all the done changes
        hymnTextView.setText (hymnText);

    }


    //Override left to right swipe to lead to previous hymn
    @Override
    public void onLeftToRight(View view)
    {
        // Going back finishes this page, so backward paging does not stack pages.
        super.onLeftToRight(view);

        //Get next page class - previous with respect to the current page
        Intent intent = new Intent(this, Hymn886.class);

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
        // This page is not finished, so it stays on the back stack under 888.
        super.onRightToLeft (view);

        //Get next page class - next with respect to the current page
        Intent intent = new Intent (this, Hymn888.class);

        //Start next activity
        startActivity(intent);

        Log.i ("TAG", "Right to Left");

        //to animate the transition
        overridePendingTransition (R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
