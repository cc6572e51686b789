/*
 * Shows hymn 93 as a screen built on HymnsSuperClass. onCreate reads the raw text through
 * readHymnText three times, once per pattern, and uses each set of matches to style ranges of the
 * inherited hymnText: the title line, every occurrence of the word Stanza, and one longer stanza
 * label. The styled text then goes to hymnTextView. Play builds one MediaPlayer for the hymn's
 * audio on demand and loops it for the verse total before releasing it. The swipe handlers open
 * Hymn92 or Hymn94.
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

public class Hymn93 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        // The speed button is shown on each tap, even when userTouched blocks playback.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // The player is built only when absent, so repeated taps reuse it and a released
            // player is recreated.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song93l);
                // setPlaybackParams is available only from API 23 (M).
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(this.playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From playCount 1, completions at 1 to 4 increment the count and restart the
                    // clip, and the completion at 5 resets it to 1 and releases the player, so the
                    // clip plays five times. A count above 5 takes neither branch.
                    int lastTrack = 5;
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastTrack) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if  (playCount == lastTrack) {
                            playCount = 1;
                            mediaPlayer.release();
                            // The null field tells the next Play call to build a new player.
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
        // The superclass result is discarded in favour of this resource's text.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn93);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Reads single bytes until read() returns -1.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // On failure the partial, possibly empty, text is returned after the trace is printed.
            e.printStackTrace();
        }
        // Decodes with the platform default charset.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titleColor = getResources().getColor(R.color.texttitlecolor);
        // The saved title colour, or the title colour resource when none is stored; it is used for
        // the title and for the longer stanza label.
        final int lastTextColor = appPrefs.getInt("last_titletextcolor", titleColor);

        Pattern p = Pattern.compile("093 - All Things Bright and Beautiful", Pattern.CASE_INSENSITIVE);
        // The offsets come from a fresh read of the text but are applied to hymnText, so both must
        // hold the same characters. The case-insensitive match folds ASCII only.
        Matcher m = p.matcher(readHymnText());
        while (m.find()){
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                // The saved colour is stacked after the theme colour over the same range; any
                // error is only logged.
                hymnText.setSpan(new ForegroundColorSpan(lastTextColor), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception ignored){
                Log.e("TAG-titile text", String.valueOf(ignored));
            }
        }

        // This pattern matches every occurrence of the word, including inside the longer label
        // below. Those ranges get only the theme colour, with no bold and no saved colour.
        Pattern stanzaP = Pattern.compile("Stanza", Pattern.CASE_INSENSITIVE);
        Matcher stanzaM = stanzaP.matcher(readHymnText());
        while (stanzaM.find()){
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), stanzaM.start(), stanzaM.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), stanzaM.start(), stanzaM.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        // This label overlaps an earlier word match. It gets its own theme colour, then bold and
        // the saved colour, all stacked over the spans already set there.
        Pattern stanza1P = Pattern.compile("Stanza 1 also Refrain", Pattern.CASE_INSENSITIVE);
        Matcher stanza1M = stanza1P.matcher(readHymnText());
        while (stanza1M.find()){
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), stanza1M.start(), stanza1M.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), stanza1M.start(), stanza1M.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Only this label and the title are made bold; plain word matches stay regular.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), stanza1M.start(), stanza1M.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                // Added last on this range, over both earlier colour spans; a failure is logged
                // and skipped.
                hymnText.setSpan(new ForegroundColorSpan(lastTextColor), stanza1M.start(), stanza1M.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception ignored){
                Log.e("TAG-titile text", String.valueOf(ignored));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intent = new Intent(Hymn93.this, Hymn92.class);
        startActivity(intent);
        // Finishing removes this screen, so Back from Hymn92 does not return here.
        finish();
        Log.i("TAG", "Left to Right");
        // Must follow startActivity or finish to animate this switch.
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Without finish(), this screen stays under Hymn94 on the back stack.
        Intent intent = new Intent(Hymn93.this, Hymn94.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
