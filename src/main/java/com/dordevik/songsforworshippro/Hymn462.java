/*
 * Shows hymn 462 as one screen of the hymnal. onCreate reads the hymn's raw text, finds the title
 * and gives it colour and bold spans on the shared hymnText, then sets it on hymnTextView. Play
 * builds the hymn's MediaPlayer on first use; with the pass limit set to one, the track plays
 * through once and the player is then released. Swipes open hymns 461 and 463.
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

public class Hymn462 extends HymnsSuperClass {//Blessed assurance

    @Override
    public void Play(View view) {
        // Made visible on every press, whether or not userTouched lets playback start.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched) {
            // Only a missing player is created; an existing one is simply resumed by start().
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song462k);
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // Speed parameters need API 23, so older devices play at normal speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int maxPlays = 1; // the maximum number of times to play

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With maxPlays 1 and playCount at 1, the first completion skips the
                        // replay branch, resets and releases, so the track plays once. If
                        // playCount were 0, the first completion would replay it once more.
                        if (playCount < maxPlays) {
                            playCount++;
                            mediaPlayer.seekTo(0); // start from beginning
                            mediaPlayer.start();
                        } else if (playCount == maxPlays) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Cleared so the next Play creates a new player instead of using the
                            // released one.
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

        InputStream inputStream = getResources().openRawResource(R.raw.hymn462);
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

        // The bytes are decoded with the default charset. After a read error the trace is printed
        // and only the text read so far comes back.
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

        // Compiled as a case-insensitive regex; the comma and the exclamation mark match
        // literally, so the heading must match apart from case.
        String title = "462 - Blessed Assurance, Jesus is Mine!";

        Pattern pattern = Pattern.compile(title, Pattern.CASE_INSENSITIVE);
        // Offsets from this re-read are applied to hymnText, so the two texts must be identical.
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
                // Added after the theme colour on the same range, so the saved colour wins when
                // the text is drawn.
                hymnText.setSpan(new ForegroundColorSpan(titlecolor),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            catch(Exception e)
            {
                Log.e("TAG-titile text", e+"");
            }
        }

        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view)
    {
        super.onLeftToRight(view);
        // Going back to 461 finishes this screen.
        Intent intent = new Intent(this, Hymn461.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view)
    {
        super.onRightToLeft(view);
        // Going forward to 463 leaves this screen on the back stack.
        Intent intent = new Intent(this, Hymn463.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
