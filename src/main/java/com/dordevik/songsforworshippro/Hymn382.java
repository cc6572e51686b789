/*
 * Shows one hymn screen. The lyrics are read from a raw text resource, and a case-insensitive
 * pattern finds the title line. The title gets colour and bold spans, and the styled text is put
 * in the view. Play builds a MediaPlayer on first use, applies the shared playback parameters and
 * replays the track from a completion listener that counts plays in the shared playCount field
 * before releasing the player. The swipe handlers open the neighbouring hymns, 381 and 383, with
 * slide animations.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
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

public class Hymn382 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        // The speed control is shown on every press, even when userTouched is false and no audio
        // starts.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            // Don't create the media player until the `play` button is first pressed.
            if (mediaPlayer == null) {

                // create the MediaPlayer
                mediaPlayer = MediaPlayer.create(this, R.raw.song382l);





                // apply the playback parameters (speed, pitch)
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // Playback parameters exist only from API 23, so older devices play at the
                    // default speed and pitch.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }



                // replay the hymn until playCount reaches lastTrack, then release the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With lastTrack 3 and playCount at 1, each completion raises playCount and
                    // replays from the start: 1 becomes 2, then 2 becomes 3. The third completion
                    // resets playCount to 1 and releases the player, so the hymn sounds three
                    // times. A playCount above 3 matches neither branch and leaves the player as
                    // it is.
                    int lastTrack = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastTrack) {
                            playCount += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack) {
                            playCount = 1;
                            // release the MediaPlayer
                            mediaPlayer.release();
                            // Clearing the field makes the next Play call build a fresh player
                            // rather than start a released one.
                            mediaPlayer = null;
                        }
                    }
                });
            }

            // This runs for new and existing players alike, so pressing again after a pause
            // resumes from the current position.
            mediaPlayer.start();
        }
    } // end Play(View v)

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        // read hymn text from the raw resource
        InputStream resource = (getResources().openRawResource(R.raw.hymn382));
        // Bytes are copied one at a time until read returns -1 at the end of the stream.
        ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
        int i;
        try {
            i = resource.read();
            while (i != -1) {
                byteArray.write(i);
                i = resource.read();
            }
            resource.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // toString decodes with the platform default charset. After an IOException it holds
        // whatever was read before the failure, possibly an empty string.
        return byteArray.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // This is the stored title colour, or the resource title colour when nothing has been
        // saved under that key.
        final int savedTitleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);


        //read hymn text & bold the hymn title
        Pattern p = Pattern.compile("382 - O Day of Rest and Gladness", Pattern.CASE_INSENSITIVE);
        // The match offsets come from the string returned here but are applied to hymnText, so
        // both must hold the same characters in the same order.
        Matcher m = p.matcher(readHymnText());
        while (m.find()) {
            // change the color of the hymn's title
            if (themeHelper.isDarkMode()) {
                // Every match of the title, not only the first, gets a theme colour span, a bold
                // span and the saved colour span.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            }
            // make the title bold
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);


            // highlight the hymn's title with the saved title text color
            try {
                // This span is added after the theme colour span over the same range, so it is the
                // colour drawn.
                hymnText.setSpan(new ForegroundColorSpan(savedTitleTextColor), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // The text is handed to the view only once all spans are set.
        this.hymnTextView.setText(this.hymnText);
    } // end public void onCreate(Bundle savedInstanceState)


    // swipe to the right to get 381
    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        startActivity(new Intent(this, Hymn381.class));
        // Finishing here keeps repeated swipes from stacking hymn screens on the back stack.
        finish();
        Log.i("TAG", "Left to Right");
        // This is called right after startActivity, so the slide animation replaces the default
        // transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        return;
    }



    // swipe to the left to get 383
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // This direction does not call finish, so this hymn stays on the back stack beneath 383.
        startActivity(new Intent(this, Hymn383.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        return;
    }
}
