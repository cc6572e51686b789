/*
 * Shows hymn 725 on HymnsSuperClass. onCreate reads a raw text resource, matches the title line
 * and adds theme color, bold and saved color spans to that range of the inherited hymnText before
 * display. Play loops the song725 track through the shared mediaPlayer, and swipes go to Hymn724
 * or Hymn726.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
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

public class Hymn725 extends HymnsSuperClass {

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn725);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int m;
        // Copies one byte per call until read gives -1. A failed read prints its stack trace, and
        // the bytes gathered so far are returned.
        try {
            m = inputStream.read();
            while (m != -1)
            {
                outputStream.write(m);
                m = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Uses the default charset, which is UTF-8 on Android, to turn the bytes into text.
        return outputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titletextcolor = getResources().getColor(R.color.texttitlecolor);
        // Uses the stored color, or the texttitlecolor resource if none was saved.
        int newtitletextcolor = appPrefs.getInt("last_titletextcolor", titletextcolor);

        String searchstring = "725 - His Eye Is On The Sparrow";
        Pattern pattern = Pattern.compile(searchstring, Pattern.CASE_INSENSITIVE);
        // Positions found in this freshly read string are set on hymnText, so they match only if
        // both hold the same text.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {
            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                    matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                // The last span added, so its saved color wins over the theme color set above.
                hymnText.setSpan(new ForegroundColorSpan(newtitletextcolor),
                        matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        hymnTextView.setText(hymnText);

    }	@Override
    public void Play (View view){
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched) {
            // The player is created once and kept; later calls resume the existing instance.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song725);
                // Only API 23 and later accept PlaybackParams.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the song until it has played playLimit times, then releases the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int playLimit = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Here the limit is 3. From 1, playCount moves to 2 and then 3, replaying
                        // each time; the completion at 3 sets it back to 1 and releases the
                        // player, so the track plays three times.
                        if (playCount < playLimit) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == playLimit) {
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
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intent = new Intent(this, Hymn724.class);
        startActivity(intent);
        // This screen is finished so it does not remain behind Hymn724.
        finish();
        Log.i("TAG", "Left to Right");
        // Placed after startActivity so the slide replaces the default transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Since there is no finish here, this activity stays beneath Hymn726 on the back stack.
        Intent intent = new Intent(this, Hymn726.class);
        startActivity(intent);

        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
