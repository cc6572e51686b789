/*
 * Presents hymn 401 in a HymnsSuperClass activity. On creation it reads the hymn text from a raw
 * resource via readHymnText, finds each case-insensitive occurrence of the title, and gives it
 * colour and bold spans on the shared hymnText before showing it in hymnTextView. Play keeps a
 * single MediaPlayer for the tune in the inherited mediaPlayer field and uses the inherited
 * playCount to play it three times, then releases it. Swipe handlers move to Hymn400 or Hymn402.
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

public class Hymn401 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        // Shown on each press of Play, including when userTouched is false and no playback starts.
        speedFab.setVisibility(View.VISIBLE);
        //depending whether user intendes to play or stop song
        if (userTouched){
            //only create instance of media if none was created
            if (mediaPlayer==null){
                // Only built while no player exists, so extra presses act on the same one; after
                // the final repeat the listener clears the field so a new player can be made.
                mediaPlayer = MediaPlayer.create(this, R.raw.song401l);
                //set Playback params on mediaplayer
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Playback parameters are set only on API 23 (M) and above, where this call
                    // exists.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // This hymn plays three times in total. With playCount at 1, the value the
                    // reset below restores, completions at 1 and 2 rewind and replay, and the
                    // completion at 3 releases the player.
                    int repeatSong = 3; //set total number of times song should be repeated
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < repeatSong ){  //play song repeatSong number of times
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);  //rewind mediaPlayer to the start
                            mediaPlayer.start();    //replays media player
                        }else if (playCount == repeatSong){
                            playCount = 1 ;    //reset plays count
                            mediaPlayer.release();
                            // Nulling after release stops Play from calling start on a released
                            // player and triggers a fresh build next time.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Applies to a new player and an existing one alike; a paused player continues from
            // its position.
            mediaPlayer.start();    //finally play the song
        }
    }

    @Override
    public CharSequence readHymnText(){
        // The superclass return value is not used; the result comes from the hymn401 resource read
        // below.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn401);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int ptr ;

        try {
            // Copies bytes singly until read signals the end of the stream with -1.
            while ((ptr = inputStream.read()) != -1) {
                byteArrayOutputStream.write(ptr);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an IOException the partial content read so far is returned, possibly empty.
        // Decoding uses the platform default charset, which is UTF-8 on Android.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The inherited fields used below (hymnText, hymnTextView, appPrefs, themeHelper) are
        // touched only after this call.
        super.onCreate(savedInstanceState);
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // Falls back to the texttitlecolor resource when nothing is stored under
        // last_titletextcolor.
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);
        // Compiled as a pattern; the comma and hyphen have no special meaning there, so the title
        // is matched literally, ignoring case.
        String titleSearchPhrase="401 - In Imitation, Lord of Thee";
        // Match positions come from this new read of the resource but are applied to hymnText, so
        // both texts must match exactly for the spans to cover the title.
        String findText = readHymnText().toString();
        //create regular expression for the hymn title
        Pattern checkTitle = Pattern.compile(titleSearchPhrase, Pattern.CASE_INSENSITIVE);
        Matcher matcher = checkTitle.matcher(findText);
        while (matcher.find()){
            //make style span
            if (themeHelper.isDarkMode()){
                // With SPAN_INCLUSIVE_INCLUSIVE, characters inserted right at the start or end of
                // the title are taken into the span.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                // The saved colour goes over the same range after the theme colour. Any exception
                // is only logged, and the remaining matches are still styled.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // Opening Hymn400 and then finishing means this activity is dropped from the back stack.
        Intent intent = new Intent(this, Hymn400.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Opens Hymn402 while this activity stays beneath it, since finish is not called.
        Intent intent = new Intent(this, Hymn402.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
}
