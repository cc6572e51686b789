/*
 * A hymn screen linked to its neighbours by swipes. onCreate reads the raw hymn text twice. The
 * first read locates the title and the second locates each "Chorus:" label, and their match
 * offsets are used to put color and bold spans on the inherited hymnText before it is shown in
 * hymnTextView. Play creates the inherited mediaPlayer only when it is null, and a completion
 * listener counts plays in playCount, restarting the tune until the limit and then releasing it. A
 * right swipe returns to Hymn713 and finishes this screen; a left swipe opens Hymn715 over it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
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

public class Hymn714 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        // Shown on every tap, even if userTouched blocks playback.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            // An existing player is reused, so tapping again resumes it rather than creating
            // another.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this,R.raw.song714l);

                //Regulate playback speed setPlaybackParams(playbackParams)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Speed can only be applied from API 23 (M); earlier versions skip it.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // With playCount at 1 to start, the tune plays 3 times per tap.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Example with repeatCount 3: completions at 1 and 2 restart the tune, and
                        // the completion at 3 resets playCount and releases the player. A count
                        // above 3 would match neither branch.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // The null field tells Play to build a new player next time.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        // The value from the superclass is thrown away; the returned text comes only from the
        // hymn714 resource.
        super.readHymnText();

        //The next line of code reads the text found in the res>raw folder

        InputStream in = getResources().openRawResource(R.raw.hymn714);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int ctr;

        try {
            ctr = in.read();

            // Copies byte by byte until read() returns -1 at the end of the stream.
            while (ctr != -1) {
                byteArrayOutputStream.write(ctr);
                ctr = in.read();
            }
            in.close();

        } catch (IOException e) {
            // On failure, the partly read text is returned and the stream is not closed.
            e.printStackTrace();
        }
        // The bytes are turned into text with the platform's default charset.
        return byteArrayOutputStream.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);


        /*Set the colors of the hymn title and chorus identifier. */

        int titletextColor = getResources().getColor(R.color.texttitlecolor);
        // Uses the saved "last_titletextcolor" when present, else the resource color passed as
        // default.
        titletextColor = appPrefs.getInt("last_titletextcolor", titletextColor);


        Pattern pattern = Pattern.compile("714 - Speak to My Soul, Dear Jesus", Pattern.CASE_INSENSITIVE);    //hymn title
        // Offsets come from a fresh read of the raw file but are applied to hymnText, so both must
        // contain identical characters.
        Matcher matcher = pattern.matcher(readHymnText());

        // Every case-insensitive match of the title gets the spans; no match means no title
        // styling.
        while (matcher.find()) {

            if(themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(),
                        matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(),
                        matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), matcher.start(),
                    matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Added after the theme color span over the same range, so both color spans sit on
                // the title.
                hymnText.setSpan(new ForegroundColorSpan(titletextColor), matcher.start(),
                        matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception exception) {
                Log.e("TAG-titile text", String.valueOf(exception));
            }
        }

        Pattern pattern1 = Pattern.compile("Chorus:", Pattern.CASE_INSENSITIVE); //check for the word Chorus:
        // A second read of the resource is matched, since the first matcher was used up by the
        // loop above.
        Matcher matcher1 = pattern1.matcher(readHymnText());

        // Each "Chorus:" label, in any letter case, gets the theme color and bold but never the
        // preference title color.
        while (matcher1.find()) {
            if(themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher1.start(),
                        matcher1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher1.start(),
                        matcher1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Bold is applied in both themes; only the color depends on dark mode.
            hymnText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), matcher1.start(),
                    matcher1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        }

        hymnTextView.setText(hymnText);
    }
    //Method to move to the previous Activity on a left-to-right swipe

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent i=new Intent(this, Hymn713.class);
        startActivity(i);
        // Finishing removes this screen, so Back from Hymn713 skips it.
        this.finish();
        Log.i("TAG","Left to Right");
        this.overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

    }

    // Method to move to the next Activity on a right-to-left swipe
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Left unfinished, so Back from Hymn715 comes back here.
        Intent i1 =new Intent(this, Hymn715.class);
        startActivity(i1);
        Log.i("TAG","Right to Left");
        this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    // End of the Hymn714 Activity class
}
