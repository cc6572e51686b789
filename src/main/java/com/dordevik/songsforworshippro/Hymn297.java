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

/**
 * One screen per hymn: it loads this hymn's lyric and audio resources, styles the title, and
 * swipes to hymns 296 and 298.
 */
public class Hymn297 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        // Start playback
        speedFab.setVisibility(View.VISIBLE);
        // Without a user touch the tap only reveals the speed control and plays nothing.
        if (userTouched) {
            // Initialize mediaPlayer if it's not already initialized.
            if (mediaPlayer == null) {
                // A player is created only when none exists, so repeated taps resume the current
                // one instead of creating another.
                mediaPlayer = MediaPlayer.create(this, R.raw.song297l);
                // Support for API 23
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                mediaPlayer.setPlaybackParams(playbackParams);
                // The listener restarts the track until playCount reaches repeatCount, then frees
                // the player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from playCount 1, a value of 4 gives four plays in total: three
                    // restarts, then release.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // A playCount above repeatCount matches neither branch, so the player is
                        // left unreleased.
                        if (playCount < repeatCount) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            // Nulling after release makes the next Play create a new player and
                            // start counting again.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // This call starts a new player or resumes a paused one.
            mediaPlayer.start();
        }
    }

    /**
     * Decodes the raw bytes with the platform default charset; on an IOException it returns
     * whatever was read so far.
     */
    @Override
    public CharSequence readHymnText() {
        //Query inherited method
        super.readHymnText();
        // Create an InputStream for the raw hymn resource
        InputStream is = getResources().openRawResource(R.raw.hymn297);
        // Create a Byte Array stream
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // read returns -1 only at end of stream, which ends the loop.
            int i = is.read();
            while (i != -1){
                baos.write(i);
                i = is.read();
            }
            // This close is skipped when a read throws.
            is.close();
        } catch (IOException e){
            e.printStackTrace();
        }
        // Get the string from the buffer
        String lyrics = baos.toString();
        return lyrics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set text colors
        int deftextColor = getResources().getColor(R.color.texttitlecolor);
        final int textColor = appPrefs.getInt("last_titletextcolor", deftextColor);
        //Set title colors
        Pattern titlepattern = Pattern.compile("297 - God Be Merciful to Me", Pattern.CASE_INSENSITIVE);
        // The title is compiled as a case-insensitive regex, so regex metacharacters in a title
        // would change what matches.
        Matcher m = titlepattern.matcher(readHymnText());
        while (m.find()) {
            //Set colorfor hymn title
            if (themeHelper.isDarkMode()){
                // Match offsets index the freshly read text and assume hymnText holds the same
                // characters.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            //Set bold style for hymn title
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //Set the saved title text color from SharedPrefs
            try {
                // The saved colour span is added last over the same range as the theme colour
                // span.
                hymnText.setSpan(new ForegroundColorSpan(textColor), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception ce) {
                Log.e("TAG-titile text", String.valueOf(ce));
            }
        }
        hymnTextView.setText(hymnText);
    }

    //This class overrides HymnsSuperClasses onLeftToRight method to transition
    //to the previous hymn class
    @Override
    public void onLeftToRight(View v) {
        //Query the superclass' onLeftToRIght method
        super.onLeftToRight(v);
        //Start the previous hymn
        startActivity(new Intent(this, Hymn296.class));
        //End this activity/class
        this.finish();
        // finish is called before the transition, so going back does not leave this screen on the
        // stack.
        Log.i("TAG", "Left to Right");
        // Animation effect when a new activity starts
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    // This class overrides HymnsSuperClasses onRightToLeft method to
    // transition to the subsequent hymn class
    @Override
    public void onRightToLeft(View v) {
        //Query the superclass' onRightToLeft method
        super.onRightToLeft(v);
        //Start the next hymn
        startActivity(new Intent(this, Hymn298.class));
        // This screen is not finished, so Back from hymn 298 returns here.
        Log.i("TAG", "Right to Left");
        // Animation effect when a new activity starts
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
