/*
 * Presents the hymn whose title the pattern spells with a leading zero, showing its words with
 * that title styled and playing its tune four times per Play. onCreate takes the raw text from
 * readHymnText, finds the title ignoring case, and layers a theme colour, bold and a saved colour
 * on the inherited hymnText before it reaches hymnTextView. Play and its completion listener share
 * the inherited mediaPlayer and playCount fields to replay the track and finally release it.
 * Swipes move to hymns 55 and 57.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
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

public class Hymn56 extends HymnsSuperClass {



    // TRACK IS Hymn56 *************************************************************************************
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched){
            if (mediaPlayer == null) {
                // Created only while the field is null, so the same player is reused until the
                // listener releases it.
                mediaPlayer = MediaPlayer.create(Hymn56.this, R.raw.song56l);

                // Speed settings in playbackParams apply only on API 23 and later, where
                // setPlaybackParams exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }


                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Trace from playCount 1: completions at 1, 2 and 3 restart, and at 4 the
                    // player is released, so four plays; a count above 4 matches neither branch.
                    int lastTrack = 4;
                    @Override
                    public void onCompletion(MediaPlayer player) {

                        if (playCount < lastTrack ){

                            playCount++;

                            // Rewinds to the start before replaying the same prepared track.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        }else if (playCount == lastTrack){

                            // Resetting means the next Play counts its passes from one again.
                            playCount = 1;

                            mediaPlayer.release();          /////////  KILL THE PLAYER
                            Hymn56.this.mediaPlayer = null;

                        }


                    }
                });
            }

            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn56);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();


        int i;
        try {
            // Reads until -1; an IOException leaves the partial text to be returned.
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Decodes with the platform default charset; an empty resource yields an empty string.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // DEFAULT TITLE COLOR *******************************************************************************************************************************

        int color = getResources().getColor(R.color.texttitlecolor);
        int NewColor = appPrefs.getInt("last_titletextcolor", color);


        // PATTERN MATCHING OF THE TITLE TEXT AND DEFAULT COLOR STARTS HERE
        Pattern pattern = Pattern.compile("056 - The Day Thou Gavest", Pattern.CASE_INSENSITIVE);
        // The zero-padded number must appear in the text as written, case aside, or the loop is
        // skipped and no title styling happens.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find())
        {


            // DARKMODE STARTS HERE

            if (themeHelper.isDarkMode() ) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                // DARKMODE ENDS HERE

            } else {

                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }


            // Title is bold
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // Override with the title color saved in the preferences
            try {
                // As the later colour span on the same range it overrides the theme colour; the
                // try keeps one failure from ending the loop.
                hymnText.setSpan(new ForegroundColorSpan(NewColor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);


            }catch (Exception e) {


                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        hymnTextView.setText(hymnText);


    }

    // LEFT TO RIGHT SWIPES TO GO TO PREVIOUS HYMN
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        startActivity(new Intent(Hymn56.this, Hymn55.class));
        // Finishing drops this screen when going back to hymn 55; the forward swipe leaves it on
        // the stack.
        finish();
        Log.i("TAG", "Left to Right");

        // SETTING UP ANIMATION FOR LEFT TO RIGHT SWIPE
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    // RIGHT TO LEFT SWIPES TO GO TO NEXT HYMN
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        startActivity(new Intent(Hymn56.this, Hymn57.class));
        Log.i("TAG", "Right to Left");

        // SETTING UP ANIMATION FOR RIGHT TO LEFT SWIPE
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
