/*
 * Shows hymn 731 and plays its tune as one screen in the chain of hymn activities. onCreate reads
 * the lyrics through readHymnText, marks every case-insensitive match of the title on the
 * inherited hymnText with theme colour, bold and the user's title colour, then shows it. Play
 * makes one MediaPlayer from song731l while the field is null; its completion listener replays the
 * track until playCount reaches 4, then resets the count and releases the player. onLeftToRight
 * opens Hymn730 and onRightToLeft opens Hymn732.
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

public class Hymn731 extends HymnsSuperClass {
    @Override
    public void Play (View view ){
        // Shown before the touch check, so the speed control appears even without playback.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer==null) {
                // The player is created once and kept in the shared field until the listener
                // releases it.
                mediaPlayer = MediaPlayer.create(this, R.raw.song731l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // setPlaybackParams is called only on API 23 and above, where it exists.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Four plays from playCount 1: replays at counts 1, 2 and 3, release when the
                    // count equals 4.
                    int lastTrackIndex=4;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (playCount <lastTrackIndex){
                            playCount++;
                            // The parameter shadows the field, hence the qualified reference to
                            // the activity's player.
                            Hymn731.this.mediaPlayer.seekTo(0);
                            Hymn731.this.mediaPlayer.start();
                        }
                        else if (playCount ==lastTrackIndex){
                            playCount=1;
                            Hymn731.this.mediaPlayer.release();
                            // Clearing the field lets the next Play build a new player instead of
                            // touching a released one.
                            Hymn731.this.mediaPlayer = null;
                        }
                    }

                });
            }
            // Runs whether the player is new or existing, so a later tap starts the current one.
            mediaPlayer.start();
        }
    }
    @Override
    public CharSequence readHymnText() {
        //TEXT READER
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn731);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // One byte per read, ending at -1, the end-of-stream marker.
            i = inputStream.read();
            while (i!=-1){
                byteArrayOutputStream.write(i);
                i=inputStream.read();
            }
            inputStream.close();
        }
        catch (IOException e ){
            e.printStackTrace();
        }
        // Returned even after an IOException, holding only the bytes read before it.
        return byteArrayOutputStream.toString();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final int defTitleColor= getResources().getColor(R.color.texttitlecolor);
        // The preference value overrides the default title colour when one has been stored.
        int titleColor=appPrefs.getInt("last_titletextcolor",defTitleColor);

        String initString = "731 - We've a Story to Tell";
        // The apostrophe in the title has no special regex meaning, so it matches itself.
        Pattern titleCode = Pattern.compile(initString, Pattern.CASE_INSENSITIVE);
        // Offsets from this copy are applied to hymnText, so the two texts must be identical.
        Matcher titleMatcher = titleCode.matcher(readHymnText());
        while (titleMatcher.find()){
            // DISPLAY MODE
            if(themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }

            hymnText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //USER CHOICE CHANGE TEXT COLOR
            try {
                // Added after the theme colour, so the user's choice is applied last on the range.
                hymnText.setSpan(new ForegroundColorSpan(titleColor), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception ex){
                Log.e("TAG-titile text", String.valueOf(ex));
            }

        }
        hymnTextView.setText(hymnText);

    }


    @Override
    public void onLeftToRight(View view){
        super.onLeftToRight(view);
        Intent intent = new Intent(this, Hymn730.class);
        startActivity(intent);
        // Closes hymn 731 so going back skips it.
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    @Override
    public void onRightToLeft(View view){
        super.onRightToLeft(view);
        Intent intent = new Intent(this, Hymn732.class);
        // This screen is kept under hymn 732 on the back stack.
        startActivity(intent);
        Log.i("TAG","Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
