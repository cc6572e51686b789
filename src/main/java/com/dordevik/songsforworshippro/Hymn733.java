/*
 * Displays hymn 733 with its title highlighted and plays its recording up to three times. onCreate
 * needs readHymnText and the inherited hymnText to hold the same lyrics, because match positions
 * found in one are used as span ranges in the other. Play and the completion listener share the
 * inherited playCount and mediaPlayer fields: the listener restarts or releases the player, and
 * Play creates one whenever the field is null. Swipes lead to hymns 732 and 734.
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

public class Hymn733 extends HymnsSuperClass {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultTTC = getResources().getColor(R.color.texttitlecolor);
        int selectTTC = appPrefs.getInt("last_titletextcolor", defaultTTC);

        // The apostrophe is an ordinary character in a regular expression, so this title still
        // matches itself literally, ignoring case.
        String chorussong = "733 - On Calvary's Brow My Savior Died";
        Pattern titlePattern = Pattern.compile(chorussong,Pattern.CASE_INSENSITIVE);
        String hymnTitle = readHymnText().toString();
        Matcher matcher = titlePattern.matcher(hymnTitle);


        // Color and bold every occurrence of the song title
        while (matcher.find())
        {

            //Check if the theme is dark or not
            if(themeHelper.isDarkMode())
            {
                // Three spans share each match range: a theme color, bold, and then the saved
                // color, which is added last.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // Apply the title color chosen by the user
                hymnText.setSpan(new ForegroundColorSpan(selectTTC), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        hymnTextView.setText(hymnText);
    }

    @Override
    public CharSequence readHymnText() {
        // The superclass result is discarded, and the returned text comes only from the hymn733
        // raw resource.
        super.readHymnText();

        InputStream is = getResources().openRawResource(R.raw.hymn733);
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // input stream to string
        try {
            int i = is.read();
            while (i != -1)
            {
                out.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // ByteArrayOutputStream.toString decodes with the platform default charset. An empty
        // resource yields an empty string and no title match.
        return out.toString();
    }

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        int repeatCount = 3;
        // Taps do nothing until the inherited userTouched flag is set, though the speed button is
        // shown either way.
        if (userTouched)
        {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song733l);
                // Sets the speed of mediaplayer if the supported API exists
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams exists only from API 23, so earlier versions keep the
                    // default speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (playCount < repeatCount){
                            playCount++;
                            Hymn733.this.mediaPlayer.seekTo(0);
                            Hymn733.this.mediaPlayer.start();
                        } else if (playCount == repeatCount){
                            // Resetting to 1 and nulling the field lets the next Play start a new
                            // three-play cycle. A playCount above repeatCount matches neither
                            // branch and leaves the player where it stopped.
                            playCount = 1;
                            Hymn733.this.mediaPlayer.release();
                            Hymn733.this.mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);

        // Implement a slide animation from left to right
        Intent intent = new Intent(this, Hymn732.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, unlike onRightToLeft.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);

        // Implement a slide animation from right to left
        Intent intent = new Intent(this, Hymn734.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        // This is called straight after startActivity so the slide replaces the default
        // transition. This screen stays in the back stack beneath hymn 734.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
