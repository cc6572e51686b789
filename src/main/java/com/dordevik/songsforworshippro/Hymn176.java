/*
 * Loads hymn 176's lyrics from a raw resource, highlights its title line and plays its tune, with
 * swipes leading to hymns 175 and 177. onCreate matches the title in freshly read text. It then
 * puts theme colour, bold and the saved title colour spans on the matching range of the inherited
 * hymnText. Play and the completion listener share the inherited mediaPlayer and playCount. The
 * listener replays from the start while the count is below lastPart and releases the player when
 * it equals it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.content.res.Resources;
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

public class Hymn176 extends HymnsSuperClass
{
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Without userTouched set, pressing Play only shows the speed fab.
        if (userTouched) {
            if (mediaPlayer == null) {
                // Created only when the field is null, which is also the state the completion
                // listener leaves behind after release.
                mediaPlayer = MediaPlayer.create(this, R.raw.song176l);
                // if sdk is marshmallow or later, set the playback speed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // restart the tune until it has played lastPart times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Assuming playCount is 1 at the first completion, three replays raise it to 4
                    // and the fourth completion releases the player.
                    int lastPart = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastPart) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastPart) {
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts whichever player the field holds, new or kept from an earlier press.
            mediaPlayer.start();
        }

    }
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        // read resource file to a variable
        Resources res = getResources();
        // The resource is read whole into memory before being returned as one string.
        InputStream inputStream = res.openRawResource(R.raw.hymn176);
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
            // On an IOException the partial text is returned instead of failing.
            e.printStackTrace();
        }
        // Bytes become text through the platform default charset.
        return byteArrayOutputStream.toString();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defColor = getResources().getColor(R.color.texttitlecolor);
        int storedColor = appPrefs.getInt("last_titletextcolor", defColor);
        // The title is matched literally, ignoring case.
        Pattern pattern = Pattern.compile("176 - Hail the Day That Sees Him Rise", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                // Darkmode is on
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                // Darkmode is off
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // Make the title bold
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {

                // Coming after the theme colour on the same range, the saved colour is the last
                // colour span set; any exception is only logged.
                hymnText.setSpan(new ForegroundColorSpan(storedColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        // Apply the text above
        hymnTextView.setText(hymnText);
    }
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intent = new Intent(this, Hymn175.class);
        startActivity(intent);
        // Finishing means the back button will not lead back to hymn 176.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent intent = new Intent(this, Hymn177.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        // Hymn 176 is not finished, so it remains beneath hymn 177.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
