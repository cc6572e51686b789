/*
 * Presents hymn 768: it loads the lyrics, highlights the title, optionally plays the recorded
 * song, and moves to hymn 767 or 769 on a swipe. Play sets up a MediaPlayer for the song resource
 * only when none exists. It attaches a listener that restarts the track on completion while
 * playCount is below lastTrack, and releases the player once the count reaches it. onCreate reads
 * the text via readHymnText, searches it for the title, styles each match within hymnText, and
 * sets the result on hymnTextView.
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

public class Hymn768 extends HymnsSuperClass {


    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // Playback is gated on userTouched; without it, only the speed button is shown.
        if (userTouched){
            if (mediaPlayer == null) {
                // Creation happens only when the field is null. The field is nulled again after
                // the final play, so each full round starts with a new player.
                mediaPlayer = MediaPlayer.create(this, R.raw.song768l);

                // PlaybackParams need API 23 (M); on lower versions the playbackParams field is
                // not applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // replay the song until it has been played lastTrack times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1 at the start, completions at counts 1 and 2 restart the
                    // song and the one at 3 releases it, giving three plays in all.
                    int lastTrack = 3;


                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {


                        // Both branches go through the outer field rather than the callback
                        // argument, so the field must still point to this player when a play ends.
                        if (playCount < lastTrack){
                            playCount ++;
                            Hymn768.this.mediaPlayer.seekTo(0);
                            Hymn768.this.mediaPlayer.start();

                        }
                        else if (playCount == lastTrack){
                            // Returning the count to 1 readies the next round; any value above
                            // lastTrack falls through both branches and nothing happens.
                            playCount = 1;
                            Hymn768.this.mediaPlayer.release();
                            Hymn768.this.mediaPlayer = null;

                        }
                    }


                });

            }
            // This runs both for a newly created player and for one that already exists.
            mediaPlayer.start();

        }

    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn768);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Reads single bytes until -1 marks the end; an IOException is printed and the bytes
            // copied so far are returned.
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
        // The saved title color from appPrefs is used when present; otherwise the texttitlecolor
        // resource applies.
        int color = appPrefs.getInt("last_titletextcolor", lastTitletextcolor);

        String chrsqString = text.toString();
        String patternString = "768 - Ask Not To Be Excused";

        Pattern compiledPattern = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
        Matcher matcher = compiledPattern.matcher(chrsqString);




        // Spans are placed in hymnText at offsets found in text, so the two must match character
        // for character.
        while (matcher.find()) {
            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Added after the theme color span on the same range, so this preference color is
                // the one drawn.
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


        Intent intent = new Intent(this, Hymn767.class);
        startActivity(intent);
        // Finishing on a backward swipe keeps this screen off the back stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view){

        super.onRightToLeft(view);

        // Left unfinished, so Back from hymn 769 reaches this screen.
        Intent intent = new Intent(this, Hymn769.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
