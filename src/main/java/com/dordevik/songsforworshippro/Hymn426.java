/*
 * Presents hymn 426 through HymnsSuperClass. onCreate reads the lyrics with readHymnText, searches
 * them for the title line ignoring case, and marks each match in hymnText with color and bold
 * spans before showing the result. Play creates a MediaPlayer for the song file only when none
 * exists and repeats the file a fixed number of passes before releasing it. The swipe handlers
 * open hymns 425 and 427.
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

public class Hymn426 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {//only if the current toggle state is true-"ON" then play the song file
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song426l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Three passes: with playCount at 1, the completions at 1 and 2 restart the
                    // file and the completion at 3 releases it.
                    int partCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (playCount < partCount){
                            playCount++;
                            // Rewinds to the start for the next pass; the outer field is named
                            // explicitly because the listener parameter shadows it.
                            Hymn426.this.mediaPlayer.seekTo(0);
                            Hymn426.this.mediaPlayer.start();
                        }
                        else if (playCount == partCount){
                            playCount = 1;
                            Hymn426.this.mediaPlayer.release();
                            // A null field tells the next Play call to build a new player rather
                            // than start a released one.
                            Hymn426.this.mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts a new player, or resumes an existing one from where it stopped.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        //Read hymn text from the text file using a byte array output stream
        InputStream lyricsStream = getResources().openRawResource(R.raw.hymn426);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int j;
        try {
            j = lyricsStream.read();
            while (j != -1) {
                byteArrayOutputStream.write(j);
                j = lyricsStream.read();
            }
            lyricsStream.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // Decodes the collected bytes with the platform default charset.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        // This is the user's saved title color, or texttitlecolor if none was ever stored.
        int finalColor = appPrefs.getInt("last_titletextcolor", defaultColor);

        //Set the Hymn Title's font text color according to the option selected by user
        Pattern theTitlePattern = Pattern.compile("426 - I Shall See the King", Pattern.CASE_INSENSITIVE);
        Matcher titleMatcher = theTitlePattern.matcher(readHymnText());
        while (titleMatcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // Adds a second color span, carrying the saved choice, over the same range as the
                // theme color above.
                hymnText.setSpan(new ForegroundColorSpan(finalColor), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text",""+e);
            }
        }
        // Set after the loop so every span from every match is shown.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intent = new Intent(this, Hymn425.class);
        startActivity(intent);
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Moves forward to hymn 427 without finish, so Back returns here; going back to 425 above
        // does finish this activity.
        Intent intent = new Intent(this, Hymn427.class);
        startActivity(intent);
        Log.i("TAG","Right to Left");
        // Follows startActivity so the slide animations apply to this transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
