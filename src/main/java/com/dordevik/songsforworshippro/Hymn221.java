/*
 * Presents hymn 221 through HymnsSuperClass. onCreate first runs the superclass setup, then reads
 * the hymn's raw text, and for every case-insensitive occurrence of the title it sets a theme
 * colour span, a bold span and the saved title colour span on the inherited hymnText before
 * showing it in hymnTextView. Play lazily creates one MediaPlayer for the hymn's audio and relies
 * on its completion listener to replay the track, tracked by the inherited playCount, before
 * releasing it. Swipes go to hymn 220 or hymn 222.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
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

import static android.graphics.Typeface.BOLD;

public class Hymn221 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);

        // With userTouched false the method only reveals speedFab; with it true an existing player
        // is resumed, or a new one is created first.
        if (userTouched) {
            // Initiate and Start a new MediaPlayer
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song221l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Applies the inherited playbackParams, such as the chosen speed, but only on
                    // API 23 and later, where this call exists.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From playCount 1 the completions go 1→2, 2→3 and 3→4, then the fourth
                    // completion releases, so the hymn plays four times. A playCount above 4
                    // matches neither branch and keeps the player.
                    int lastTrack = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Replay the sound file until lastTrack plays are done, then release the media player resources.
                        if(playCount < lastTrack){
                            playCount += 1;
                            Hymn221.this.mediaPlayer.seekTo(0);
                            Hymn221.this.mediaPlayer.start();
                        } else if(playCount == lastTrack){
                            playCount = 1;
                            Hymn221.this.mediaPlayer.release();
                            // After release the old object must not be used again; nulling the
                            // field routes the next Play through creation.
                            Hymn221.this.mediaPlayer = null;
                        }

                    }
                });
            }
            mediaPlayer.start();

        }
    }//----end-of-Play()

    @Override
    public CharSequence readHymnText(){
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn221);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // The loop copies the resource one byte at a time into the buffer until read() signals
            // the end with -1.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();

        } catch (IOException e){ e.printStackTrace();}

        // On an IOException the stack trace is printed and whatever was read before it is returned
        // as a platform-default-charset string.
        return byteArrayOutputStream.toString();
    }//----end-of-readHymnText()


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // Uses the stored title colour if one exists, otherwise the texttitlecolor resource.
        int titletextcolor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);

        // The comma and spaces have no special regex meaning, so the title matches literally,
        // ignoring case.
        Pattern regex = Pattern.compile("221 - Rejoice, the Lord Is King", Pattern.CASE_INSENSITIVE);
        Matcher matcher = regex.matcher(readHymnText());

        while (matcher.find()){

            if(themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            else hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);//highlighting the text

            //giving style to the titlels
            hymnText.setSpan(new StyleSpan(BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // Applied after the theme colour to the same range; exceptions from this call are
                // logged instead of ending onCreate.
                hymnText.setSpan(new ForegroundColorSpan(titletextcolor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }catch(Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight (View v){
        super.onLeftToRight(v);

        Intent intent = new Intent(this, Hymn220.class);
        startActivity(intent);
        // finish() drops this hymn from the back stack when moving backwards, unlike the forward
        // swipe below.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft (View v){
        super.onRightToLeft(v);

        Intent intent = new Intent(this, Hymn222.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

    }

}//----end-of-class
