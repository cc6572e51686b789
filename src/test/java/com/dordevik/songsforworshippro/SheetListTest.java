/*
 * Builds Sheetmusic_activity and takes the SearchView from the action view of its options menu's
 * search item. It types a query without submitting and expects the list to narrow to a single row.
 * Clicking that row must start SheetMusic96, which is then built from the recorded intent to show
 * the sheet screen opens with it.
 */
package com.dordevik.songsforworshippro;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.SearchView;

import com.ogoti.sfwhymnal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The sheet-music list's search and a tap open the matching sheet screen. */
@RunWith(RobolectricTestRunner.class)
public class SheetListTest {

    @Test
    public void queryAndTapOpenMatchingSheet() throws Exception {
        Sheetmusic_activity screen = Robolectric.buildActivity(Sheetmusic_activity.class).setup().get();
        ListView listView = screen.findViewById(R.id.ListViewHymn);
        SearchView searchView = (SearchView) Shadows.shadowOf(screen).getOptionsMenu()
                .findItem(R.id.search).getActionView();

        searchView.setQuery("spacious firmament", false);
        // Runs the tasks posted to the main looper, so the filtered result reaches the adapter
        // before its rows are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, listView.getAdapter().getCount());
        // Only position 0 is meaningful here; the view is null and the id 0.
        listView.performItemClick(null, 0, 0);

        Intent started = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(SheetMusic96.class.getName(), started.getComponent().getClassName());
        Activity sheet = Robolectric.buildActivity(SheetMusic96.class, started).setup().get();
        assertEquals(SheetMusic96.class, sheet.getClass());
    }
}
