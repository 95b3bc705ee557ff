package app.gesture;

import android.view.MotionEvent;

/**
 * A component that may consume MotionEvents and holds a replaceable TouchDelegate.
 */
public interface TouchController {

    /**
     * Helper method for potentially consuming a MotionEvent
     *
     * @param event - The motion event
     * @return boolean;
     */
    boolean onTouchEvent(MotionEvent event);

    /**
     * Helper method for setting up a delegate for the controller
     *
     * @param delegate - The touch delegate
     */
    void setDelegate(TouchDelegate delegate);

    /**
     * Retrieve the current TouchDelegate
     *
     * @return TouchDelegate
     */
    TouchDelegate getDelegate();

    void detach();

    void cancel();
}
