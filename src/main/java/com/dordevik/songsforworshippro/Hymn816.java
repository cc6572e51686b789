/*
 * Presents hymn 816: the lyric text from readHymnText is scanned for the title, and each match
 * gets a theme colour, bold style and a saved colour before the text is shown. Play creates the
 * audio player on first use and reuses it until its completion listener releases it after a set
 * number of runs tracked in the inherited playCount. Swiping opens hymn 815 or 817.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.content.res.Resources;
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

public class Hymn816 extends HymnsSuperClass  {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        // Unless userTouched is true, the call only reveals the speed button.
        if (userTouched) {

            if (mediaPlayer == null) {
                // Only created when the field is null, so repeated Play calls share one player.
                mediaPlayer = MediaPlayer.create(this, R.raw.song816l);

                // Apply the shared playback parameters
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // Applies the inherited playbackParams to every new player, on API 23 and
                    // later only.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // playCount lives outside the listener, so the limit counts completions across
                    // the player's life. From 1, three completions each replay and bump the count
                    // to 4; the fourth resets it and releases, so there are four runs.
                    int lastTrack=4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Replay until the play count reaches the limit
                        if (playCount < lastTrack) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack) {
                            // Reset the play count
                            playCount = 1;
                            // Release media player
                            mediaPlayer.release();
                            // Leaves mediaPlayer null so the next Play rebuilds a player from
                            // song816l.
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
        // Called for its side effects only; the value returned below comes from the hymn816
        // resource.
        super.readHymnText();
        Resources resources = getResources();
        //the file to be opened
        InputStream inputStream = resources.openRawResource(R.raw.hymn816);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int ctr;
        try {
            ctr = inputStream.read();
            // Reads one byte per call until -1 signals the end, appending each to the buffer.
            while (ctr != -1) {
                byteArrayOutputStream.write(ctr);
                ctr = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Uses the platform default charset. If reading failed, the text read up to the failure is
        // returned.
        return byteArrayOutputStream.toString();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int titleColor;
        titleColor =getResources().getColor(R.color.texttitlecolor);
        // The saved last_titletextcolor is used if present, otherwise texttitlecolor.
        int lastColor= appPrefs.getInt("last_titletextcolor", titleColor);
        // The commas and hyphen in this title are plain characters to the regex, so it matches
        // literally, ignoring case.
        Pattern word = Pattern.compile("816 - Yesterday, Today, Forever", Pattern.CASE_INSENSITIVE);
        Matcher match = word.matcher(readHymnText());

        while (match.find()) {
            if(themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), match.start(), match.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), match.start(), match.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), match.start(), match.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Applied after the theme colour span on the same range, so the saved colour is
                // the one displayed; exceptions are logged rather than thrown.
                hymnText.setSpan(new ForegroundColorSpan(lastColor), match.start(), match.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text",String.valueOf(e));
            }
        }
        // Set after the loop so every span is in place when the view gets the text.
        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent i = new Intent(this, Hymn815.class);
        startActivity(i);
        // Finishing means swiping back replaces this screen rather than stacking on it.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent y = new Intent(this,  Hymn817.class);
        // Without finish, this screen stays on the back stack under hymn 817.
        startActivity(y);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
