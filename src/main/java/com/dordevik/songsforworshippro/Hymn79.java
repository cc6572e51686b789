/*
 * Shows hymn 79 on a HymnsSuperClass screen and plays its recording. Play builds one MediaPlayer
 * on demand and replays it a fixed number of times through a completion listener. That listener
 * shares the inherited mediaPlayer and playCount fields, and it releases the player after the last
 * run. readHymnText and onCreate load the lyrics and style the title in hymnText through appPrefs
 * and themeHelper. Swipes move to hymns 78 and 80.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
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

public class Hymn79 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        // The speed control is shown on every tap, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // The player is created once and reused, so another tap resumes it; the field is null
            // again only after the final repeat releases it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song79l);
                // setPlaybackParams exists only from API 23 (M), so older devices skip the speed
                // settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Repeat limit for the shared playCount counter.
                    int trackCount = 5;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                        // Starting from playCount 1, completions at 1, 2, 3 and 4 each count up
                        // and restart from the beginning, so the song plays five times. The fifth
                        // completion takes the equal branch. A playCount above 5 matches neither
                        // branch and leaves the player alone.
                        if (playCount < trackCount) {
                            playCount++;
                            Hymn79.this.mediaPlayer.seekTo(0);
                            Hymn79.this.mediaPlayer.start();

                        } else if (playCount == trackCount) {
                            // Resetting to 1 and clearing the field makes the next Play create a
                            // fresh player with the same repeat count.
                            playCount = 1;
                            Hymn79.this.mediaPlayer.release();
                            Hymn79.this.mediaPlayer = null;
                        }
                    }
                });

            }
            // Starts a newly created player, or resumes the existing one, in the same call.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        // Lyrics come from a separate raw resource from the audio used in Play.
        InputStream inputStream = getResources().openRawResource(R.raw.hymn79);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            i = inputStream.read();
            // Each read() returns one byte, and -1 ends the loop; an IOException keeps whatever
            // was read.
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Bytes are decoded with the default charset.
        return byteArrayOutputStream.toString();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Matcher matcher;
        String titleString = "079 - O Love of God, How Strong and True!";

        int colorD=getResources().getColor(R.color.texttitlecolor);
        // The stored title colour, or the resource default when none is saved.
        int ec = appPrefs.getInt("last_titletextcolor",colorD);

        // The title is matched as a case-insensitive pattern; its comma and exclamation mark have
        // no regex meaning, so it matches as written.
        matcher = Pattern.compile(titleString, Pattern.CASE_INSENSITIVE).matcher(readHymnText());

        while (matcher.find()) {
            // The dark-mode or light-mode title colour is chosen per match.
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // Added last over the same range, this saved colour is the one drawn; failures are
                // logged and skipped.
                hymnText.setSpan(new ForegroundColorSpan(ec), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // The text view receives hymnText only after every match is styled.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Backward swipe: open hymn 78 and finish this screen so it leaves the back stack.
        Intent i=new Intent(this,Hymn78.class);
        startActivity(i);
        finish();
        Log.i("TAG","Left to Right");

        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Forward swipe: open hymn 80 without finishing, so Back returns here.
        Intent i=new Intent(this,Hymn80.class);
        startActivity(i);
        Log.i("TAG","Right to Left");

        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
