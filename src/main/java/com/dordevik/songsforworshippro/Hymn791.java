/*
 * Shows hymn 791 on a HymnsSuperClass screen and plays its recording. Play lazily creates a
 * MediaPlayer and replays it through a completion listener that reads and updates the shared
 * playCount and mediaPlayer fields. After the last run the listener releases the player.
 * readHymnText loads the lyrics, onCreate bolds and colours the title using appPrefs and
 * themeHelper, and swipes move to hymns 790 and 792.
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

public class Hymn791 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        // The speed button becomes visible on every call, whether or not playback then starts.
        speedFab.setVisibility(View.VISIBLE);
        // Nothing plays unless the inherited userTouched flag is set.
        if (userTouched) {
            // A player is created only when none exists, so repeated taps reuse and resume the
            // same one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song791l);
                // Playback parameters need API 23 (M); below that the call is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Repeat limit for this hymn, compared against the shared playCount.
                    int trackCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                        // With playCount starting at 1, completions at 1, 2 and 3 count up and
                        // restart from zero, so the song plays four times, and the fourth
                        // completion takes the equal branch. A playCount above 4 fits neither
                        // branch and the player is kept.
                        if (playCount < trackCount) {
                            playCount++;
                            Hymn791.this.mediaPlayer.seekTo(0);
                            Hymn791.this.mediaPlayer.start();

                        } else if (playCount == trackCount) {
                            // The count returns to 1 and the field is cleared, so the next Play
                            // builds a new player.
                            playCount = 1;
                            Hymn791.this.mediaPlayer.release();
                            Hymn791.this.mediaPlayer = null;
                        }
                    }
                });

            }
            // Starts a fresh player or resumes a paused one.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        // The lyrics resource is separate from the audio resource used by Play.
        InputStream inputStream =getResources().openRawResource(R.raw.hymn791);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            i = inputStream.read();
            // Copies bytes until read() gives -1; on an IOException the partial content is
            // returned.
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Bytes are turned into a String with the default charset.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Matcher matcher;
        // Used as a case-insensitive regular expression; it has no metacharacters, so it matches
        // literally.
        String titleString = "791 - Beyond The Sunset";

        int colorD=getResources().getColor(R.color.texttitlecolor);
        // The user's saved title colour, falling back to the title colour resource.
        int titleTextColor = appPrefs.getInt("last_titletextcolor",colorD);

        matcher = Pattern.compile(titleString, Pattern.CASE_INSENSITIVE).matcher(readHymnText());

        while (matcher.find()) {
            // The theme colour depends on dark mode and is applied to each match.
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // Added last over the same span range, this saved colour is the one drawn;
                // failures are logged and skipped.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // Shows hymnText once every match has been styled.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Opens hymn 790 and finishes this screen.
        Intent i=new Intent(this,Hymn790.class);
        startActivity(i);
        finish();
        Log.i("TAG","Left to Right");

        // Follows startActivity and finish so the animation applies to this switch.
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Opens hymn 792 while this screen stays on the back stack.
        Intent i=new Intent(this,Hymn792.class);
        startActivity(i);

        Log.i("TAG","Right to Left");

        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
