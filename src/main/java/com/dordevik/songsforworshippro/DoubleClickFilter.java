/*
 * Counts item clicks on a list: the first click posts a DelayedClickTask for that item to run
 * after 300 milliseconds, and the second click calls removeCallbacksAndMessages on a handler.
 */
package com.dordevik.songsforworshippro;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

class DoubleClickFilter implements AdapterView.OnItemClickListener {

    /**
     * Once the count is above two, a click matches neither switch case and posts nothing.
     */
    int clickCount;

    final Favorites favorites;

    DoubleClickFilter(Favorites favorites) {

        this.favorites = favorites;
        clickCount = 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        clickCount++;
        DelayedClickTask delayedClickTask = new DelayedClickTask(this, position, parent, view, id);

        Handler mHandler = new Handler();
        switch (clickCount) {
            case 1:
                mHandler.postDelayed(delayedClickTask, 300);
                break;
            case 2:
                mHandler.removeCallbacksAndMessages(null);
        }
    }
}
