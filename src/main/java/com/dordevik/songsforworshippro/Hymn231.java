/*
 * Displays hymn 231 with its title highlighted and plays its audio, relying on fields inherited
 * from HymnsSuperClass. onCreate must call the superclass first, then match the title in the text
 * from readHymnText and add colour and bold spans to hymnText before showing it in hymnTextView.
 * Play builds one MediaPlayer at a time and uses a completion listener to repeat the track and
 * finally release it. Swiping moves to hymn 230 or 232.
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

public class Hymn231 extends HymnsSuperClass{

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);

        // Nothing plays unless userTouched is set; only the speed button visibility changes before
        // this check.
        if(userTouched){

            if(mediaPlayer==null){
                mediaPlayer = MediaPlayer.create(this,R.raw.song231l);
                // setPlaybackParams is available only from API 23 (Android 6.0), so older devices
                // play at normal speed.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int playLimit = 4 ;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With a limit of 4 and playCount starting at 1, three completions each
                        // raise the count and restart from the beginning. The fourth completion
                        // resets the count to 1 and releases the player, giving four plays.
                        // Setting mediaPlayer to null lets the next Play build a fresh player from
                        // song231l.
                        if (playCount < playLimit){
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else if(playCount == playLimit){
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }

            mediaPlayer.start(); // no need to call prepare(); create() does that for you
        }
    }

    @Override
    public CharSequence readHymnText() {
        // The result of the superclass call is discarded; only the bytes of hymn231 are returned.
        super.readHymnText();

        InputStream fis = getResources().openRawResource(R.raw.hymn231);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int content;

        try {
            while ((content = fis.read()) != -1){
                baos.write(content);
            }
            fis.close();
        } catch (IOException e) {
            // A read failure is only printed. The caller still gets whatever text was collected,
            // which may be empty.
            e.printStackTrace();
        }

        return baos.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int titleColor = getResources().getColor(R.color.texttitlecolor);
        int last_titleColor = appPrefs.getInt("last_titletextcolor", titleColor);

        // The title is matched literally without regard to case, because none of its characters
        // are regex operators.
        Pattern pattern = Pattern.compile("231 - Blest Be the King",Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(readHymnText());

        while(matcher.find()){
            // Each match gets the dark-mode title colour or the normal title colour, depending on
            // themeHelper.
            if(themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try{
                // The colour from preferences is layered over the same range as the theme colour,
                // and any exception is logged rather than stopping the loop.
                hymnText.setSpan(new ForegroundColorSpan(last_titleColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch(Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        startActivity(new Intent(Hymn231.this,Hymn230.class));
        // Finishing removes this screen, so going back to hymn 230 does not leave it on the back
        // stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        startActivity(new Intent(Hymn231.this,Hymn232.class));
        Log.i("TAG", "Right to Left");
        // Called right after startActivity so the slide-in-from-right animation applies to this
        // change of screen.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
