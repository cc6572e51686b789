/*
 * Displays hymn 846 with a styled title and repeats its recording. onCreate pulls the lyrics from
 * readHymnText, matches the title in them and sets theme colour, bold and saved colour spans on
 * the inherited hymnText, then shows it in hymnTextView. Play builds a single MediaPlayer lazily
 * in the inherited field, while swipes switch to hymns 845 and 847.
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

public class Hymn846 extends HymnsSuperClass{


    @Override
    public void Play(View v) {
        // The speed control becomes visible even if userTouched is false.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            // The player is made once and reused until the completion listener releases it and
            // nulls the field.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this,R.raw.song846l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the song until repeatLimit plays are done, then releases the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // If playCount is 1 when the first play ends, it rises to 2 and then 3 with a
                    // replay each time, and the third ending releases the player: three plays.
                    int repeatLimit = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < repeatLimit) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatLimit) {
                            // Resetting to 1 readies the shared count for the next player; the
                            // field is cleared so a released player is not started again.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }

            // Each touched call starts a new player or resumes the one that exists.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream ins = getResources().openRawResource(R.raw.hymn846);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i;
        try {
            // Reads one byte per call until -1 marks the end of the stream.
            i = ins.read();
            while (i != -1)
            {
                baos.write(i);
                i = ins.read();
            }
            ins.close();
        } catch (IOException e) {
            // If reading fails, the partial bytes are still returned, decoded with the platform
            // default charset.
            e.printStackTrace();
        }
        return baos.toString();

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultTextTitleColor = getResources().getColor(R.color.texttitlecolor);
        // The saved title colour overrides the theme default when present.
        int defaultTextTitleColorTouch = appPrefs.getInt("last_titletextcolor", defaultTextTitleColor);

        Pattern pattern = Pattern.compile("846 - Father, We Come To Thee", Pattern.CASE_INSENSITIVE);
        // Positions found in this string are applied to hymnText, so both must carry the same text
        // at those offsets.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()) {

            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // Added after the theme colour span over the same range; a thrown error is only
                // logged.
                hymnText.setSpan(new ForegroundColorSpan(defaultTextTitleColorTouch), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View currentView) {
        super.onLeftToRight(currentView);
        // Goes back to hymn 845 and finishes this screen.
        startActivity(new Intent(this,Hymn845.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }
    @Override
    public void onRightToLeft(View currentView) {
        super.onRightToLeft(currentView);
        // Opens hymn 847 and keeps this screen on the back stack, since it is not finished.
        startActivity(new Intent(this,Hymn847.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }


}
