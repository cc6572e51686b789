/*
 * Tests the tune controls of HymnsSuperClass screens on Robolectric's MediaPlayer shadow.
 * imageView3 acts as play, imageView4 as pause and imageView5 as stop, and a seekbar sets the
 * speed. Before each test, openHymn2 gives every data source a 100 ms duration and builds Hymn2.
 * Play starts a tune only after a touch reaches the view. Calling the completion listener marks
 * the tune's end, so the tests can count repeats: Hymn2 restarts three times and releases on the
 * fourth end, Hymn824 restarts five times and releases on the sixth. SpeedShadow is registered as
 * the player's shadow so the playback params can be read back.
 */
package com.dordevik.songsforworshippro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.ogoti.sfwhymnal.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TuneTest.SpeedShadow.class)
public class TuneTest {

    /** Robolectric's player shadow, also keeping the playback params it is given. */
    @Implements(MediaPlayer.class)
    public static class SpeedShadow extends ShadowMediaPlayer {
        /**
         * Stays null until setPlaybackParams is called.
         */
        PlaybackParams params;

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }

    private HymnsSuperClass hymn;
    private View play;

    @Before
    public void openHymn2() {
        // The shadow needs media info for every data source it is given, here 100 ms long with no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        hymn = Robolectric.buildActivity(Hymn2.class).setup().get();
        play = hymn.findViewById(R.id.imageView3);
    }

    private void touchThenPlay() {
        long t = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10, 10); without some touch, the first test shows a click
        // leaves mediaPlayer null.
        play.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        play.performClick();
    }

    private static ShadowMediaPlayer shadow(MediaPlayer player) {
        // With SpeedShadow in Config, the extracted shadow is a SpeedShadow, which the speed test
        // casts to.
        return Shadow.extract(player);
    }

    @Test
    public void playNeedsATouchThenPauseAndStopWork() {
        play.performClick();
        assertNull(hymn.mediaPlayer);

        touchThenPlay();
        MediaPlayer player = hymn.mediaPlayer;
        assertEquals(State.STARTED, shadow(player).getState());

        hymn.findViewById(R.id.imageView4).performClick();
        assertEquals(State.PAUSED, shadow(player).getState());

        hymn.findViewById(R.id.imageView5).performClick();
        assertNull(hymn.mediaPlayer);
        // END means the player was released, and stop also clears the activity's field.
        assertEquals(State.END, shadow(player).getState());
    }

    @Test
    public void hymn2PlaysFourTimesThenReleases() {
        touchThenPlay();
        MediaPlayer player = hymn.mediaPlayer;
        // Each of the first three ends restarts the same player instance, so Hymn2 sounds four
        // times in total.
        for (int completion = 1; completion <= 3; completion++) {
            shadow(player).invokeCompletionListener();
            assertSame(player, hymn.mediaPlayer);
            assertEquals(State.STARTED, shadow(player).getState());
        }
        shadow(player).invokeCompletionListener();
        assertNull(hymn.mediaPlayer);
        assertEquals(State.END, shadow(player).getState());
        // After the release, playCount is expected to read 1.
        assertEquals(1, hymn.playCount);
    }

    @Test
    public void aStopMidwayLetsTheNextPlayRepeatHymn824SixTimes() {
        hymn = Robolectric.buildActivity(Hymn824.class).setup().get();
        play = hymn.findViewById(R.id.imageView3);
        touchThenPlay();
        shadow(hymn.mediaPlayer).invokeCompletionListener();
        shadow(hymn.mediaPlayer).invokeCompletionListener();
        // Stopping after two ends must not carry the count over: the next play, which needs no new
        // touch, repeats the full six times.
        hymn.findViewById(R.id.imageView5).performClick();

        play.performClick();
        MediaPlayer player = hymn.mediaPlayer;
        for (int completion = 1; completion <= 5; completion++) {
            shadow(player).invokeCompletionListener();
            assertEquals(State.STARTED, shadow(player).getState());
        }
        shadow(player).invokeCompletionListener();
        assertNull(hymn.mediaPlayer);
    }

    @Test
    public void seekBarSavesTheSpeedForTheNextPlayAndSetsItOnAPlayingTune() {
        SeekBar speed = hymn.findViewById(R.id.seekbar);
        // Progress 15 is saved under seekbar_pos and gives speed 1.5 on the next play, and 5 gives
        // 0.5: progress / 10 in both cases.
        speed.setProgress(15);
        assertEquals(15, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt("seekbar_pos", 10));

        touchThenPlay();
        SpeedShadow player = Shadow.extract(hymn.mediaPlayer);
        assertNotNull(player.params);
        assertEquals(1.5f, player.params.getSpeed(), 0.001f);

        speed.setProgress(5);
        // Moving the bar during playback changes the running player's speed, and the player stays
        // STARTED.
        assertEquals(0.5f, player.params.getSpeed(), 0.001f);
        assertEquals(State.STARTED, player.getState());
    }
}
