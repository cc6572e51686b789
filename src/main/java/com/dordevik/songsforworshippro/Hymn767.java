/*
 * Shows the lyrics of hymn 767 with its title highlighted, plays its recorded song on request, and
 * lets the user swipe to hymn 766 or 768. Play creates a MediaPlayer for the song resource only
 * when none exists. Its completion listener uses the superclass field playCount to replay the
 * track until lastTrack plays are done, then releases the player. onCreate loads the lyrics
 * through readHymnText, attaches color and bold spans to each case-insensitive match of the title
 * in hymnText, and shows the result in hymnTextView.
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

public class Hymn767 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // Nothing plays unless userTouched is set; the speed button is made visible either way.
        if (userTouched){
            // A player is built only when the field is null, so a call while one exists just calls
            // start() on it again.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song767l);

                // setPlaybackParams exists only from API 23 (M); older devices play with default
                // speed and pitch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // replay the song until it has been played lastTrack times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Trace with playCount at 1 when playback begins: the first two completions
                    // raise it to 2 and then 3 and restart the track. The third sees 3 == 3, so
                    // the song is heard three times.
                    int  lastTrack = 3;


                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {


                        if (playCount < lastTrack){
                            playCount ++;
                            Hymn767.this.mediaPlayer.seekTo(0);
                            Hymn767.this.mediaPlayer.start();

                        }
                        else if (playCount == lastTrack){
                            // Resetting to 1 prepares a full round for the next Play. A count
                            // above lastTrack matches neither branch and leaves the player as it
                            // is.
                            playCount = 1;
                            Hymn767.this.mediaPlayer.release();
                            // Nulling the field after release makes the next Play build a fresh
                            // player rather than touch the released one.
                            Hymn767.this.mediaPlayer = null;

                        }
                    }


                });

            }
            mediaPlayer.start();

        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn767);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Byte-by-byte copy until read() returns -1; on IOException the partial text is
            // returned.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CharSequence text = readHymnText();

        int lastTitletextcolor = getResources().getColor(R.color.texttitlecolor);
        // The title color is read from appPrefs under last_titletextcolor, falling back to the
        // texttitlecolor resource.
        int color = appPrefs.getInt("last_titletextcolor", lastTitletextcolor);

        String chrsqString = text.toString();
        String patternString = "767 - Never Grow Old";

        Pattern compiledPattern = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
        Matcher matcher = compiledPattern.matcher(chrsqString);

        // The offsets come from text and are applied to hymnText, so both must hold identical
        // characters.
        while (matcher.find()) {
            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // This span is attached after the theme color span, so it is drawn on top and the
                // saved color shows.
                hymnText.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            catch (Exception e){
                Log.e("TAG-titile text", e+"");
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view){

        super.onLeftToRight(view);


        Intent intent = new Intent(this, Hymn766.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view){

        super.onRightToLeft(view);

        Intent intent = new Intent(this, Hymn768.class);
        // This screen is not finished, so Back from hymn 768 returns here.
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
