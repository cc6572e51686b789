/*
 * Opens hymn 175 with a styled title and a playable tune, linking to hymns 174 and 176 by swipe.
 * onCreate calls readHymnText first, since the title offsets come from that string. It then
 * decorates the inherited hymnText at those offsets and sets it on hymnTextView. Play reuses one
 * player until its completion listener, which counts repeats in the inherited playCount, releases
 * it when the count reaches lastPart.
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

public class Hymn175 extends HymnsSuperClass
{
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Playback needs userTouched; the speed fab is shown whether or not it is set.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song175l);
                // if sdk is marshmallow or later, set the playback speed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // restart the tune until it has played lastPart times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // If playCount is 1 at the first completion, it climbs to 4 over three replays
                    // and the next completion releases the player, giving four plays.
                    int lastPart = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastPart) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastPart) {
                            // Any playCount greater than lastPart takes neither branch, so the
                            // player is then neither restarted nor released.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts either the new player or the one already held by the field.
            mediaPlayer.start();
        }
    }
    @Override
    public CharSequence readHymnText() {
        // The value from the superclass is ignored.
        super.readHymnText();

        // read resource file to a variable
        Resources res = getResources();
        InputStream inputStream = res.openRawResource(R.raw.hymn175);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Reads until -1 marks the end of the stream.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The platform default charset is used to decode; a read error leaves only the bytes read
        // so far.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defColor = getResources().getColor(R.color.texttitlecolor);
        int storedColor = appPrefs.getInt("last_titletextcolor", defColor);
        // Letter case is ignored when finding the title.
        Pattern pattern = Pattern.compile("175 - Now the Green Blade Rises", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(readHymnText());
        // Each match is styled, so a title repeated in the lyrics is styled every time it appears.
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

                // Laid on after the theme colour span over the same characters; if setSpan throws,
                // the error is logged and the next match is tried.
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
        Intent intent = new Intent(this, Hymn174.class);
        startActivity(intent);
        // This activity ends once hymn 174 is launched.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent intent = new Intent(this, Hymn176.class);
        startActivity(intent);
        // Without finish, hymn 175 stays in the back stack under hymn 176.
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
