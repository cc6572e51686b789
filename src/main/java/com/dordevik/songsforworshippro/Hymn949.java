/*
 * Shows hymn 949 as an activity. onCreate reads the lyrics through readHymnText, finds the title
 * in that text, styles the matching range in hymnText and passes it to hymnTextView. Play creates
 * one MediaPlayer for the song only when the field is null, and its completion listener loops it
 * using the shared playCount before releasing it. Swiping opens hymns 948 and 950, and only the
 * backward swipe finishes this screen.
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

public class Hymn949 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        // The speed button appears on each tap, even when userTouched is false and playback is
        // skipped.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            // A non-null player is kept, so tapping again resumes it rather than making another.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song949l);
                // Playback params can only be set from API 23, so older devices keep the default
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Replays the song until it has been played repeatCount times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // If playCount is 1 for the first play, completions raise it to 2, 3 and 4,
                    // and the fourth completion releases the player, giving four plays.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (playCount < repeatCount) {
                            playCount++;
                            Hymn949.this.mediaPlayer.seekTo(0);
                            Hymn949.this.mediaPlayer.start();

                        } else if (playCount == repeatCount) {
                            // Going back to 1 and clearing the field let the next Play build a new
                            // player. A count above repeatCount matches neither branch and leaves
                            // the player as is.
                            playCount = 1;
                            Hymn949.this.mediaPlayer.release();
                            Hymn949.this.mediaPlayer = null;
                        }

                    }
                });
            }
            mediaPlayer.start();
        }

    }

    @Override
    public CharSequence readHymnText() {
        // The value from the superclass is ignored; only this resource's text is returned.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn949);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Copies byte by byte until read() returns -1 at end of stream.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // On an IOException, whatever was copied so far is returned, and it may be empty.
            e.printStackTrace();
        }

        // Bytes become a String using the default charset, which is UTF-8 on Android.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultValue = getResources().getColor(R.color.texttitlecolor);
        // The saved title colour is read from preferences, with the texttitlecolor resource used
        // when none is stored.
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultValue);

        // Highlight the hymn title
        Pattern pattern = Pattern.compile("949 - I Know I Love Thee Better, Lord", Pattern.CASE_INSENSITIVE);
        // Match positions come from this newly read text but are used on hymnText, so both texts
        // must line up character for character.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }


            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // This span is added last over the same range as the theme colour, so the user's
                // colour is the one shown.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));

            }
        }

        hymnTextView.setText(hymnText);
    }


    @Override
    public void onLeftToRight(View view) {

        super.onLeftToRight(view);
        // The backward swipe goes to hymn 948 and finishes this screen, removing it from the back
        // stack.
        Intent intent = new Intent(this, Hymn948.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        // The slide takes effect because it is requested immediately after startActivity and
        // finish.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // This screen is not finished here, so pressing Back in hymn 950 comes back to it.
        Intent intent = new Intent(this, Hymn950.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
