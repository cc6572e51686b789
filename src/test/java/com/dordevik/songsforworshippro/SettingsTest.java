/*
 * Opens Hymn2, fires action_settings from its options menu and builds the Settings activity from
 * the intent that call recorded. The test then switches night mode on, centers the text, moves the
 * text-size bar and picks a hymn-text color through Settings' own views. It checks those choices
 * in ThemeHelper and in two SharedPreferences files. Last it presses back and expects the screen
 * started next to be a Hymn2 whose hymnTextView shows all four choices. The opened helper is what
 * links the screens, since Robolectric only records each startActivity and launches nothing.
 */
package com.dordevik.songsforworshippro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.ogoti.sfwhymnal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

import helpers.ThemeHelper;

/** Settings chosen from Hymn2's menu are stored, and Hymn2 reopens with them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void choicesAreStoredAndHymn2ReopensWithThem() throws Exception {
        Hymn2 hymn = Robolectric.buildActivity(Hymn2.class).setup().get();
        assertTrue(Shadows.shadowOf(hymn).getOptionsMenu().performIdentifierAction(R.id.action_settings, 0));
        Settings settings = (Settings) opened(hymn);
        // Settings gets the caller's class name as the ActivityName extra, and the back press is
        // later expected to start Hymn2.
        assertEquals("Hymn2", settings.getIntent().getStringExtra("ActivityName"));

        settings.findViewById(R.id.sw_night_mode).performClick();
        settings.findViewById(R.id.rb_center).performClick();
        ((SeekBar) settings.findViewById(R.id.sb_text_size)).setProgress(20);
        // The target is found by its label, so reordering color_targets doesn't break the test,
        // though a missing "Hymn text" gives index -1.
        String[] targets = settings.getResources().getStringArray(R.array.color_targets);
        ((Spinner) settings.findViewById(R.id.sp_color_target)).setSelection(Arrays.asList(targets).indexOf("Hymn text"));
        // The third child of ll_colors (index 2) is checked to read Red before it is clicked, so a
        // reordered palette fails here and not at the color check.
        TextView swatch = (TextView) ((ViewGroup) settings.findViewById(R.id.ll_colors)).getChildAt(2);
        assertEquals("Red", swatch.getText().toString());
        swatch.performClick();

        ThemeHelper theme = new ThemeHelper(settings);
        assertTrue(theme.isDarkMode());
        assertTrue(theme.isCentered());
        // Progress 20 is expected to be stored as 30, and the reopened text is then expected at 30
        // sp.
        assertEquals(30, settings.getSharedPreferences("spinner_value", Context.MODE_PRIVATE).getInt("last_val", 0));
        // The swatch labelled Red must store exactly this ARGB value, both in color_value and as
        // the reopened text color.
        int red = Color.parseColor("#FFC62828");
        assertEquals(red, settings.getSharedPreferences("color_value", Context.MODE_PRIVATE).getInt("last_hymntextcolor", 0));

        settings.onBackPressed();
        Hymn2 reopened = (Hymn2) opened(settings);
        TextView text = reopened.hymnTextView;
        // getTextSize returns pixels, so 30 sp is converted with the test display's metrics, and
        // 0.01 allows for float rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, reopened.getResources().getDisplayMetrics()),
                text.getTextSize(), 0.01f);
        // Masking keeps only the horizontal bits, so whatever vertical gravity the layout sets
        // doesn't affect the check.
        assertEquals(Gravity.CENTER_HORIZONTAL, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(red, text.getCurrentTextColor());
        // Night mode has to reach the reopened activity's resource configuration, not just the
        // stored preference.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                reopened.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    /** Builds the screen that the activity's last startActivity named, as the app would. */
    private static Activity opened(Activity from) throws Exception {
        // If nothing was started this is null and getComponent throws, so a missing navigation
        // fails with a NullPointerException.
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
    }
}
