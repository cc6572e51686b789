/*
 * Displays hymn 52. readHymnText loads the lyrics from a raw resource, and onCreate colours and
 * bolds each case-insensitive match of the title in the inherited hymnText before showing it. Play
 * builds one MediaPlayer lazily, applies the shared playback parameters on API 23 and later, and
 * repeats the song until playCount reaches 3, then releases it. Swipes open hymn 51 or 53 with
 * slide animations.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.content.res.Resources;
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

public class Hymn52 extends HymnsSuperClass {

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        Resources resources = getResources();
        InputStream fis = resources.openRawResource(R.raw.hymn52);// reading the hymn text



        // Copies bytes one by one until read returns -1, so an empty resource gives an empty
        // string; toString decodes them with the platform default charset.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            int ch;
            while ((ch = fis.read()) != -1) {
                bos.write(ch);
            }
            fis.close();
        } catch (IOException e) {
            // On a read error, the bytes buffered so far are still returned.
            e.printStackTrace();
        }
        return bos.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int textTitleColor = getResources().getColor(R.color.texttitlecolor);

        int titleTextColor;
        // Uses the texttitlecolor resource when no colour is saved under last_titletextcolor.
        titleTextColor = appPrefs.getInt("last_titletextcolor", textTitleColor);

        String titleString = "052 - Now the Day Is Over";// adding title and changing color
        // The title keeps a leading zero, so only lyrics containing 052 before the name get the
        // spans.
        Pattern pat = Pattern.compile(titleString, Pattern.CASE_INSENSITIVE);
        // Offsets found in this freshly read text are applied to hymnText, so both must hold
        // identical text.
        Matcher mat = pat.matcher(readHymnText());
        while (mat.find()) {
            if(themeHelper.isDarkMode())hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), mat.start(), mat.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            else hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), mat.start(), mat.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), mat.start(), mat.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {

                // This span is added after the theme colour span on the same range, so the saved
                // colour is drawn over it.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), mat.start(), mat.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Nothing plays until userTouched is true, yet the speed button above still appears.
        if (userTouched) {
            if (mediaPlayer == null) {


                    mediaPlayer = MediaPlayer.create(this, R.raw.song52l);
                    // setPlaybackParams exists only from API 23, so older devices play at the
                    // default speed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mediaPlayer.setPlaybackParams(playbackParams);
                    }

                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        int lastTrack;
                        {
                            lastTrack=3;
                        }

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // With playCount at 1, as after a finished run, the first end makes it
                            // 2 and the second makes it 3, each replaying from the start. The
                            // third end sees 3 and releases the player, so the song plays three
                            // times. A playCount above 3 matches neither branch, and the player is
                            // kept.
                            if (playCount < lastTrack) {
                                playCount = (playCount + 1);
                                mediaPlayer.seekTo(0);
                                mediaPlayer.start();

                            }
                            else if (playCount == lastTrack) {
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
        // Opens hymn 51 and finishes this screen, removing it from the back stack.
        startActivity(new Intent(this, Hymn51.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);

        // Opens hymn 53 without finish, so this screen stays on the back stack.
        startActivity(new Intent(this, Hymn53.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
    }
