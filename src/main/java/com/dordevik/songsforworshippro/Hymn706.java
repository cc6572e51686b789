/*
 * Shows hymn 706 on one screen. onCreate reads the raw text through readHymnText, finds the title
 * in it, and lays colour and bold spans over those offsets in the inherited hymnText before
 * showing it. Play creates a player for the tune when none exists and replays it once per verse,
 * carrying the inherited playCount across completions. The swipe handlers open hymns 705 and 707.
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

public class Hymn706 extends HymnsSuperClass {

    @Override
    public void Play (View view) {

        // The speed control is shown on every call, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched){
            // A player is built only when none exists, so a later tap starts the same player again
            // rather than creating a second one.
            if (mediaPlayer == null){
                mediaPlayer = MediaPlayer.create(this, R.raw.song706l);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(
                        new MediaPlayer.OnCompletionListener() {
                            // If playCount is 1 when the track first ends, it becomes 2 and the
                            // track restarts, then 3 and it restarts again. The third end resets
                            // the count, so the tune sounds three times in all.
                            int lastVerse = 3;
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if(playCount < lastVerse){
                                    ++playCount;
                                    mediaPlayer.seekTo(0);
                                    mediaPlayer.start();
                                }
                                else if (playCount == lastVerse){
                                    playCount = 1;
                                    mediaPlayer.release();
                                    // Nulling the field after release makes the next Play call
                                    // build a fresh player instead of starting a released one.
                                    mediaPlayer = null;
                                }
                            }
                        }
                );
            }
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        // The parent's result is discarded. The raw resource is copied byte by byte and decoded
        // with the platform default charset. A failed read returns only the bytes copied up to
        // that point.
        super.readHymnText();
        InputStream inputStream = getResources()
                .openRawResource(R.raw.hymn706);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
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

        return  byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);

        int titletextcolor = appPrefs.getInt("last_titletextcolor",defaultTitleColor);

        // This title is used as a regular expression, but it holds no special characters, so it
        // matches literally in any letter case.
        String regex = "706 - Is my name written there";

        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        CharSequence inputStr = readHymnText();
        // Match offsets come from the freshly read text but are applied to hymnText, so both must
        // hold the same characters.
        Matcher matcher = pattern.matcher(inputStr);

        while (matcher.find()) {
            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Any exception from the preference-colour span is logged, and the loop moves on to
            // the next match.
            try {
                hymnText.setSpan(new ForegroundColorSpan(titletextcolor),
                        matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight (View view) {
        super.onLeftToRight(view);
        startActivity(new Intent(Hymn706.this, Hymn705.class));
        // Finishing removes this hymn from the back stack when going backwards, whereas
        // onRightToLeft leaves it under the next hymn.
        finish();
        Log.i("TAG", "Left to Right");
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft (View view) {
        super.onRightToLeft(view);
        startActivity(new Intent(Hymn706.this, Hymn707.class));
        Log.i("TAG", "Right to Left");
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
