/*
 * Shows hymn 204 with its title bolded and coloured, plays its tune twice per cycle, and swipes
 * back to Hymn203 or on to Hymn205. The text comes from a raw resource read in readHymnText.
 * onCreate searches that text for the title, applies spans to the inherited hymnText, then sets it
 * on hymnTextView. Playback state lives in inherited fields: mediaPlayer holds the one lazily
 * built player, and playCount tracks which repeat is playing.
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

public class Hymn204 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {

            //play
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song204l);
                // check for API level so that the app does not crash
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1 on the first run, the first completion makes it 2 and
                    // replays. The second sees 2 equal to lastTrack, resets to 1 and releases,
                    // giving two plays.
                    int lastTrack = 2;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastTrack) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack) {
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
        // The superclass result is ignored; the returned text comes only from the raw resource
        // below.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn204);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // ByteArrayOutputStream.toString decodes with the platform default charset. After an
        // IOException, the bytes read before it are still returned.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title text color.
        String hymnTitle = "204 - Come, Thou Long Expected Jesus";
        int titletextcolor = getResources().getColor(R.color.texttitlecolor);
        // Falls back to the texttitlecolor resource when no title color has been saved under this
        // key.
        int lasttitextcolor = appPrefs.getInt("last_titletextcolor", titletextcolor);
        // The title is used as a regex, but its comma and hyphen are literal here, so matching is
        // plain text ignoring case.
        Pattern titlePattern = Pattern.compile(hymnTitle, Pattern.CASE_INSENSITIVE);
        Matcher matcher = titlePattern.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),
                    matcher.start(),
                    matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(new ForegroundColorSpan(lasttitextcolor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception ex) {
                Log.e("TAG-titile text", String.valueOf(ex));
            }

        }
        hymnTextView.setText(hymnText);
    }

    /**
     * Finishes this screen after opening Hymn203, so going back does not return here; the
     * transition override follows both calls.
     */
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        startActivity(new Intent(Hymn204.this, Hymn203.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        startActivity(new Intent(Hymn204.this, Hymn205.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
