/*
 * Shows hymn 727 as styled text and plays its tune as one screen in a chain of hymn activities
 * built on HymnsSuperClass. onCreate reads the raw lyrics through readHymnText, searches them for
 * the title, and adds colour and bold spans at each match on the inherited hymnText before showing
 * it. Play builds a MediaPlayer only when none exists, and its completion listener replays the
 * track until the inherited playCount reaches 2, then releases it. The two swipe handlers open
 * Hymn726 or Hymn728 with slide animations.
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

public class Hymn727 extends HymnsSuperClass {
    @Override
    public void Play (View view ){
        // The speed button is shown on every call, even when the userTouched check below skips
        // playback.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer==null) {
                // A player is built only when the field is null, so repeated taps reuse one player
                // until the listener releases it.
                mediaPlayer = MediaPlayer.create(this, R.raw.song727);
                // setPlaybackParams exists only from API 23, so older devices play at normal
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from playCount 1, the value the reset below leaves: the first end
                    // raises it to 2 and replays, the second end hits 2 and releases, so two plays
                    // in total.
                    int lastTrackIndex=2;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (playCount <lastTrackIndex){
                            playCount++;
                            // The listener's parameter hides the field, hence the qualified
                            // reference to the activity's player.
                            Hymn727.this.mediaPlayer.seekTo(0);
                            Hymn727.this.mediaPlayer.start();
                        }
                        else if (playCount ==lastTrackIndex){
                            playCount=1;
                            Hymn727.this.mediaPlayer.release();
                            // Clearing the field makes the next Play build a fresh player, since a
                            // released MediaPlayer cannot be started again.
                            Hymn727.this.mediaPlayer = null;
                        }
                    }

                });
            }
            // Reached for an existing player too, so a later tap starts the current player instead
            // of building another.
            mediaPlayer.start();
        }
    }
    @Override
    public CharSequence readHymnText() {
        //TEXT READER
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn727);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Copies the resource one byte at a time until read returns -1 at end of stream.
            i = inputStream.read();
            while (i!=-1){
                byteArrayOutputStream.write(i);
                i=inputStream.read();
            }
            inputStream.close();
        }
        catch (IOException e ){
            // On a read error the bytes read so far are still returned.
            e.printStackTrace();
        }
        // toString decodes the bytes with the platform default charset.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final int defTitleColor= getResources().getColor(R.color.texttitlecolor);
        int titleColor=appPrefs.getInt("last_titletextcolor",defTitleColor);

        String initString = "727  What A Day That will Be";
        // The title is used as a regex, so its exact spacing, including the double space, must
        // match the text, and any regex metacharacters in it would need escaping.
        Pattern titleCode = Pattern.compile(initString, Pattern.CASE_INSENSITIVE);
        // Offsets found in this fresh copy are applied to hymnText, so both must hold the same
        // characters in the same positions.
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
                // Added after the theme colour span on the same range, so the user's saved colour
                // is the one applied last.
                hymnText.setSpan(new ForegroundColorSpan(titleColor), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception ex){
                Log.e("TAG-titile text", String.valueOf(ex));
            }

        }
        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intent = new Intent(this, Hymn726.class);
        startActivity(intent);
        // finish removes this screen, so going back does not return to hymn 727.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent intent = new Intent(this, Hymn728.class);
        // No finish here, so hymn 727 stays on the back stack under the next hymn.
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
