/*
 * Shows hymn 171 with a styled title and plays its tune, and swipes move to hymn 170 or 172.
 * onCreate reads the raw lyrics, finds the title with a case-insensitive pattern, and adds colour
 * and bold spans to the inherited hymnText before showing it. Play builds a MediaPlayer on demand
 * and, using the inherited playCount, replays the tune until the count reaches lastPart. It then
 * releases the player, so the next Play builds a new one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.content.res.Resources;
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

public class Hymn171 extends HymnsSuperClass
{
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Nothing plays unless userTouched is set, though the speed fab is shown either way.
        if (userTouched) {

            // CREATE A NEW MEDIAPLAYER INSTANCE IF IT IS NULL
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song171l);
                // APPLY CURRENT PLAYBACK SPEED. IGNORE IF SDK < M
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // restart the tune until it has played lastPart times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1 when the tune first ends, completions raise it to 2 and
                    // then 3, and the third completion releases the player, so the tune sounds
                    // three times.
                    int lastPart = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastPart) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastPart) {
                            // A playCount above lastPart matches neither branch and leaves the
                            // player allocated.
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
    public CharSequence readHymnText() {
        super.readHymnText();

        // read resource file to a variable
        Resources res = getResources();
        InputStream inputStream = res.openRawResource(R.raw.hymn171);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Copies byte by byte until read returns -1; an empty resource yields an empty string.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // On a read error the bytes copied so far are still returned.
            e.printStackTrace();
        }
        // The bytes are decoded with the platform default charset.
        return byteArrayOutputStream.toString();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defColor = getResources().getColor(R.color.texttitlecolor);
        int storedColor = appPrefs.getInt("last_titletextcolor", defColor);
        Pattern pattern = Pattern.compile("171 - Thine Is the Glory", Pattern.CASE_INSENSITIVE);
        // The offsets come from a fresh read of the resource, so they assume hymnText holds the
        // same text.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                // Darkmode is on
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                // Darkmode is off
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // Make the title bold
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {

                // Laid over the theme colour on the same range, so the saved colour is applied
                // last; a failure is logged and the loop continues with the next match.
                hymnText.setSpan(new ForegroundColorSpan(storedColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // Apply the text above
        hymnTextView.setText(hymnText);
    }
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intent = new Intent(this, Hymn170.class);
        startActivity(intent);
        // Finishing here removes this hymn from the back stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent intent = new Intent(this, Hymn172.class);
        // Unlike the leftward swipe, this activity is not finished and stays beneath hymn 172.
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
