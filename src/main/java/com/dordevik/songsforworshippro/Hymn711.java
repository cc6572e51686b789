package com.dordevik.songsforworshippro;

import android.content.Intent;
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
 * Activity for hymn 711: plays its tune on demand, shows the hymn text with a styled title, and
 * links to hymns 710 and 712 by swipe.
 */
public class Hymn711 extends HymnsSuperClass {


    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // Nothing plays unless userTouched is set; the fab above is shown either way.
        if (userTouched) {
            // A player is built only when none exists, so a second tap while playing resumes the
            // same player instead of starting a new one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this,R.raw.song711l);

                //Regulate playback speed setPlaybackParams(playbackParams)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Playback params need API 23, so older devices play at normal speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Total plays per tap when playCount starts at 1, as the reset below leaves
                    // it: 1 to 4 restarts the tune, so it is heard 4 times.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            // Back to 1, not 0, so the next tap again gives repeatCount plays; the
                            // player is released and nulled so the next tap builds a fresh one.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // When userTouched is true, a null player here can only come from create failing,
            // which would throw.
            mediaPlayer.start();
        }
    }


    @Override
    public CharSequence readHymnText() {
        // The superclass result is discarded; this method returns only the raw file below.
        super.readHymnText();

        //The next line of code reads the text found in the res>raw folder

        InputStream in = getResources().openRawResource(R.raw.hymn711);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int ctr;

        try {
            ctr = in.read();

            // Reads byte by byte until read() returns -1 at end of stream.
            while (ctr != -1) {
                byteArrayOutputStream.write(ctr);
                ctr = in.read();
            }
            in.close();

        } catch (IOException e) {
            // On a read error, whatever bytes were read so far are still returned, and the stream
            // is left open.
            e.printStackTrace();
        }
        // Decoded with the platform default charset.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Setting up the title part of the hymn with a color and bold
        int titletextColor = getResources().getColor(R.color.texttitlecolor);
        // A saved title colour replaces the resource default when present.
        titletextColor = appPrefs.getInt("last_titletextcolor", titletextColor);


        // The title is a regex, so characters like '!' or '.' in a new title must stay literal;
        // case is ignored.
        Pattern pattern = Pattern.compile("711 - We are Nearing Home!", Pattern.CASE_INSENSITIVE);    //hymn title
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {
            //Check if we are on night mode
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().
                                getColor(R.color.darkmodetitlecolor)), matcher.start(),
                        matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().
                                getColor(R.color.texttitlecolor)), matcher.start(),
                        matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Bold is added on top of the night or day colour set just before.
            hymnText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), matcher.start(),
                    matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Added last, this span colours the title with the saved colour, over the theme
                // colour above.
                hymnText.setSpan(new ForegroundColorSpan(titletextColor), matcher.start(),
                        matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception exception) {
                Log.e("TAG-titile text", String.valueOf(exception));
            }

        }
        hymnTextView.setText(hymnText);
    }

    //Method to move to the previous Activity on a left-to-right swipe
    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent i = new Intent(this, Hymn710.class);
        startActivity(i);
        // The current hymn is finished when going back, so backward swipes do not pile up
        // activities.
        this.finish();
        Log.i("TAG", "Left to Right");
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    // Method to move to the next Activity on a right-to-left swipe
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Forward swipes keep this activity on the back stack because it is not finished.
        Intent i = new Intent(this, Hymn712.class);
        startActivity(i);
        Log.i("TAG", "Right to Left");
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    // End of the Hymn711 Activity class
}
