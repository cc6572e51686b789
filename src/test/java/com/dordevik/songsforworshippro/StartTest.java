/*
 * Clicks btn_hymns and then btn_sheet_music, each on its own freshly built MainActivity. It
 * expects the intent each click starts to build popupSearch and Sheetmusic_activity respectively.
 */
package com.dordevik.songsforworshippro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.ogoti.sfwhymnal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The start screen's two ways in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void buttonsOpenHymnListAndSheetList() throws Exception {
        assertEquals(popupSearch.class, openFrom(R.id.btn_hymns).getClass());
        assertEquals(Sheetmusic_activity.class, openFrom(R.id.btn_sheet_music).getClass());
    }

    /** Clicks the button on a fresh MainActivity and builds the screen its intent names. */
    private static Activity openFrom(int buttonId) throws Exception {
        // A new activity per call keeps an intent recorded for one button from being read for the
        // other.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(buttonId).performClick();
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        // Turns a click that starts nothing into a clear assertion failure rather than a
        // NullPointerException on getComponent.
        assertNotNull(started);
        return Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
    }
}
