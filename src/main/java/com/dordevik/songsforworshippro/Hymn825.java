/*
 * Shows hymn 825 and plays its recording, on top of HymnsSuperClass. onCreate reads the raw hymn
 * text, finds the title line, and lays colour and bold spans over it on the shared hymnText before
 * showing it in hymnTextView. Play builds one MediaPlayer in the inherited mediaPlayer field and
 * replays it using the shared playCount counter. Swipes open Hymn824 or Hymn826 with matching
 * slide animations.
 */
package com.dordevik.songsforworshippro;

import android.content.Context;
import android.content.Intent;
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

public class Hymn825 extends HymnsSuperClass {


    @Override
    public void Play(final View view) {
        {


            final Context context = this;

            speedFab.setVisibility(View.VISIBLE);

            // Nothing plays unless the inherited userTouched flag is set, but the speed button
            // above is shown either way.
            if (userTouched) {

                // The player is built only once; later calls skip setup and just resume the
                // existing player at the start() below.
                if(mediaPlayer == null)
                {mediaPlayer = MediaPlayer.create(context, R.raw.song825l);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // PlaybackParams exist only from API 23, so older devices play at normal
                        // speed.
                        mediaPlayer.setPlaybackParams(playbackParams);
                    }
                    // Replays the track until it has been played lastSection times, then releases it.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        int lastSection = 8;

                        @Override
                        public void onCompletion(MediaPlayer mMediaPlayer) {


                            // If playCount starts at 1, completions at counts 1 to 7 bump it and
                            // rewind, so the track is heard 8 times; a count above 8 matches
                            // neither branch.
                            if (playCount < lastSection) {

                                playCount = playCount + 1;

                                mediaPlayer.seekTo(0);
                                mediaPlayer.start();


                            } else if (playCount == lastSection ) {


                                // Resetting to 1 and nulling the field lets the next Play build a
                                // fresh player and count again from the start.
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

    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn825);

        ByteArrayOutputStream byteArrayOutputStream =
                new ByteArrayOutputStream();

        int i;
        try {
            // Copies one byte per read() until -1 marks the end of the stream.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // On a read error the stack trace is printed and the bytes already copied are still
            // returned.
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int original = getResources().getColor(R.color.texttitlecolor);
        int hue = appPrefs.getInt("last_titletextcolor", original);

        // Matching ignores case, and every occurrence of the title in the text is styled.
        Pattern pattern = Pattern.compile("825 - The Voice That Breathed O'er Eden", Pattern.CASE_INSENSITIVE);
        // Offsets come from freshly read text but are applied to hymnText, so both must hold the
        // same characters at these positions.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // This span covers the same range as the theme colour span; if it throws, the
                // error is logged and the loop moves to the next match.
                hymnText.setSpan(new ForegroundColorSpan(hue), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            catch (Exception e) {

                Log.e("TAG-titile text", String.valueOf(e));
            }

        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v)
    {
        super.onLeftToRight(v);



        // Opens the previous hymn and finishes this one, so it leaves the back stack.
        Intent intent = new Intent(this, Hymn824.class);
        startActivity(intent);
        finish();
        Log.i ("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v)
    {
        super.onRightToLeft(v);


        // Opens the next hymn without finish(), so this activity stays on the back stack beneath
        // it.
        Intent intent = new Intent(this, Hymn826.class);
        startActivity(intent);
        Log.i ("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
