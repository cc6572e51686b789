/*
 * Presents a single hymn: onCreate loads the hymn text from a raw resource, locates its title with
 * a case-insensitive pattern, and styles that range of the inherited hymnText before it is
 * displayed. Play lazily creates a MediaPlayer for the tune and loops it a fixed number of times
 * through a completion listener, keeping its state in the base-class fields mediaPlayer and
 * playCount. Left and right swipes launch hymns 311 and 313 with slide transitions.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn312 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);;
        // The tap does nothing more than reveal the speed button unless userTouched is true.
        if(userTouched) {
            // The player is created only once; when it is already present, start resumes it where
            // it paused.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song312l);
                // Playback parameters are applied only on API 23 and above.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    private int maxPlays = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Example: if playCount starts at 1, the completions at 1, 2 and 3 each
                        // seek to 0 and replay, and the fourth completion releases the player,
                        // giving four plays in all.
                        if (playCount < maxPlays) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == maxPlays) {
                            // Releasing the player and nulling the field makes the next Play
                            // create a fresh one; playCount goes back to 1 for that run.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;

                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }


    @Override
    public CharSequence readHymnText() {
        // The superclass result is ignored; this method returns only what it reads from hymn312.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn312);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int input = 0;

        try {
            // The stream is drained byte by byte until read returns -1; an IOException is printed
            // and the partial content is kept.
            while ((input=inputStream.read()) !=-1){
                outputStream.write(input);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The bytes become a String using the platform's default charset.
        return outputStream.toString();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titlecolor = getResources().getColor(R.color.texttitlecolor);
        // The stored title colour is used if one was saved; otherwise the theme's title colour is
        // the default.
        int color2 = appPrefs.getInt("last_titletextcolor", titlecolor);

        String hymnTitle = "312 - Near the Cross";

        // Because the title is treated as a regular expression, any special regex characters in it
        // would alter the match.
        Pattern pattern = Pattern.compile(hymnTitle,Pattern.CASE_INSENSITIVE);
        // Offsets from this text are used as ranges in hymnText, so the two texts must line up
        // character for character.
        Matcher matcher = pattern.matcher(readHymnText());


        // Find all matches
        while (matcher.find())
        {
            if(themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }


            // INCLUSIVE_INCLUSIVE makes the spans grow when text is inserted at either edge of the
            // title.
            hymnText.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            try {

                // The user's saved colour is added last over the title range; any exception is
                // logged, and the earlier spans stay in place.
                hymnText.setSpan(new ForegroundColorSpan(color2), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }catch (Exception e){

                Log.e("TAG-titile text", String.valueOf(e));

            }

        }

        hymnTextView.setText(hymnText);

    }


    @Override
    public void onLeftToRight(View v) {

        super.onLeftToRight(v);

        // Going back to hymn 311 finishes this screen, so it does not stay on the back stack.
        startActivity(new Intent(Hymn312.this, Hymn311.class));
        finish();
        Log.i("TAG", "Left to Right");

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);


        // No finish here, so this screen stays on the back stack beneath hymn 313.
        startActivity(new Intent(Hymn312.this, Hymn313.class));

        Log.i("TAG", "Right to Left");

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);


    }
}
