/*
 * Shows a single hymn through fields inherited from HymnsSuperClass. onCreate first runs the base
 * setup, then matches the title against the text from readHymnText and puts a theme color, bold
 * and the saved title color on each match before setting hymnTextView. Play creates the tune's
 * MediaPlayer only when none exists, and its completion listener uses playCount to replay the tune
 * a fixed number of times before releasing the player. Swipes open the previous or next hymn with
 * a slide animation.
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

/* Shows one hymn: its text from a raw resource with the title highlighted,
 * its tune, and swipes to the neighbouring hymns. */
public class Hymn151 extends HymnsSuperClass {

    /*Note: this gets the text from the readHymnText()
    * method and spans the title using a color
        * and a format
        * e.g bold(makes the text appear more visible)!
        * the title color is stored with SharedPreferences*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int color = getResources().getColor(R.color.texttitlecolor);
        // If "last_titletextcolor" holds no saved value, the resource texttitlecolor is used.
        int titTextColor = appPrefs.getInt("last_titletextcolor", color);
        // The title contains no regex symbols besides a literal hyphen, so it matches as written,
        // in any letter case.
        Pattern p = Pattern.compile("151 - Jesus Walked This Lonesome Valley",
                Pattern.CASE_INSENSITIVE);/*The Pattern pattern
        is a compiled representation of a regular expression*/

        Matcher m = p.matcher(readHymnText());
        // Match positions come from the returned string but are applied to hymnText, so the two
        // must contain the same text there; if the title never matches, the text is shown without
        // spans.
        while (m.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(
                                getResources().getColor(R.color.darkmodetitlecolor)),
                        m.start(), m.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(
                                getResources().getColor(R.color.texttitlecolor)),
                        m.start(), m.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    m.start(), m.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // The preference color span is added after the theme color span on the same
            // characters; a failure is only logged and the loop moves on.
            try {
                hymnText.setSpan(
                        new ForegroundColorSpan(titTextColor),
                        m.start(), m.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    /*
     * Reads the hymn's text from its "raw" resource file.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn151);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            // read yields a byte from 0 to 255, or -1 at the end, so an empty resource gives ""
            // and the collected bytes are decoded with the platform default charset.
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // If reading fails, whatever was read up to that point is still returned.
            e.printStackTrace();

        }

        return byteArrayOutputStream.toString();

    }

    /*Plays the hymn's tune, repeating it until it has played lastTrack times*/
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Only a null field creates a player, so later presses restart the same one rather
            // than stacking players.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song151l);
                // setPlaybackParams needs API 23 (M) or later, so earlier devices skip it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // This hymn loops three times, as traced in onCompletion.
                    int lastTrack =
                        3;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Starting from playCount 1, completions raise it to 2 and 3 with a replay
                        // each; the third completion finds 3 and stops, so the tune is heard three
                        // times.
                        if (playCount < lastTrack) {
                            ++playCount;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack){
                            // Clearing the field after release makes the next Play create a new
                            // player.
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
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intent = new Intent(this,
                Hymn150.class);
        startActivity(intent);
        // Finishing here keeps this screen off the back stack once the previous hymn opens.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent intent = new Intent(this,
                Hymn152.class);
        // No finish follows, so this hymn stays on the back stack under the next.
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
