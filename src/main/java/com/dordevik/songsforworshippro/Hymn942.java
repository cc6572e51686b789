/*
 * Shows hymn 942 as styled text, plays its tune a fixed number of times, and links to the hymns on
 * either side. onCreate reads the raw lyric resource through readHymnText, finds each
 * case-insensitive match of the title, and layers theme color, bold and saved color spans over it
 * before giving the text to the text view. Play builds one MediaPlayer only when needed. Its
 * completion listener replays the tune using the shared playCount field and frees the player after
 * the last pass. The two swipe handlers open the next or previous hymn screen with matching slide
 * animations.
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

public class Hymn942 extends HymnsSuperClass {

    @Override
    //<editor-fold defaultstate="collapsed" desc="onCreate method">
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titletextcolor = getResources().getColor(R.color.texttitlecolor);
        // Falls back to the resource title color when no color was ever saved under this key.
        int last_titletextcolor = appPrefs.getInt("last_titletextcolor", titletextcolor);//fetch saved/last user set title text color

        Pattern patternTitle = Pattern.compile("942 - Saved by Grace",Pattern.CASE_INSENSITIVE);
        // The match offsets come from the string returned by readHymnText, so they fall on the
        // right characters of hymnText only while both hold the same text.
        Matcher matcherTitle = patternTitle.matcher(readHymnText());

        while (matcherTitle.find()) {
            //title text color
            if(themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcherTitle.start(), matcherTitle.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE );
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcherTitle.start(), matcherTitle.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE );
            //title text style
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcherTitle.start(), matcherTitle.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE );
            // This span is added after the theme span on the same range, so the saved color is the
            // one drawn. setSpan throws for offsets outside hymnText, and that failure is only
            // logged, so later matches are still styled.
            try{
                hymnText.setSpan(new ForegroundColorSpan(last_titletextcolor), matcherTitle.start(), matcherTitle.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE );
            }
            catch(Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        // This runs after the loop so the view gets the text with every title span already
        // attached.
        hymnTextView.setText(hymnText);
    }
    //</editor-fold>

    @Override
    //<editor-fold defaultstate="collapsed" desc="readHymnText method">
    public CharSequence readHymnText() {
        // The superclass version runs first and its return value is discarded; the text returned
        // below comes from this hymn's own raw resource.
        super.readHymnText();
        InputStream is = this.getResources().openRawResource(R.raw.hymn942);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = is.read();
            // read() returns one byte as 0 to 255 and -1 at end of stream, so the loop copies the
            // whole resource one byte at a time; an empty resource gives an empty string.
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            // On a read error, the bytes copied so far are still returned as text.
            e.printStackTrace();
        }
        // Decodes the collected bytes with the platform default charset.
        return byteArrayOutputStream.toString();
    }
    //</editor-fold>

    @Override
    //<editor-fold defaultstate="collapsed" desc="Play method">
    public void Play(View v) {
        // The speed button is shown on every call, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched == true) {

            // An existing player is reused, so a second tap resumes it instead of creating
            // another.
            if (mediaPlayer == null)
            {
                mediaPlayer = MediaPlayer.create(Hymn942.this, R.raw.song942l);

                //set the playback speed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams exists only from API 23, so older devices play at normal
                    // speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    // If playCount starts at 1, the completions at 1, 2 and 3 each restart the
                    // tune. The fourth finds playCount equal to 4 and stops, so the tune sounds
                    // four times.
                    int totalPlays = 4;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // If playCount is already above totalPlays, neither branch runs and the
                        // player is left as it is.
                        if (playCount < totalPlays) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (playCount == totalPlays){
                            // Resetting to 1 makes the next player count from the start. Nulling
                            // the field makes the next Play build a new player, since a released
                            // one cannot be restarted.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });

            }
            // Starts a freshly built player or resumes the existing one.
            mediaPlayer.start();
        }
    }
    //</editor-fold>

    @Override
    public void onRightToLeft(View v){
        super.onRightToLeft(v);
        // The current screen is not finished here, so it stays on the back stack under the next
        // hymn.
        startActivity(new Intent(Hymn942.this, Hymn943.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Unlike the forward swipe, this screen finishes, so moving back to 941 does not leave 942
        // behind it.
        startActivity(new Intent(Hymn942.this, Hymn941.class)); finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
