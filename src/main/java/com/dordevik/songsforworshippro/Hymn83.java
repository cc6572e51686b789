/*
 * Shows hymn 83 and plays its recording, on top of HymnsSuperClass. onCreate reads the raw hymn
 * text, finds the title line, and lays colour and bold spans over it on the shared hymnText before
 * showing it in hymnTextView. Play builds one MediaPlayer in the inherited mediaPlayer field and
 * releases it after playback using the shared playCount counter. Swipes open Hymn82 or Hymn84 with
 * matching slide animations.
 */
package com.dordevik.songsforworshippro;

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

public class Hymn83 extends HymnsSuperClass {


    @Override
    public void Play(final View view) {
        {


            speedFab.setVisibility(View.VISIBLE);

            // Nothing plays unless the inherited userTouched flag is set, but the speed button
            // above is shown either way.
            if (userTouched) {

                // The player is built only once, with the activity itself as the Context; later
                // calls skip setup and just resume the existing player at the start() below.
                if(mediaPlayer == null)
                {mediaPlayer = MediaPlayer.create(this, R.raw.song83k);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // PlaybackParams exist only from API 23, so older devices play at normal
                        // speed.
                        mediaPlayer.setPlaybackParams(playbackParams);
                    }
                    // Replays the track until it has been played lastSection times, then releases it.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        int lastSection = 1;

                        @Override
                        public void onCompletion(MediaPlayer mMediaPlayer) {


                            // With lastSection 1 and playCount at 1, the first completion goes
                            // straight to the release branch, so the track is heard once; a count
                            // of 0 would instead replay it once more.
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
        InputStream inputStream = getResources().openRawResource(R.raw.hymn83);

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

        // toString() decodes the bytes with the platform default charset.
        return byteArrayOutputStream.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int original = getResources().getColor(R.color.texttitlecolor);
        int savedTitleColor = appPrefs.getInt("last_titletextcolor", original);

        // Matching ignores case, and the pattern keeps the zero-padded number, so the text must
        // spell the title with a leading zero for it to be styled.
        Pattern pattern = Pattern.compile("083 - O Worship the King", Pattern.CASE_INSENSITIVE);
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
                // savedTitleColor falls back to the resource title colour when nothing has been
                // saved.
                hymnText.setSpan(new ForegroundColorSpan(savedTitleColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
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
        Intent intent = new Intent(this, Hymn82.class);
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
        Intent intent = new Intent(this, Hymn84.class);
        startActivity(intent);
        Log.i ("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
