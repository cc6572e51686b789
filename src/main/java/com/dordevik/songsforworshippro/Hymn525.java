/*
 * Shows hymn 525 on a HymnsSuperClass screen. onCreate reads the hymn's raw text, finds the title
 * line with a case-insensitive pattern and applies theme color, bold and a saved title color to
 * each match in hymnText before setting the view. Play creates a MediaPlayer for the song when
 * none exists and replays it three times through a completion listener that shares playCount and
 * mediaPlayer with the class. The swipe handlers open hymns 524 and 526.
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

public class Hymn525 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Playback happens only when userTouched is true; the speed button is shown either way.
        if(userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song525lk);
                // setPlaybackParams is only called on API 23 and above, where it exists.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);
                // Repeat playback totalLoops times, then release the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From playCount 1, the listener restarts the track at counts 1 and 2,
                    // reaching 3, so the song plays three times; the completion at 3 resets the
                    // count and releases the player.
                    int totalLoops = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(playCount < totalLoops){
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else{
                            // A count above totalLoops matches neither branch, so the player is
                            // neither restarted nor released.
                            if(playCount == totalLoops){
                                playCount=1;
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        }
                    }
                });
            }
            // This call also resumes an existing player, whose listener and count carry on
            // unchanged.
            mediaPlayer.start();
        }
    }


    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        // The resource is opened anew on each call, so each call rereads the whole file.
        InputStream is = this.getResources().openRawResource(R.raw.hymn525);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int i;

        try {
            i = is.read();

            while (i != -1) {
                stream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // toString decodes the buffered bytes with the platform default charset.
        return stream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titletextcolor = this.getResources().getColor(R.color.texttitlecolor);
        // Falls back to the title color resource when no saved color exists.
        int lasttitleTextColor = appPrefs.getInt("last_titletextcolor", titletextcolor);




        Pattern hymnTextPattern = Pattern.compile("525 - Hiding in Thee", Pattern.CASE_INSENSITIVE);
        // Match positions from this text are used as offsets into hymnText, so the two must
        // contain the same characters.
        Matcher hymnTextMatcher = hymnTextPattern.matcher(readHymnText());

        // The loop styles every non-overlapping match, not just the first.
        while (hymnTextMatcher.find()) {
            if(themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), hymnTextMatcher.start(), hymnTextMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), hymnTextMatcher.start(), hymnTextMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), hymnTextMatcher.start(), hymnTextMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                hymnText.setSpan(new ForegroundColorSpan(lasttitleTextColor), hymnTextMatcher.start(), hymnTextMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch(Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        startActivity(new Intent(this, Hymn524.class));
        // Finishing after opening hymn 524 keeps this screen from remaining behind it.
        this.finish();
        Log.i("TAG", "Left to Right");
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Opens hymn 526; this screen is left running, unlike the left-to-right swipe.
        startActivity(new Intent(this, Hymn526.class));
        Log.i("TAG", "Right to Left");
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
