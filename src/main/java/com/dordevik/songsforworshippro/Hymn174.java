/*
 * Presents hymn 174: its lyrics come from a raw resource, its title is coloured and bolded in the
 * inherited hymnText, and its tune is played on request. onLeftToRight goes to hymn 173 and
 * finishes this screen, while onRightToLeft opens hymn 175. The tune's repeats are counted in the
 * inherited playCount, which the completion listener advances. The player is released and nulled
 * once the count reaches lastPart.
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

public class Hymn174 extends HymnsSuperClass
{
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // The player is built once and reused until the completion listener releases it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song174l);
                // if sdk is marshmallow or later, set the playback speed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Playback speed from the inherited playbackParams applies only from Android
                    // M, where setPlaybackParams exists.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // restart the tune until it has played lastPart times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From playCount 1, the tune replays after completions one to three and is
                    // released after the fourth, for four plays in all.
                    int lastPart = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastPart) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastPart) {
                            // Putting playCount back at 1 and the field at null lets the next Play
                            // rebuild the player and count afresh.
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
        // The superclass return value is dropped.
        super.readHymnText();

        // read resource file to a variable
        Resources res = getResources();
        InputStream inputStream = res.openRawResource(R.raw.hymn174);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                // Reading ends at -1; each byte in between is kept unchanged.
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // A failed read still returns the bytes gathered before the error.
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defColor = getResources().getColor(R.color.texttitlecolor);
        // A colour that was never saved falls back to the theme title colour.
        int storedColor = appPrefs.getInt("last_titletextcolor", defColor);
        Pattern pattern = Pattern.compile("174 - Star of Our Hope", Pattern.CASE_INSENSITIVE);
        // Offsets found in this new read are applied to hymnText, so both must hold the same text.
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

                // Added after the theme colour span on the same range, so the saved colour is
                // applied on top; an exception is logged rather than thrown.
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
        Intent intent = new Intent(this, Hymn173.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        // The slide must be set right after the activity switch to apply to it.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent intent = new Intent(this, Hymn175.class);
        startActivity(intent);
        // There is no finish here, so hymn 174 stays in the back stack below hymn 175.
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
