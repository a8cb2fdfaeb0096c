/*
 * Callback pair receiving RecyclerView touch events, one handling them and one deciding
 * interception.
 */
package com.bellavia;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerTouchListener2 {
    void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent);

    boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent);
}
