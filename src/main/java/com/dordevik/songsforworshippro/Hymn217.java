/*
 * Renders one hymn: it reads the lyric bytes from a raw resource, gives every case-insensitive
 * occurrence of the title line bold and colour spans, and shows the result. Play creates the
 * tune's MediaPlayer when none exists, and its completion listener replays it until the inherited
 * playCount reaches 4, then frees it. Swipes open Hymn218 or Hymn216 with slide animations. All
 * shared state is inherited and is accessed after super.onCreate.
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

public class Hymn217 extends HymnsSuperClass{
    @Override
    public CharSequence readHymnText(){
        // The superclass return value is unused; only the raw resource below supplies the text.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn217);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Characters are decoded with the platform default charset, which must match the resource
        // encoding.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defColor = getResources().getColor(R.color.texttitlecolor);
        // The saved title colour is used when present; otherwise the texttitlecolor resource is
        // the fallback.
        int titleColor = appPrefs.getInt("last_titletextcolor", defColor);
        // Compiled as a case-insensitive regex. The title contains no metacharacters, so it
        // matches literally.
        Pattern titlepattern = Pattern.compile("217 - The Church Has Waited Long", Pattern.CASE_INSENSITIVE);
        // Offsets from this second read are applied to the inherited hymnText, which must hold the
        // same characters.
        Matcher titlematcher = titlepattern.matcher(readHymnText());
        while (titlematcher.find())
        {
            if (themeHelper.isDarkMode()) {
                // With SPAN_INCLUSIVE_INCLUSIVE, text inserted at either edge of
                // the title takes on its styling.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titlematcher
                        .start(), titlematcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor
                        (R.color.texttitlecolor)), titlematcher.start(),
                        titlematcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
                hymnText.setSpan(new StyleSpan(Typeface.BOLD), titlematcher.start(),
                        titlematcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Added last over the match, this preference colour takes precedence over the theme
            // colour. Errors are only logged, and the loop moves on.
            try{
                hymnText.setSpan(new ForegroundColorSpan(titleColor),
                        titlematcher.start(),
                        titlematcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text",String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void Play(View view){
        /**
         * When user touches the FAB, the speed FAB is displayed
         */
        speedFab.setVisibility(View.VISIBLE);
        // The tune plays only when userTouched is set; the speed FAB is shown regardless.
        if (userTouched){
            // An existing player is reused, so a second tap calls start() on it rather than
            // allocating another.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(Hymn217.this, R.raw.song217l);
                // MediaPlayer accepts PlaybackParams only from API 23, hence this guard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With lastTrack 4 and playCount 1, the ends raise the count to 2, 3 and 4
                    // with a restart each time, giving four plays. The fourth end resets the count
                    // to 1 and releases the player. Counts above 4 match neither branch.
                    int lastTrack = 4;

                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (Hymn217.this.playCount < this.lastTrack) {
                            Hymn217.this.playCount++;
                            Hymn217.this.mediaPlayer.seekTo(0);
                            Hymn217.this.mediaPlayer.start();
                        } else if (Hymn217.this.playCount == this.lastTrack) {
                            Hymn217.this.playCount = 1;
                            // The field is cleared after release so that the next tap creates a
                            // new player instead of using a freed one.
                            Hymn217.this.mediaPlayer.release();
                            Hymn217.this.mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }        }

    @Override
    public void onRightToLeft(View view){
        super.onRightToLeft(view);
        // This screen stays on the back stack when moving forward.
        Intent intent = new Intent(Hymn217.this,Hymn218.class);
        startActivity(intent);
        Log.i("TAG","Right to Left");
        // Placed right after startActivity so the slide animation takes effect.
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    @Override
    public void onLeftToRight(View view){
        super.onLeftToRight(view);
        Intent intent = new Intent(Hymn217.this,Hymn216.class);
        startActivity(intent);
        // Going back finishes this screen, unlike the forward swipe.
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }
}
