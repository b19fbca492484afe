/*
 * Takes raw touch events in and reports drag, fling and scale gestures to one registered listener.
 */
package com.quanoto.app.home.view.photoview;

import android.view.MotionEvent;

public interface GestureDetector {

  boolean onTouchEvent(MotionEvent ev);

  boolean isScaling();

  void setOnGestureListener(OnGestureListener listener);
}
