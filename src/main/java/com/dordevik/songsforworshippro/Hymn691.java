/*
 * Displays hymn 691 as an activity on top of HymnsSuperClass. onCreate loads the lyrics from a raw
 * text resource, searches them for the title without regard to case, and styles each match in
 * hymnText with colour and bold before setting the text on the view. Play creates a MediaPlayer
 * for the matching audio resource on demand, uses the inherited playCount to choose between a
 * restart and a release when playback ends, and keeps the player until then. Swipe handlers move
 * to hymns 690 and 692.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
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

public class Hymn691 extends HymnsSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // restore last chosen title text color from saved preferences, or default to texttitlecolor
        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        int restoredTitleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);

        // change the color of song titles and make them bold
        Pattern songRegex = Pattern.compile("691 - Lead Me, Lord", + Pattern.CASE_INSENSITIVE);
        Matcher matcher = songRegex.matcher(readHymnText());
        // If the title is missing from the resource, the loop body never runs and the lyrics
        // appear without styling.
        while (matcher.find()) {
            // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge of the title take on the
            // span as well.
            if(themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // The stored colour span is added last over the same range, so it wins over the theme
            // colour chosen above.
            try {
                // change the color of song titles to title text color
                hymnText.setSpan(new ForegroundColorSpan(restoredTitleColor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        // The spans must all be in place before this call, so it comes after the loop.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void Play(View view) {
        // set visibility of speedfab to visible
        speedFab.setVisibility(View.VISIBLE);
        // When userTouched is false the fab still appears, but nothing is played or created.
        if (userTouched == true) {
            // The player is created only when none exists; a non-null player is paused or playing,
            // and start resumes it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song691);
                // PlaybackParams needs API 23 or higher; below that the song plays at its normal
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int playCountTarget = 1;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Example: playCount 0 at the end of the song gives 1 and a restart from
                        // position 0; the next end finds 1, resets it, and releases the player, so
                        // the song plays twice in all.
                        if (playCount < playCountTarget) {
                            playCount++;
                            Hymn691.this.mediaPlayer.seekTo(0);
                            Hymn691.this.mediaPlayer.start();
                        } else if (playCount == playCountTarget) {
                            playCount = 1;
                            Hymn691.this.mediaPlayer.release();
                            // Nulling the field after release is what lets the next Play build a
                            // new player.
                            Hymn691.this.mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }

    /**
     * Reads hymn691 byte by byte into a buffer and returns it decoded with the default charset; an
     * IOException prints the trace and leaves the partial text as the result.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream;
        inputStream = getResources().openRawResource(R.raw.hymn691);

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

        return byteArrayOutputStream.toString();
    }


    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // finish removes this activity so that going backwards does not pile up activities on the
        // back stack.
        startActivity(new Intent(Hymn691.this, Hymn690.class));
        finish();

        Log.i("TAG", "Left to Right");
        // Called after starting the new activity so that the slide animation applies to this
        // transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Without finish, this activity stays on the back stack beneath hymn 692.
        startActivity(new Intent(Hymn691.this, Hymn692.class));

        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
