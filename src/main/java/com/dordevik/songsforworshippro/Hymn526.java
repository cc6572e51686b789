/*
 * Displays hymn 526 on a HymnsSuperClass screen. The raw hymn text is read, and each
 * case-insensitive occurrence of the title is given a theme color, bold and a saved title color in
 * hymnText, which then fills hymnTextView. Play lazily builds a MediaPlayer whose completion
 * listener replays the track twice in all, using the shared playCount and mediaPlayer fields, then
 * releases it. Swipes open hymns 525 and 527.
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

public class Hymn526 extends HymnsSuperClass {


    @Override
    public void Play(View view) {
        // The speed button appears on any call, whether or not anything plays.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched) {
            // A new player is made only when the field is null, for example at first use or after
            // the listener releases it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song526lk);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);
                // Repeat playback totalLoops times, then release the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting at playCount 1, one completion restarts the track and raises the
                    // count to 2, so the song plays twice; the next completion resets to 1 and
                    // releases.
                    int totalLoops = 2;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(playCount < totalLoops){
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else{
                            if(playCount == totalLoops){
                                // Putting the count back to 1 makes the next created player run a
                                // full two-play cycle again.
                                playCount=1;
                                mediaPlayer.release();
                                // Clearing the field keeps the next Play call from starting a
                                // released player.
                                mediaPlayer = null;
                            }
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }


    @Override
    public CharSequence readHymnText() {
        // The superclass call runs first and its result is discarded.
        super.readHymnText();
        InputStream is = this.getResources().openRawResource(R.raw.hymn526);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int i;

        try {
            i = is.read();

            // Stops at -1, the end-of-stream marker, after copying every byte.
            while (i != -1) {
                stream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            // A read failure is only printed; the bytes gathered before it are still returned.
            e.printStackTrace();
        }
        return stream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titletextcolor = this.getResources().getColor(R.color.texttitlecolor);
        // Uses the title color resource as the default when no color has been saved.
        int lasttitleTextColor = appPrefs.getInt("last_titletextcolor", titletextcolor);




        // CASE_INSENSITIVE lets the title line match regardless of its letter case in the text.
        Pattern hymnTextPattern = Pattern.compile("526 - Because He Lives", Pattern.CASE_INSENSITIVE);
        Matcher hymnTextMatcher = hymnTextPattern.matcher(readHymnText());

        while (hymnTextMatcher.find()) {
            if(themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), hymnTextMatcher.start(), hymnTextMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), hymnTextMatcher.start(), hymnTextMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // Bold is applied to the same range that was just colored.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), hymnTextMatcher.start(), hymnTextMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                // The saved color is added after the theme color on each match.
                hymnText.setSpan(new ForegroundColorSpan(lasttitleTextColor), hymnTextMatcher.start(), hymnTextMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch(Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        // Text is set on the view once, after all matches are styled.
        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // Returns to hymn 525 and finishes this screen.
        startActivity(new Intent(this, Hymn525.class));
        this.finish();
        Log.i("TAG", "Left to Right");
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Moves to hymn 527; this screen is not finished here.
        startActivity(new Intent(this, Hymn527.class));
        Log.i("TAG", "Right to Left");
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
