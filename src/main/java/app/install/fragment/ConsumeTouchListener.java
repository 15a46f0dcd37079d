package app.install.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shared stateless listener that consumes every touch.
 */
public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener instance = new ConsumeTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // prevent touch from interfering with view pager (by consuming it)
        return true;
    }
}
