/*
 * Shows hymn 930 as a screen built on HymnsSuperClass. onCreate reads the raw text through
 * readHymnText twice: the first set of matches styles the title line of the inherited hymnText
 * with theme colour, bold and a saved colour, and the second recolours a fixed digit range in
 * plain white or black to suit the theme. The result goes to hymnTextView. Play builds one
 * MediaPlayer for the hymn's audio when needed and loops it for the verse total before freeing it.
 * The swipe handlers open Hymn929 or Hymn931.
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

public class Hymn930 extends HymnsSuperClass{

    @Override
    public void Play(View view) {
        // The speed button is revealed on every tap, even when userTouched stops playback.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // The player is created only when the field is null, so later taps resume it and a
            // released one is rebuilt.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song930l);
                // setPlaybackParams exists only on API 23 (M) and newer.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(this.playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1, completions at 1 and 2 increment it and replay, and the
                    // completion at 3 resets it to 1 and releases the player, so there are three
                    // plays. A count above 3 falls through both branches and keeps the player.
                    int lastTrack = 3;
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastTrack) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if  (playCount == lastTrack) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Clearing the field lets Play know it must create a new player.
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
        // The superclass value is discarded; only this resource's text is returned.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn930);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Copies bytes one at a time until read() returns -1.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // If reading throws, the trace is printed and the partial, possibly empty, text is
            // returned.
            e.printStackTrace();
        }
        // Uses the platform default charset for decoding.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titleColor = getResources().getColor(R.color.texttitlecolor);
        // The title colour resource is used when no colour has been saved.
        final int lastTextColor = appPrefs.getInt("last_titletextcolor", titleColor);
        Pattern p = Pattern.compile("930 - Of All In Earth Or Heaven", Pattern.CASE_INSENSITIVE);
        // The offsets come from a new read of the text but are set on hymnText, so both must
        // contain the same characters. Case folding is ASCII-only.
        Matcher m = p.matcher(readHymnText());
        while (m.find()){
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try{
                // Stacked after the theme colour over the same range; exceptions are only logged.
                hymnText.setSpan(new ForegroundColorSpan(lastTextColor), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception ignored){
                Log.e("TAG-titile text", String.valueOf(ignored));
            }
        }

        // The hyphen outside a character class matches itself, so this pattern finds only the
        // exact digit text. Each match gets a plain theme colour, with no bold and no saved
        // colour.
        Pattern pDate = Pattern.compile("1826-1899", Pattern.CASE_INSENSITIVE);
        // A second read of the resource, with its offsets again applied to hymnText.
        Matcher dateM = pDate.matcher(readHymnText());

        while (dateM.find()){
            if (themeHelper.isDarkMode()) {
                // White in dark mode and black otherwise, rather than the title colours.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorWhite)), dateM.start(), dateM.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Colorblack)), dateM.start(), dateM.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intent = new Intent(Hymn930.this, Hymn929.class);
        startActivity(intent);
        // Finishing drops this screen, so Back from Hymn929 does not return here.
        finish();
        Log.i("TAG", "Left to Right");
        // Must follow startActivity or finish to take effect for this switch.
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // finish() is not called, so this screen stays under Hymn931 on the back stack.
        Intent intent = new Intent(Hymn930.this, Hymn931.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
