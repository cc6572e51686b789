/*
 * Renders hymn 347 and plays its audio clip. The lyrics come from readHymnText, and onCreate finds
 * each occurrence of the title and styles it on the inherited hymnText before displaying it. Play
 * keeps a single MediaPlayer in the inherited field, repeats the clip using the shared playCount
 * and then releases the player so a later tap starts fresh. onLeftToRight returns to hymn 346 and
 * finishes this screen; onRightToLeft moves on to hymn 348.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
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

public class Hymn347 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched == true){

            if(mediaPlayer == null){
                // Built only when no player exists. The listener set below is tied to this one
                // instance.
                mediaPlayer = android.media.MediaPlayer.create(this, R.raw.song347l);
                //Apply the playback parameters (speed) to the player
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){ // Only on API level 23 or greater
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
                    int trackCount = 5;
                    @Override
                    public void onCompletion(android.media.MediaPlayer mediaPlayer) {
                        // Starting with playCount 1, completions 1 to 4 step it up to 5, replaying
                        // each time. The fifth completion hits 5 == trackCount, so the clip is
                        // heard five times before release.
                        if(playCount < trackCount){
                            playCount++;
                            Hymn347.this.mediaPlayer.seekTo(0);
                            Hymn347.this.mediaPlayer.start();
                        }else if(playCount == trackCount){
                            playCount = 1;
                            Hymn347.this.mediaPlayer.release();
                            // Nulling the field is what lets the next Play take the creation
                            // branch again.
                            Hymn347.this.mediaPlayer = null;
                        }
                    }
                });
            }

            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream hymnTextStream = getResources().openRawResource(R.raw.hymn347);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            int i;
            i = hymnTextStream.read();
            // Reads one byte per call. -1 marks end of stream and ends the copy.
            while (i != -1)
            {
                outputStream.write(i);
                i = hymnTextStream.read();
            }
            hymnTextStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);

        // Falls back to texttitlecolor when no title color has been stored under this key.
        int last_textcolor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);

        Pattern pattern = Pattern.compile("347 - Built on the Rock", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(readHymnText());
        // Each occurrence of the title gets its own set of spans. If the title is absent, the loop
        // body never runs and no title spans are added.
        while(matcher.find()){
            if(themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Layered over the theme color on the same range. A failure is logged, and the
                // theme color and bold span still apply.
                hymnText.setSpan(new ForegroundColorSpan(last_textcolor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);

        startActivity(new Intent(this, Hymn346.class));
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);

        // Hymn 348 opens on top, and this screen is not finished.
        startActivity(new Intent(this, Hymn348.class));

        Log.i("TAG","Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
