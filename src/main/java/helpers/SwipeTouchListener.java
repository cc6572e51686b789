package helpers;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a horizontal fling on a view into a call on a {@link SwipeListener}. The touch is not
 * consumed, so the view still scrolls.
 */
public class SwipeTouchListener implements View.OnTouchListener {

    /**
     * These are raw pixels and pixels per second. A fling must pass both and move more across than
     * down.
     */
    private static final int SWIPE_DISTANCE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector gestureDetector;
    private final SwipeListener listener;
    private View view;

    public SwipeTouchListener(Context context, SwipeListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's callbacks do not get the view, so it is kept here for the listener.
        view = v;
        gestureDetector.onTouchEvent(event);
        // Returning false leaves the touch to the view, so it can still scroll and be clicked.
        return false;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // The detector only follows a gesture whose down event is accepted.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling whose first event is missing is ignored.
            if (e1 == null || e2 == null) {
                return false;
            }
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            // For example, moving from x 50 to x 400 at a steady y gives dx 350 and dy 0, which is
            // a left-to-right swipe.
            if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > SWIPE_DISTANCE_THRESHOLD
                    && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                if (dx > 0) {
                    listener.onLeftToRight(view);
                } else {
                    listener.onRightToLeft(view);
                }
                return true;
            }
            return false;
        }
    }
}
