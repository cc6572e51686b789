package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One screen per hymn; the layout, player fields, preferences and swipe handling come from
 * HymnsSuperClass, and this class supplies the audio, text, title pattern and neighbours.
 */
public class Hymn499 extends HymnsSuperClass {
    /**
     * Called when FAB is clicked and played the music for the hymn
     *
     * @param view The current view responsible for this action.
     */
    @Override
    public void Play(View view) {
        // Show speedFab music
        speedFab.setVisibility(View.VISIBLE);

        // Playback only begins after the user has touched the screen; otherwise the call just
        // shows speedFab.
        if (userTouched) {
            // A player is built only when none exists, so a second tap resumes the current one.
            if (mediaPlayer == null) {
                // create an instance for media player
                mediaPlayer = MediaPlayer.create(this, R.raw.song499l);

                // set playback speed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams needs API 23 (M); older devices play at normal speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // set listener to handle when the audio ends play
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount starting at 1, a value of 3 plays the track three times: two
                    // completions repeat it, the third releases it.
                    int lastTrack = 3; // number of times the track is played

                    @Override
                    public void onCompletion(MediaPlayer player) {

                        // Check the current play value and if less than number of tracks available, increment it by 1
                        if (playCount < lastTrack) {
                            // playCount lives on the activity, so the count carries across the
                            // whole repeat cycle.
                            playCount++;

                            // Rewind to beginning of song
                            mediaPlayer.seekTo(0);

                            // start audio
                            mediaPlayer.start();

                        } else if (playCount == lastTrack) {
                            // Resetting to 1 lets the next tap start a full cycle again.
                            playCount = 1;

                            // When the last tracks plays, release the media player
                            mediaPlayer.release();

                            // Setting the field to null makes the next Play call build a new
                            // player.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // This runs for both a new and an existing player, so it also resumes a paused one.
            mediaPlayer.start(); // Start playing the music
        }
    }

    @Override
    public CharSequence readHymnText() {
        // The superclass result is ignored; this class returns the raw text of its own resource.
        super.readHymnText();
        // Read text from file
        InputStream inputStream = getResources().openRawResource(R.raw.hymn499);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // The stream is read one byte at a time until read() returns -1 at end of stream.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            // close() is skipped if read() throws, and the partial text is still returned.
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Bytes are decoded with the platform default charset.
        return byteArrayOutputStream.toString();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass must set up hymnText, hymnTextView, appPrefs and themeHelper before they
        // are used here.
        super.onCreate(savedInstanceState);
        // Get titltextcolor from preference. Get default color from resources.
        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);
        // The title is matched literally and ignoring case; if the resource text differs, nothing
        // gets styled.
        Pattern titlePattern = Pattern.compile("499 - What a Friend We Have in Jesus", Pattern.CASE_INSENSITIVE);
        // The offsets are taken from this text and applied to hymnText, so both must hold the same
        // characters.
        Matcher matcher = titlePattern.matcher(readHymnText());
        while (matcher.find()) {
            //for changing color of Title text
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new android.text.style.ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                // The preference colour below is added later and overrides this one where spans
                // overlap.
                hymnText.setSpan(new android.text.style.ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            //for changing style of Title text
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // A failure here only loses the custom colour; the theme colour and bold stay.
            try {
                //extracting color and setting
                hymnText.setSpan(new android.text.style.ForegroundColorSpan(titleTextColor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }
        //display text
        hymnTextView.setText(hymnText);


    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent i = new Intent(this, Hymn498.class);
        startActivity(i);
        // The current hymn is finished when going back, but kept when going forward.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent i = new Intent(this, Hymn500.class);
        startActivity(i);
        // This activity stays on the back stack, so Back returns here.
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
