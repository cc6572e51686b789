/*
 * Shows a hymn as an activity: on creation it reads its raw text, locates the title "097 - Lord of
 * the Boundless Curves of Space" without regard to case, and colours and bolds that range of the
 * inherited hymnText before putting it on hymnTextView. Play lazily creates a MediaPlayer for the
 * track and repeats it through a completion listener. The listener updates the inherited playCount
 * and mediaPlayer fields that Play also reads. Swipes move to Hymn96 or Hymn98.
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

public class Hymn97 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // The whole playback path is skipped while userTouched is false, but speedFab is still
        // shown.
        if (userTouched) {
        // A player that already exists is resumed or continued with start() rather than recreated.
        if (mediaPlayer == null){
            mediaPlayer = MediaPlayer.create(this, R.raw.song97l);
            // The speed settings in playbackParams can only be applied on API 23 and up.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                int repeatCount = 4;

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // repeatCount here is 4. From playCount 1, completions 1 to 3 count up to 4
                    // and seek back to 0. The fourth completion releases the player, so the song
                    // plays four times.
                    if (playCount < repeatCount){
                        playCount++;
                        Hymn97.this.mediaPlayer.seekTo(0);
                        Hymn97.this.mediaPlayer.start();
                    }
                    else if(playCount == repeatCount) {
                        // After release the field is nulled, so the next Play call builds a new
                        // player rather than touching the released one.
                        playCount = 1;
                        Hymn97.this.mediaPlayer.release();
                        Hymn97.this.mediaPlayer = null;
                    }
                }
            });
        }
        mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        // The superclass call runs first, and its return value is ignored.
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn97);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Reads byte by byte, stopping when read() returns -1.
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        }
        catch (IOException e) {

            // An IOException is only printed, and the partial buffer is returned.
            e.printStackTrace();
        }
        // The bytes are decoded using the platform default charset.
        return(byteArrayOutputStream.toString());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        int hymnTitleColor = getResources().getColor(R.color.texttitlecolor);
        // The title is a literal without regex metacharacters, matched case-insensitively.
        Pattern pattern = Pattern.compile("097 - Lord of the Boundless Curves of Space", Pattern.CASE_INSENSITIVE);
        // The offsets come from a new copy of the text, so they apply to hymnText only while both
        // hold identical content.
        Matcher matcher = pattern.matcher(readHymnText());
        // Falls back to the resource title colour when no saved colour exists.
        int x = appPrefs.getInt("last_titletextcolor", hymnTitleColor);

        while (matcher.find())
        {
            // Dark mode selects darkmodetitlecolor for the first colour span, and otherwise
            // texttitlecolor is used.
            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)) , matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)) , matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The saved colour span is added last over the same range, on top of the theme
                // colour span.
                hymnText.setSpan(new ForegroundColorSpan(x), matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            catch (Exception e )
            {
                Log.e("TAG-titile text", String.valueOf( e ));
            }
        }
        hymnTextView.setText( hymnText );
    }

    @Override
    public void onLeftToRight(View v){
        super.onLeftToRight(v);
        // Returns to Hymn96 and finishes this screen.
        Intent intent = new Intent(Hymn97.this, Hymn96.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v){
        super.onRightToLeft(v);
        // Opens Hymn98 while this activity stays open behind it, because finish() is not called
        // here.
        Intent i = new Intent(Hymn97.this, Hymn98.class );
        startActivity(i);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
