package com.dordevik.songsforworshippro;

import android.view.View;
import android.widget.AdapterView;

/**
 * Runs a short while after the first tap that DoubleClickFilter counts. A single tap opens the
 * tapped favourite; after a second tap nothing is opened. Either way the count starts again.
 */
class DelayedClickTask implements Runnable {

    final DoubleClickFilter filter;
    final int position;

    /**
     * parent, view and id are accepted but not stored; the task uses only the filter and the
     * position.
     */
    DelayedClickTask(DoubleClickFilter filter, int position, AdapterView<?> parent, View view, long id) {

        this.filter = filter;
        this.position = position;
    }

    @Override
    public void run() {

        if (filter.clickCount == 1) {
            filter.favorites.openFavorite(position);
        }
        filter.clickCount = 0;
    }
}
