/*
 * Exercises the hymn list screen end to end. The list opens with every title, and a search narrows
 * it through SearchAdapter. A submitted number or a tapped row starts that hymn's screen, and a
 * long press toggles the row as a favourite along with its heart icon. Separate tests run
 * SearchAdapter's filter on the real title array and check the popup window size on a dense
 * screen. Filter results reach the adapter through the main looper, so each query is followed by
 * an idle before the list is read.
 */
package com.dordevik.songsforworshippro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;

import com.ogoti.sfwhymnal.R;

import helper.SearchAdapter;
import helpers.ThemeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The hymn list, its search, taps and long presses; then the SearchAdapter filter. */
@RunWith(RobolectricTestRunner.class)
public class HymnListTest {

    @Test
    public void searchTapAndLongPressOnHymnList() throws Exception {
        popupSearch screen = Robolectric.buildActivity(popupSearch.class).setup().get();
        ListView listView = screen.findViewById(R.id.ListViewHymn);
        // The title array holds 953 entries, and all of them are shown before any search.
        assertEquals(953, listView.getAdapter().getCount());

        SearchView searchView = (SearchView) Shadows.shadowOf(screen).getOptionsMenu()
                .findItem(R.id.search).getActionView();
        // The platform SearchView's text field, found by its framework id.
        EditText field = searchView.findViewById(screen.getResources().getIdentifier("android:id/search_src_text", null, null));
        // Each tap flips the field's input type: the first gives the number keypad and the second
        // goes back to text.
        field.performClick();
        assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType());
        field.performClick();
        // Masked to the type class, because flag bits may be set alongside the text class.
        assertEquals(InputType.TYPE_CLASS_TEXT, field.getInputType() & InputType.TYPE_MASK_CLASS);
        // The query is set without being submitted, which only filters the list.
        searchView.setQuery("93", false);
        ShadowLooper.idleMainLooper();
        assertEquals("093 - All Things Bright and Beautiful", listView.getAdapter().getItem(0));

        // Submitting "93" opens hymn 93 directly.
        searchView.setQuery("93", true);
        assertEquals(Hymn93.class, open(screen).getClass());

        // The filter is still on "93", so position 1 is the second match, and a tap there opens
        // hymn 193 rather than the array's second title.
        assertEquals("193 - Savior, Teach Me", listView.getAdapter().getItem(1));
        listView.performItemClick(null, 1, 1);
        assertEquals(Hymn193.class, open(screen).getClass());

        SearchAdapter<String> adapter = screen.adapter;
        // A row is built for position 1 and handed to the long-press listener, so the icon change
        // can be read from that view.
        View row = adapter.getView(1, null, listView);
        View icon = row.findViewById(R.id.iv_lv_fav);
        ThemeHelper store = new ThemeHelper(screen);
        listView.getOnItemLongClickListener().onItemLongClick(listView, row, 1, 1);
        // The icon's tag records its state: "pink" while the title is a favourite, "white" after
        // the second press removes it.
        assertEquals("pink", icon.getTag());
        assertTrue(store.getFavorites(screen).contains("193 - Savior, Teach Me"));
        listView.getOnItemLongClickListener().onItemLongClick(listView, row, 1, 1);
        assertEquals("white", icon.getTag());
        assertFalse(store.getFavorites(screen).contains("193 - Savior, Teach Me"));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void popupFillsTheScreenInPixelsOnADenseScreen() {
        popupSearch screen = Robolectric.buildActivity(popupSearch.class).setup().get();
        DisplayMetrics metrics = screen.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels, screen.getWindow().getAttributes().width);
        assertEquals(metrics.heightPixels, screen.getWindow().getAttributes().height);
    }

    @Test
    public void filterMatchesNumbersAndWordsIgnoringCaseAndEmptyShowsAll() {
        String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.array_hymn);
        SearchAdapter<String> adapter = new SearchAdapter<String>(RuntimeEnvironment.getApplication(),
                R.layout.list_view, R.id.tv_list_view, Arrays.asList(titles));

        // "891" matches both "891" and "891a", and they stay in array order.
        adapter.getFilter().filter("891");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("891 - Adventurers Song (Old)", "891a - Adventurers Song (New)"), items(adapter));

        // Matching ignores case on both sides, so the mixed-case query finds the one title.
        adapter.getFilter().filter("bright and BEAUTIFUL");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("093 - All Things Bright and Beautiful"), items(adapter));

        // The array holds this title in lower case, and an upper-case query still puts it first.
        adapter.getFilter().filter("PRAISE TO");
        ShadowLooper.idleMainLooper();
        assertEquals("001 - praise to the lord", adapter.getItem(0));

        // An empty query restores the full list.
        adapter.getFilter().filter("");
        ShadowLooper.idleMainLooper();
        assertEquals(953, adapter.getCount());
    }

    private static List<String> items(SearchAdapter<String> adapter) {
        List<String> items = new ArrayList<String>();
        // Reads through getCount and getItem, so only the items currently shown are collected.
        for (int i = 0; i < adapter.getCount(); i++) items.add(adapter.getItem(i));
        return items;
    }

    /** Builds the screen that the list's last click started, from its intent. */
    private static Activity open(Activity from) throws Exception {
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
    }
}
