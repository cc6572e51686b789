/*
 * Shows one hymn: onCreate reads the hymn text from a raw resource and finds every
 * case-insensitive occurrence of its title. It colors and bolds each occurrence inside the
 * inherited hymnText and hands that to hymnTextView. Play creates or resumes the inherited
 * mediaPlayer, and its completion listener uses the shared playCount to repeat the recording once
 * per verse before releasing it. Swiping opens the previous or next hymn activity with a matching
 * slide animation.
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

public class Hymn464 extends HymnsSuperClass {
    @Override
    public void Play(View v) {

        // Displays speedFab which is initially als invisible
        speedFab.setVisibility(View.VISIBLE);

        if(userTouched) {
            // Checks to see if media player is not active/playing
            if (mediaPlayer == null) {
                // The player is created only when the field is null, so repeated taps resume the
                // same player until the listener releases it.
                mediaPlayer = MediaPlayer.create(this, R.raw.song464lk);

                // Playback parameters can only be set from API 23 on, so older devices skip the
                // speed setting.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Three plays per tap cycle. Starting from playCount 1, the completions at 1
                    // and 2 rewind and restart the recording, and the completion at 3 releases the
                    // player.
                    int lastVerse = 3;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (playCount < lastVerse) {
                            playCount += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastVerse) {
                            // Nulling the field is what makes the next Play create a new player,
                            // and the reset to 1 restarts the verse count. A count already above
                            // lastVerse falls through both branches untouched.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Plays the media -or starts it if it had already been released and created again
            mediaPlayer.start();

        }
    }

    // Reads the hymn text from its raw resource
    @Override
    public CharSequence readHymnText() {
        // The superclass result is ignored, and only this hymn's resource is returned.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn464);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            int read = inputStream.read();
            while (read != -1) {
                outputStream.write(read);
                read = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // If reading fails, the trace is printed and the partial bytes are still decoded and
            // returned, so the result may be empty.
            e.printStackTrace();
        }
        return outputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final int colortitle = getResources().getColor(R.color.texttitlecolor);
        // The stored color under last_titletextcolor wins when present, and otherwise the standard
        // title color is used.
        final int savedTitleColor = appPrefs.getInt("last_titletextcolor", colortitle);

        //Recording to be Searched
        String ToSpan = "464 - When I Can Read My Title Clear";

        //Sets color of "string To Span" in hymnTextView and to be searched

        Matcher matchedhis = Pattern.compile(ToSpan, Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        // Offsets come from matching the title against a new read of the resource, but the spans
        // are placed on hymnText, so both must hold the same text. Each match in the text is
        // styled.
        while(matchedhis.find()){
            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matchedhis.start(), matchedhis.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matchedhis.start(), matchedhis.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matchedhis.start(), matchedhis.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            //To save the last title text color change for use
            try{
                // This layers the saved color over the theme color on the same range. Failures
                // from setSpan, such as an out-of-range match, are logged rather than thrown, so
                // the text is still shown.
                hymnText.setSpan(new ForegroundColorSpan(savedTitleColor), matchedhis.start(), matchedhis.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }catch(Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        //Send to the previous Activity and implement Left to Right animation
        super.onLeftToRight(v);
        Intent gotohym = new Intent(this, Hymn463.class);
        startActivity(gotohym);
        // The current activity is closed when going back, so the back stack does not grow.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft( View v) {
        //Send to the next Activity and implement Right to Left animation
        super.onRightToLeft(v);
        Intent gotohym = new Intent(this, Hymn465.class);
        // Without finish, this activity stays underneath Hymn465, and Back returns to it.
        startActivity(gotohym);
        Log.i( "TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
