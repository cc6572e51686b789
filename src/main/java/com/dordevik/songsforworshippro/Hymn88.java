/*
 * Displays one hymn's lyrics with its title highlighted and plays its recorded tune on demand, as
 * one screen in a chain of hymn screens. onCreate reads the lyrics through readHymnText, finds the
 * title with a case-insensitive pattern, and layers color and bold spans on the inherited hymnText
 * before showing it. Play builds a MediaPlayer lazily and replays the tune from a completion
 * listener that shares the inherited playCount. The swipe handlers open the neighbouring hymn
 * screens with slide animations.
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

public class Hymn88 extends HymnsSuperClass{
  @Override
  public void Play(View view) {
    speedFab.setVisibility(View.VISIBLE);
    if (userTouched){

      // A player is built only when none is held, so a tap during playback reuses the same player
      // and just calls start below.
      if(mediaPlayer == null){

        mediaPlayer = MediaPlayer .create(this, R.raw.song88l);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          mediaPlayer .setPlaybackParams(playbackParams);
        }

        mediaPlayer .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
          // With playCount reset to 1 after each release, a fresh run plays 3 times: counts 1, 2
          // and 3 each replay, then 3 releases.
          int repeatCount = 3;
          @Override
          public void onCompletion(MediaPlayer mp) {
            // replay until the tune has played repeatCount times, then release the player
            if(playCount < repeatCount){

              playCount++;
              mediaPlayer.seekTo(0);
              mediaPlayer.start();
            }
            else if(playCount == repeatCount){

              playCount = 1;
              mediaPlayer.release();
              mediaPlayer = null;
            }

          }
        });
      }
      mediaPlayer.start();}

  }
  @Override
  public CharSequence readHymnText(){
    super.readHymnText();

    // Bytes are copied one at a time until read returns -1 at the end of the stream; on an
    // IOException the bytes gathered so far are still returned.
    InputStream inputStream = getResources().openRawResource(R.raw.hymn88);

    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    int i;

    try {
      i = inputStream.read();
      while (i != -1) {
        byteArrayOutputStream.write(i);
        i = inputStream.read();
      }
      inputStream.close();
    }

    catch (IOException e) {
      e.printStackTrace();
    }

    return byteArrayOutputStream.toString();
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    int defcolor = getResources().getColor(R.color.texttitlecolor);
    int titlecolor = appPrefs.getInt("last_titletextcolor", defcolor);

    Pattern titlePattern = Pattern.compile("088 - I Sing the Mighty Power of God", Pattern.CASE_INSENSITIVE );
    // Offsets found in this fresh read are applied to hymnText, so both must hold the same
    // characters in the same order.
    Matcher m = titlePattern.matcher(readHymnText());

    while (m.find()) {
      if (themeHelper.isDarkMode()){

        hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      }else{

        hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      }
      hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

      try {
        hymnText.setSpan(new ForegroundColorSpan(titlecolor), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

      }catch (Exception e){
        Log.e("TAG-titile text", String.valueOf(e));
      }
    }

    hymnTextView.setText(hymnText);
  }
  @Override
  public void onLeftToRight(android.view.View v){
    super.onLeftToRight(v);
    // Swiping back opens the previous hymn and finishes this screen, so it leaves the back stack.
    startActivity(new Intent(this,Hymn87.class));
    finish();
    Log.i("TAG", "Left to Right");
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }
  @Override
  public void onRightToLeft(android.view.View v) {
    super.onRightToLeft(v);
    // Swiping forward does not finish, so this screen stays on the back stack under the next hymn.
    startActivity(new Intent(this,Hymn89.class));
    Log.i("TAG", "Right to Left");
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }
}
