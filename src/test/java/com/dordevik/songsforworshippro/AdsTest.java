/*
 * Drives the banner screens on Robolectric's paused main looper and checks when a banner request
 * is made, given the click count and expiry kept in the "AdCounter" preferences. Each test seeds
 * that file with commit, so the values are stored before the screen opens. It then advances the
 * looper clock and reads the banner's visibility.
 */
package com.dordevik.songsforworshippro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.ogoti.sfwhymnal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The stand-in AdView's load always fails, and the screen's failure listener hides the banner;
 * so a banner made visible after the screen opens goes back to GONE exactly when a load was made.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    /**
     * The same file and keys the screens read and write: "adsclicked" holds the click count and
     * "ExpiredDate" the time in milliseconds when that count lapses.
     */
    private final SharedPreferences counter =
            RuntimeEnvironment.getApplication().getSharedPreferences("AdCounter", Context.MODE_PRIVATE);

    private static View openShowingTheBanner(Class<? extends Activity> screen) {
        View banner = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.adView);
        // Forced visible after setup so that a later GONE can only come from a failed load.
        banner.setVisibility(View.VISIBLE);
        return banner;
    }

    private static void idle(long millis) {
        // Runs every main-looper task that falls due within the given time, advancing the clock as
        // it goes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void bannerRequestIsMadeAfterASecondAndEndsHidden() {
        View banner = openShowingTheBanner(Hymn2.class);
        assertTrue(banner instanceof AdView);
        // At 900 ms the banner is still visible and by 1100 ms it is gone, which places the
        // request between the two.
        idle(900);
        assertEquals(View.VISIBLE, banner.getVisibility());
        idle(200);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void fiveClicksWithinADayStopTheRequest() {
        // Five clicks with the expiry half a day ahead; no load is expected within two seconds,
        // and the count must stay as it was.
        counter.edit().putInt("adsclicked", 5).putLong("ExpiredDate", System.currentTimeMillis() + DAY / 2).commit();
        View banner = openShowingTheBanner(Hymn2.class);
        idle(2000);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(5, counter.getInt("adsclicked", 0));
    }

    /** Hymn2 (HymnsSuperClass) and Hymn891 (HymnActivity) each hold their own ad code. */
    @Test
    public void anExpiredDateClearsTheCountSoTheBannerLoadsAndAClickStartsANewDay() throws Exception {
        for (Class<? extends Activity> screen : Arrays.asList(Hymn2.class, Hymn891.class)) {
            // Reset on each pass, because the previous screen's click leaves a count of 1 and a
            // fresh date.
            counter.edit().putInt("adsclicked", 5).putLong("ExpiredDate", System.currentTimeMillis() - 1).commit();
            View banner = openShowingTheBanner(screen);
            // An expiry in the past makes opening the screen remove both keys.
            assertFalse(counter.contains("adsclicked"));
            assertFalse(counter.contains("ExpiredDate"));
            idle(1100);
            assertEquals(screen.getName(), View.GONE, banner.getVisibility());

            // The listener is read from AdView's private field through reflection, so a click can
            // be delivered without a real ad.
            Field listener = AdView.class.getDeclaredField("adListener");
            listener.setAccessible(true);
            ((AdListener) listener.get(banner)).onAdClicked();
            assertEquals(1, counter.getInt("adsclicked", 0));
            long ahead = counter.getLong("ExpiredDate", 0) - System.currentTimeMillis();
            // The new expiry should fall one day after the click; the one-minute slack covers the
            // time between writing it and reading the clock here.
            assertTrue(ahead > DAY - 60_000 && ahead <= DAY);
        }
    }
}
