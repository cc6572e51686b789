/*
 * Opens hymn screens through Robolectric and checks what they take from stored settings: title
 * colour and size, alignment and night mode. Synthetic horizontal flings check moving to the
 * previous and next hymn. Another test checks that hymn numbers around the two 891 entries map to
 * the right titles. Settings are written before launch so each screen reads them during its own
 * setup.
 */
package com.dordevik.songsforworshippro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatDelegate;

import com.ogoti.sfwhymnal.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import helpers.ThemeHelper;

@RunWith(RobolectricTestRunner.class)
public class HymnScreenTest {

    private static final String TITLE = "002 - All creatures of our God and King";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void dayMode() {
        // The default night mode is static and outlives the activity; without this reset the night
        // setting from one test would carry into the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    private static Hymn2 launchHymn2() {
        Hymn2 hymn = Robolectric.buildActivity(Hymn2.class).setup().get();
        // Runs the work the screen posted during setup, so the text and its spans are in place
        // before they are read.
        ShadowLooper.idleMainLooper();
        return hymn;
    }

    /** The colour the title shows: the last colour span laid over the whole title line. */
    private static int titleColour(Spanned text) {
        // Stays 0 when no span covers the title exactly.
        int colour = 0;
        for (ForegroundColorSpan span : text.getSpans(0, TITLE.length(), ForegroundColorSpan.class)) {
            // Only spans running exactly from 0 to the end of the title count, so colours laid
            // over part of the title or over the verses are ignored.
            if (text.getSpanStart(span) == 0 && text.getSpanEnd(span) == TITLE.length()) {
                colour = span.getForegroundColor();
            }
        }
        return colour;
    }

    @Test
    public void hymn2ShowsItsBoldTitleInTheStoredColourAndSize() {
        // Written with commit so the values are stored before the screen loads them at launch.
        app.getSharedPreferences("color_value", Context.MODE_PRIVATE).edit().putInt("last_titletextcolor", 0xFF123456).commit();
        app.getSharedPreferences("spinner_value", Context.MODE_PRIVATE).edit().putInt("last_val", 25).commit();

        Hymn2 hymn = launchHymn2();

        Spanned text = (Spanned) hymn.hymnTextView.getText();
        assertTrue(text.toString().startsWith(TITLE));
        boolean bold = false;
        // The title must carry a bold span over exactly its own length; the or-assignment keeps
        // true once any span qualifies.
        for (StyleSpan span : text.getSpans(0, TITLE.length(), StyleSpan.class)) {
            bold |= span.getStyle() == Typeface.BOLD && text.getSpanStart(span) == 0
                    && text.getSpanEnd(span) == TITLE.length();
        }
        assertTrue(bold);
        assertEquals(0xFF123456, titleColour(text));
        // 25 sp is converted with the screen's display metrics; at the default density and font
        // scale that comes to 25 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, hymn.getResources().getDisplayMetrics());
        assertEquals(px, hymn.hymnTextView.getTextSize(), 0.01f);
    }

    @Test
    public void storedCentreAlignmentAndNightModeTakeEffect() {
        ThemeHelper theme = new ThemeHelper(app);
        theme.setAlignment(ThemeHelper.CENTER);
        theme.setDarkMode(true);

        Hymn2 hymn = launchHymn2();

        // Masked to the horizontal bits, because the gravity may also carry vertical bits.
        assertEquals(Gravity.CENTER_HORIZONTAL, hymn.hymnTextView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // The stored dark mode is expected to switch the app-wide night mode on and to give the
        // title its dark-mode colour.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(app.getResources().getColor(R.color.darkmodetitlecolor),
                titleColour((Spanned) hymn.hymnTextView.getText()));
    }

    /**
     * The activity started last. The shadow hands back the newest start first; the rest (the
     * MainActivity or Hymn2 that HymnsSuperClass's own swipe starts first) are drained.
     */
    private Intent lastStarted() {
        Intent last = shadowOf(app).getNextStartedActivity();
        // Each call removes one start until none is left, so the second fling's check reads only
        // starts made after it.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        return last;
    }

    private static void fling(Hymn2 hymn, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // Splits the move into three equal steps; from 50 to 400 that is about 116.7 px each, 350
        // px in 60 ms, or roughly 5800 px/s.
        float step = (toX - fromX) / 3;
        // Every event sits at y = 100, so the gesture is purely horizontal.
        hymn.hymnTextView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        hymn.hymnTextView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, fromX + step, 100, 0));
        hymn.hymnTextView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, fromX + 2 * step, 100, 0));
        hymn.hymnTextView.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void flingsOnHymn2OpenHymn1AndHymn3() throws Exception {
        // A left-to-right fling on Hymn2 should open the previous hymn, hymn 1.
        fling(launchHymn2(), 50, 400);
        Intent previous = lastStarted();
        assertEquals(Hymn1.class.getName(), previous.getComponent().getClassName());
        Activity hymn1 = Robolectric.buildActivity(Class.forName(previous.getComponent().getClassName())
                .asSubclass(Activity.class), previous).setup().get();
        // The started screen is built from its intent and should show hymn 001's text.
        assertTrue(((HymnsSuperClass) hymn1).hymnTextView.getText().toString().startsWith("001"));

        // A right-to-left fling on a new Hymn2 should open hymn 3.
        fling(launchHymn2(), 400, 50);
        assertEquals(Hymn3.class.getName(), lastStarted().getComponent().getClassName());
    }

    /** HymnsSuperClass (890, 891a, 892) and HymnActivity (889, 891, 896) each read the title array. */
    @Test
    public void titleIndexSkipsOverTheTwo891Entries() {
        // Screens before, at and after the two 891 entries are checked, so an index that is off by
        // one after 891a would show a wrong title.
        assertEquals("889 - Adventist Youth Society (AYS) Song", Robolectric.buildActivity(Hymn889.class).setup().get().hymnTitle);
        assertEquals("890 - Pathfinders Song", Robolectric.buildActivity(Hymn890.class).setup().get().hymnTitle);
        assertEquals("891 - Adventurers Song (Old)", Robolectric.buildActivity(Hymn891.class).setup().get().hymnTitle);
        assertEquals("891a - Adventurers Song (New)", Robolectric.buildActivity(Hymn891a.class).setup().get().hymnTitle);
        assertEquals("892 - With Jesus in the Vessel", Robolectric.buildActivity(Hymn892.class).setup().get().hymnTitle);
        assertEquals("896 - Missionary Volunteers", Robolectric.buildActivity(Hymn896.class).setup().get().hymnTitle);
    }
}
