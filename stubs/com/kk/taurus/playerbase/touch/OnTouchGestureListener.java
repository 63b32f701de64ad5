/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.touch.OnTouchGestureListener (library not
 * served): gestures on the video view that it hands to covers implementing this.
 */
package com.kk.taurus.playerbase.touch;

import android.view.MotionEvent;

public interface OnTouchGestureListener {
    void onSingleTapUp(MotionEvent event);

    void onDoubleTap(MotionEvent event);

    void onDown(MotionEvent event);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onEndGesture();
}
