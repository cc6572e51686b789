/*
 * Shows hymn 723 through HymnsSuperClass. onCreate loads the hymn text from a raw resource, finds
 * its title by pattern and layers theme color, bold and a saved color onto that span of the
 * inherited hymnText. Play repeats an audio track using the shared mediaPlayer and playCount, and
 * swipes move to Hymn722 or Hymn724.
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

public class Hymn723 extends HymnsSuperClass {

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn723);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int k;
        // Bytes are copied singly until the stream reports -1. If an IOException occurs, the trace
        // is printed and whatever was read is returned.
        try {
            k = inputStream.read();
            while (k != -1)
            {
                outputStream.write(k);
                k = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Converts the buffered bytes using the default charset, UTF-8 on Android.
        return outputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titletextcolor = getResources().getColor(R.color.texttitlecolor);
        // Uses the saved title color if one exists, otherwise the texttitlecolor resource.
        int newtitletextcolor = appPrefs.getInt("last_titletextcolor", titletextcolor);

        String searchstring = "723 - Search Me, O God";
        // The title is compiled as a regex; the comma matches literally and the case of letters is
        // ignored.
        Pattern pattern = Pattern.compile(searchstring, Pattern.CASE_INSENSITIVE);
        // The matched offsets index the freshly read string but are applied to hymnText, so the
        // two must hold the same text.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {
            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                    matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                // Added after the theme span on the same range, so the saved color is the one
                // shown.
                hymnText.setSpan(new ForegroundColorSpan(newtitletextcolor),
                        matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        hymnTextView.setText(hymnText);

    }	@Override
    public void Play (View view){
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched) {
            // The player is created lazily; if one already exists, Play just resumes it.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song723l);
                // setPlaybackParams exists only from API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the song until it has played playLimit times, then releases the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int playLimit = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // playCount is shared with the parent. From 1, completions take it to 2, 3
                        // and 4 with a replay each time; at 4 it resets to 1 and the player is
                        // released, giving four plays.
                        if (playCount < playLimit) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == playLimit) {
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }

    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intent = new Intent(this, Hymn722.class);
        startActivity(intent);
        // Closes this screen so it is not returned to from Hymn722.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // No finish call, so this activity stays under Hymn724 on the back stack.
        Intent intent = new Intent(this, Hymn724.class);
        startActivity(intent);

        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
