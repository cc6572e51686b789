/*
 * Shows hymn 472 with its title highlighted and offers its audio, repeated three times. onCreate
 * reads the raw text, finds the title with a case-insensitive pattern and adds colour and bold
 * spans to the inherited hymnText before showing it. Play keeps its repeat state in the inherited
 * playCount and mediaPlayer. Swipes open hymn 471 or 473.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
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

public class Hymn472 extends HymnsSuperClass {


    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                // Built lazily on the first permitted tap; later taps reuse it until the last
                // repeat nulls the field.
                mediaPlayer = MediaPlayer.create(this, R.raw.song472l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Three plays: from playCount 1, the completions at 1 and 2 restart the audio,
                    // and the one at 3 resets the count and releases the player.
                    int lastTrack = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastTrack)
                        { // Play the song 3 times
                            playCount++;
                            mediaPlayer.seekTo(0); // Set it to the beginning
                            mediaPlayer.start();
                        }
                        else if (playCount == lastTrack)
                        {
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts a new player or resumes a paused one; taps while userTouched is false do
            // nothing.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        // Opens the hymn's raw text resource on each call.
        InputStream in_s = getResources().openRawResource(R.raw.hymn472);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int ctr;
            while ((ctr = in_s.read()) != -1) {
                byteArrayOutputStream.write(ctr);
            }
            in_s.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Bytes are decoded with the platform default charset; an empty resource gives an empty
        // string.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultColor1 = getResources().getColor(R.color.texttitlecolor);
        // Fallback colour taken from resources when the title-colour preference is absent.
        int lastTitleTextColor = appPrefs.getInt("last_titletextcolor", defaultColor1);
        Pattern titlePattern = Pattern.compile("472 - A Song of Heaven and Homeland", Pattern.CASE_INSENSITIVE);

        // Positions from this reread text are used as offsets into hymnText, so both must contain
        // the same characters there.
        Matcher titleMatcher = titlePattern.matcher(readHymnText());

        // No match leaves hymnText unstyled but still shown below.
        while (titleMatcher.find())
        {
            if (themeHelper.isDarkMode()) {
                // Dark-theme title colour, later drawn over by the saved colour on the same range.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        titleMatcher.start(), titleMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE); // Title color for dark mode
            }

            else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        titleMatcher.start(), titleMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE); // Default title color
            }

            // Bold stays in effect whichever colour ends up drawn.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE); // And make it bold
            try {
                // Added last, so this saved colour is the one seen; errors are logged and styling
                // of later matches continues.
                hymnText.setSpan(new ForegroundColorSpan(lastTitleTextColor), titleMatcher.start(), titleMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);    // Then apply the saved title color

            }catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // Sets the view once, after every match has been styled.
        hymnTextView.setText(hymnText);
    }
    // Slide to the right
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Opens hymn 471 and finishes this screen so backward navigation does not grow the stack.
        startActivity(new Intent(this, Hymn471.class));
        finish();
        Log.i("TAG", "Left to Right");
        // Animate the sliding
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    // Slide to the left
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Opens hymn 473 without finishing, so Back returns to this hymn.
        startActivity(new Intent(this, Hymn473.class));
        Log.i("TAG", "Right to Left");
        // Animate the sliding
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
