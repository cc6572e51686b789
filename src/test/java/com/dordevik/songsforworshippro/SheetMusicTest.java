/*
 * Robolectric tests drive the sheet-music screens and check four things: the PDF viewer copies its
 * asset into the cache, the next and back buttons start the neighbouring screens, touching then
 * clicking Play starts the sheet's raw tune at the seek bar's speed, and the base class's Play
 * repeats on completion. The helper opened turns each screen's last started intent into a built
 * activity, so a chain of navigations can be followed. setUp runs before every test.
 */
package com.dordevik.songsforworshippro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.ogoti.sfwhymnal.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** A sheet-music screen, its PDF, its neighbours and its tune. */
@RunWith(RobolectricTestRunner.class)
public class SheetMusicTest {

    @Before
    public void setUp() {
        // The viewer's decoding task runs at once, so its copy of the asset can be seen.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every data source reports a 100 ms duration and no preparation delay, so players can
        // prepare and start without a registered source.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @Test
    public void sheet2ShowsItsPdfAndOpensItsNeighbours() throws Exception {
        SheetMusic2 sheet = Robolectric.buildActivity(SheetMusic2.class).setup().get();
        // Runs the queued main-looper work, including the viewer's load that waits for a size.
        ShadowLooper.idleMainLooper();
        // The viewer loads its document once it has a size: its asset source copies the asset it
        // was given to <cache>/<name>-pdfview.pdf before the (here missing) native renderer opens it.
        assertTrue(new File(sheet.getCacheDir(), "hymn002.pdf-pdfview.pdf").exists());

        sheet.nextButton.performClick();
        assertEquals(SheetMusic3.class, opened(sheet).getClass());

        // A fresh screen is built for the back chain: from 2 back reaches 1, and from 1 back
        // reaches the list activity.
        sheet = Robolectric.buildActivity(SheetMusic2.class).setup().get();
        sheet.backButton.performClick();
        SheetMusic1 first = (SheetMusic1) opened(sheet);
        first.backButton.performClick();
        assertEquals(Sheetmusic_activity.class, opened(first).getClass());
    }

    @Test
    @Config(shadows = TuneTest.SpeedShadow.class)
    public void touchThenPlayStartsTheSheetsTuneAtTheChosenSpeed() {
        SheetMusic2 sheet = Robolectric.buildActivity(SheetMusic2.class).setup().get();
        ((SeekBar) sheet.findViewById(R.id.seekbar)).setProgress(15);
        View play = sheet.findViewById(R.id.imageView3);
        long now = SystemClock.uptimeMillis();
        // The down event is dispatched before the click, in the order a real tap delivers them.
        play.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        play.performClick();

        assertNotNull(sheet.mediaPlayer);
        ShadowMediaPlayer player = Shadows.shadowOf(sheet.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(DataSource.toDataSource("android.resource://" + sheet.getPackageName() + "/" + R.raw.song2),
                player.getDataSource());
        // A seek bar progress of 15 is expected to give a playback speed of 1.5.
        assertEquals(1.5f, ((TuneTest.SpeedShadow) Shadow.extract(sheet.mediaPlayer)).params.getSpeed(), 0.001f);
    }

    /** A sheet screen that keeps the base class's own Play. */
    public static class Sheet1 extends SheetMusicSuperClass {
    }

    @Test
    public void theBasePlayRepeatsThreeTimesThenReleases() {
        Sheet1 sheet = Robolectric.buildActivity(Sheet1.class).setup().get();
        View play = sheet.findViewById(R.id.imageView3);
        long now = SystemClock.uptimeMillis();
        play.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        play.performClick();
        ShadowMediaPlayer player = Shadows.shadowOf(sheet.mediaPlayer);
        // The first two completions restart the tune, so the player is still STARTED afterwards.
        player.invokeCompletionListener();
        player.invokeCompletionListener();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // The third completion ends playback: the player is released and the screen's field is
        // cleared.
        player.invokeCompletionListener();
        assertNull(sheet.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    /** Builds the screen that the activity's last startActivity named, as the app would. */
    private static Activity opened(Activity from) throws Exception {
        // This takes the oldest recorded start intent. Building the target with that intent passes
        // on its extras.
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
    }
}
