/*
 * Presents hymn 524 on a HymnsSuperClass screen. onCreate loads the raw text through readHymnText,
 * locates every case-insensitive occurrence of the title line and styles those ranges of hymnText
 * with bold and color spans before showing them in hymnTextView. Play keeps a single MediaPlayer
 * in the shared mediaPlayer field and uses a completion listener with playCount to repeat the
 * track four times before releasing it. The swipe handlers open hymns 523 and 525.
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

public class Hymn524 extends HymnsSuperClass{

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // When userTouched is false, only the speed button changes and no audio is created or
        // started.
        if(userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song524l);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);
                // Repeat playback totalLoops times, then release the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Worked example: starting from playCount 1, the listener restarts at 1, 2 and
                    // 3, so the track plays four times; the completion at 4 resets and releases.
                    int totalLoops = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(playCount < totalLoops){
                            playCount++;
                            // seekTo(0) rewinds the finished track so start replays it from the
                            // beginning.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else{
                            if(playCount == totalLoops){
                                playCount=1;
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        }
                    }
                });
            }
            // This start covers both a newly created player and an existing paused or stopped one.
            mediaPlayer.start();
        }
    }


    @Override
    public CharSequence readHymnText() {
        // The superclass return value is ignored here; the text is read fresh from the resource
        // below.
        super.readHymnText();
        InputStream is = this.getResources().openRawResource(R.raw.hymn524);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int i;

        try {
            i = is.read();

            // Each byte is copied as it is read, until read returns -1 at the end of the stream.
            while (i != -1) {
                stream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            // If reading fails, the trace is printed and the partial buffer is still returned.
            e.printStackTrace();
        }
        return stream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titletextcolor = this.getResources().getColor(R.color.texttitlecolor);
        // The preference lookup returns the resource title color when the key is absent.
        int lasttitleTextColor = appPrefs.getInt("last_titletextcolor", titletextcolor);




        // The apostrophe and hyphen in the title are ordinary characters in a regular expression,
        // so the title matches literally, ignoring case.
        Pattern hymnTextPattern = Pattern.compile("524 - 'Tis So Sweet to Trust in Jesus", Pattern.CASE_INSENSITIVE);
        Matcher hymnTextMatcher = hymnTextPattern.matcher(readHymnText());

        while (hymnTextMatcher.find()) {
            // Dark mode picks the dark-mode title color; otherwise the normal title color is used.
            if(themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), hymnTextMatcher.start(), hymnTextMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), hymnTextMatcher.start(), hymnTextMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), hymnTextMatcher.start(), hymnTextMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                // This span is added last on the same range as the theme color.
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
        // Goes back to hymn 523 and finishes this screen.
        startActivity(new Intent(this, Hymn523.class));
        this.finish();
        Log.i("TAG", "Left to Right");
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Advances to hymn 525 without finishing this screen.
        startActivity(new Intent(this, Hymn525.class));
        Log.i("TAG", "Right to Left");
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
