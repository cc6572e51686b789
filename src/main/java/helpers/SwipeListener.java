package helpers;

import android.view.View;

/** Receives the horizontal swipes that a {@link SwipeTouchListener} detects on a view. */
public interface SwipeListener {

    /**
     * Both calls receive the view that the fling started on.
     */
    void onLeftToRight(View v);

    void onRightToLeft(View v);
}
