/*
 * Builds Hymn851 under Robolectric, clicks its imageView3 view and expects nothing but a "coming
 * soon" toast, read back from ShadowToast, which records toasts instead of drawing them.
 */
package com.dordevik.songsforworshippro;

import static org.junit.Assert.assertEquals;

import com.ogoti.sfwhymnal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A hymn without a tune (a HymnActivity screen): Play only says so. */
@RunWith(RobolectricTestRunner.class)
public class NoTuneHymnTest {

    @Test
    public void playSaysComingSoon() {
        Hymn851 hymn = Robolectric.buildActivity(Hymn851.class).setup().get();
        hymn.findViewById(R.id.imageView3).performClick();
        assertEquals("coming soon", ShadowToast.getTextOfLatestToast());
    }
}
