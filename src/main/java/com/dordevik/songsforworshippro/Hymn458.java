/*
 * Shows hymn 458 as one screen of the hymnal. onCreate reads the hymn's raw text resource, finds
 * the title and every "refrain" in it, and lays colour and bold spans over the shared hymnText
 * before handing it to hymnTextView. Play builds a MediaPlayer for the hymn's audio on first use
 * and replays it a fixed number of times, counting with the shared playCount field. The two swipe
 * handlers open the neighbouring screens, 457 and 459.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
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

public class Hymn458 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        // The speed button is shown on every press, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched) {
            // The player is built once and reused, so a later press only reaches start() and
            // resumes it. After the listener releases it the field is null again, and the next
            // press builds a fresh one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song458l);
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // Playback parameters such as speed exist only from API 23, so older devices
                    // play at the normal rate.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int maxPlays = 4; // the maximum number of times to play

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Starting from 1, as the reset leaves it, with maxPlays 4: completions at
                        // 1, 2 and 3 restart the track (count becomes 2, 3, 4), and the fourth
                        // completion resets and releases, so the track is heard four times.
                        if (playCount < maxPlays) {
                            playCount++;
                            mediaPlayer.seekTo(0); // start from beginning
                            mediaPlayer.start();
                        } else if (playCount == maxPlays) {
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText()
    {
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn458);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int ctr;
        try
        {
            ctr = inputStream.read();
            while (ctr != -1) {
                byteArrayOutputStream.write(ctr);
                ctr = inputStream.read();
            }
            inputStream.close();
        }
        catch (IOException e) { e.printStackTrace();}

        // toString decodes the bytes with the platform default charset. If a read fails, the stack
        // trace is printed and whatever was read before it is returned.
        return byteArrayOutputStream.toString();
    }
    //Text Colors Here
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Initialized variable color with the defaulf color
        int color = getResources().getColor(R.color.texttitlecolor);
        //Then the color to be used is the one saved or the one specified at initialization above

        int titlecolor = appPrefs.getInt("last_titletextcolor", color);

        // The title is compiled as a case-insensitive regex, so it must match the heading in the
        // resource text, and any regex metacharacter added here would need escaping.
        String title = "458 - More Love to Thee";

        Pattern pattern = Pattern.compile(title, Pattern.CASE_INSENSITIVE);
        // Offsets come from a fresh read of the resource but are applied to hymnText, so both must
        // hold the same characters at the same positions.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find())
        {
            if(themeHelper.isDarkMode())
            {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            //Here we also make the title text to BOLD
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),
                    matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //To bring back the saved color of the title text
            try {
                // Added after the theme colour over the same range, so the saved colour is the one
                // drawn.
                hymnText.setSpan(new ForegroundColorSpan(titlecolor),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            catch(Exception e)
            {
                Log.e("TAG-titile text", e+"");
            }
        }

        //Let's work on colouring some specific words

        String verse = "refrain";
        // Matches "refrain" in any case, also inside longer words, and gives it a plain theme
        // colour without bold.
        Pattern verse_reg = Pattern.compile(verse, Pattern.CASE_INSENSITIVE);
        Matcher verse_match = verse_reg.matcher(readHymnText());
        while (verse_match.find() )
        {
            if(themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorWhite)),
                        verse_match.start(), verse_match.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Colorblack)),
                        verse_match.start(), verse_match.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view)
    {
        super.onLeftToRight(view);
        // Going back to 457 also finishes this screen, so it does not stay in the back stack.
        Intent intent = new Intent(this, Hymn457.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view)
    {
        super.onRightToLeft(view);
        // Going forward to 459 does not finish this screen, so it stays behind the next hymn in
        // the back stack.
        Intent intent = new Intent(this, Hymn459.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
