/*
 * Drives the favourites flow through Robolectric. A hymn screen's menu tags the open hymn, the
 * Favorites screen lists the stored titles, and a tap on a row starts the hymn screen only after a
 * short delay. Started activities are taken from the shadow and built from their intents, so each
 * step runs the next screen as the app would. Every test shares the one preferences file that
 * ThemeHelper writes.
 */
package com.dordevik.songsforworshippro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.ListView;

import com.ogoti.sfwhymnal.R;

import helpers.ThemeHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Favourites tagged from a hymn's menu, listed and opened; DelayedClickTask; ThemeHelper's list. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    private static final String TITLE = "002 - All creatures of our God and King";

    @Before
    public void registerMedia() {
        // Every data source is given media info of 100 ms length and no preparation delay, so the
        // shadow player accepts whatever the screens set.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @Test
    public void hymnMenuTagsFavoriteListedAndOpenedByTap() throws Exception {
        Hymn2 hymn = Robolectric.buildActivity(Hymn2.class).setup().get();
        Menu menu = Shadows.shadowOf(hymn).getOptionsMenu();
        ThemeHelper store = new ThemeHelper(hymn);

        // The first tag adds the title of the hymn on screen; the same action at the end removes
        // it again.
        menu.performIdentifierAction(R.id.favorites_tag, 0);
        assertEquals(Arrays.asList(TITLE), store.getFavorites(hymn));

        menu.performIdentifierAction(R.id.favorites, 0);
        // Built from the intent that the favorites menu item started.
        Favorites favorites = (Favorites) open(hymn);
        ListView list = favorites.findViewById(R.id.lv_favorites);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(TITLE, list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        // The tap only starts the hymn after a delay, so the looper is idled 300 ms before the
        // started intent is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(Hymn2.class, open(favorites).getClass());

        menu.performIdentifierAction(R.id.favorites_tag, 0);
        // The list is read again from preferences to show that the toggle stored its change.
        assertFalse(store.getFavorites(hymn).contains(TITLE));
    }

    @Test
    public void doubleTapOpensNothingThenSingleTapOpens() {
        // Seeded through the application so that the Favorites screen finds one row when it opens.
        new ThemeHelper(RuntimeEnvironment.getApplication()).addFavorite(null, TITLE);
        Favorites favorites = Robolectric.buildActivity(Favorites.class).setup().get();
        ListView list = favorites.findViewById(R.id.lv_favorites);
        DoubleClickFilter filter = (DoubleClickFilter) list.getOnItemClickListener();

        list.performItemClick(null, 0, 0);
        // Two taps before the delay ends count as a double tap: nothing starts and the click count
        // goes back to zero.
        list.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertNull(Shadows.shadowOf(favorites).getNextStartedActivity());
        assertEquals(0, filter.clickCount);

        // A single tap after the pause opens the hymn, and the count is again reset to zero.
        list.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(Hymn2.class.getName(),
                Shadows.shadowOf(favorites).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, filter.clickCount);
    }

    @Test
    public void favoritesNullBeforeAnyThenOrderedWithoutDuplicatesAndRemovable() {
        Context app = RuntimeEnvironment.getApplication();
        ThemeHelper store = new ThemeHelper(app);
        // Nothing has been saved yet, so the result is null rather than an empty list.
        assertNull(store.getFavorites(app));

        store.addFavorite(app, "003 - C");
        store.addFavorite(app, "001 - A");
        // Adding "003 - C" again changes nothing, so the list stays in first-added order.
        store.addFavorite(app, "003 - C");
        assertEquals(Arrays.asList("003 - C", "001 - A"), store.getFavorites(app));

        store.removeFavorite(app, "003 - C");
        // A new ThemeHelper reads the same file, which shows the removal reached the stored
        // preferences.
        assertEquals(Arrays.asList("001 - A"), new ThemeHelper(app).getFavorites(app));
    }

    /** Builds the screen that the last click on this screen started, from its intent. */
    private static Activity open(Activity from) throws Exception {
        // Taking the start from the shadow consumes it, so a later call sees only newer starts.
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
    }
}
