/*
 * Shows hymn 474. onCreate reads the lyrics through readHymnText, then colours and bolds each
 * case-insensitive match of the title in the inherited hymnText before handing it to hymnTextView.
 * Play builds one MediaPlayer on demand, applies the playback speed from playbackParams on API 23
 * and up, and gives it a completion listener that uses the inherited playCount to choose between
 * replaying and releasing. The two swipe handlers open the neighbouring screens, Hymn473 and
 * Hymn475.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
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

public class Hymn474 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        // The speed button is shown on every call, even when userTouched is false and nothing else
        // happens.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            if (mediaPlayer == null) {
                // A player is built only when none exists, so a later tap reuses the current one,
                // and the start() below resumes it from its current position.
                mediaPlayer = MediaPlayer.create(this, R.raw.song474);
                // api m way to change the playback speed
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // set on completion listener for the media player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    //initiate the number of times we play
                    int totalParts = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // With totalParts 1 and playCount at 1, which is the value the reset
                        // leaves it at, the first completion goes straight to the release branch,
                        // so the track plays once. If playCount were ever above totalParts,
                        // neither branch would run and the player would stay unreleased.
                        if (playCount < totalParts) {
                            //increase play base on totalParts
                            playCount++;
                            // This uses the outer mediaPlayer field rather than mp; both are the
                            // same object while the field still holds this player.
                            mediaPlayer.seekTo(0);
                            // re-start player
                            mediaPlayer.start();


                        } else if (playCount == totalParts) {

                            // playCount is a shared field, so resetting it to 1 here keeps a
                            // finished run from carrying its count into the next player.
                            playCount = 1;
                            mediaPlayer.release();
                            // Clearing the field makes the next Play call build a fresh player,
                            // because a released MediaPlayer cannot be started again.
                            mediaPlayer = null;
                        }
                    }
                });

            }
            // This runs for a new player and for a reused one alike; a player that is already
            // playing simply keeps going.
            mediaPlayer.start();
        }

    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn474);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // The raw file is copied one byte at a time until read() returns -1 at the end of the
            // stream.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // On a read failure the trace is printed, and the bytes copied so far are still
            // returned; that can be an empty string.
            e.printStackTrace();
        }

        // The bytes are decoded with the platform's default charset.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int colorTitle = getResources().getColor(R.color.texttitlecolor);
        // When nothing is stored under last_titletextcolor, userColor falls back to
        // texttitlecolor, even when the dark theme is in use.
        int userColor = appPrefs.getInt("last_titletextcolor", colorTitle);

        Pattern titlePat = Pattern.compile("474 - Take the Name of Jesus With You", Pattern.CASE_INSENSITIVE);
        // readHymnText reads the resource a second time, so these match offsets fit hymnText only
        // while it holds the same characters at the same positions.
        Matcher matcher = titlePat.matcher(readHymnText());

        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                // With INCLUSIVE_INCLUSIVE, text inserted at either edge of the title also takes
                // on the span.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The stored user colour goes on last, over the same range as the theme colour.
                // Any exception is logged so that onCreate still reaches setText.
                hymnText.setSpan(new ForegroundColorSpan(userColor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // After the base handler runs, this opens Hymn473, and finish() takes this screen off the
        // back stack, so Back does not return here.
        Intent intent = new Intent(this, Hymn473.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        // The slide animations replace the default transition for the activity change that was
        // just started.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // No finish() follows here, so this screen stays beneath Hymn475 and Back returns to it.
        Intent intent = new Intent(this, Hymn475.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
