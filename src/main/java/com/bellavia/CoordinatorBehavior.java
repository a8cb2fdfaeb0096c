/*
 * Supplies do-nothing defaults for the layout, touch, nested-scroll, dependency and saved-state
 * hooks of a CoordinatorLayout child, for subclasses to override one by one. Every boolean hook
 * returns false. onNestedScroll is the only default that writes to its arguments.
 */
package com.bellavia;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior {

    public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams params) {
    }

    public void onDetachedFromLayoutParams() {
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout layout, View child, MotionEvent event) {
        return false;
    }

    public boolean onTouchEvent(CoordinatorLayout layout, View child, MotionEvent event) {
        return false;
    }

    public boolean onRequestChildRectangleOnScreen(CoordinatorLayout layout, View child, Rect rectangle, boolean immediate) {
        return false;
    }

    public boolean dependsOn(View child, View dependency) {
        return false;
    }

    public boolean onDependentViewChanged(CoordinatorLayout layout, View child, View dependency) {
        return false;
    }

    public void onDependentViewRemoved(CoordinatorLayout layout, View child) {
    }

    public boolean onMeasureChild(CoordinatorLayout layout, View child, int widthMeasureSpec, int widthUsed, int heightMeasureSpec) {
        return false;
    }

    public boolean onLayoutChild(CoordinatorLayout layout, View child, int layoutDirection) {
        return false;
    }

    public boolean onStartNestedScroll(CoordinatorLayout layout, View child, View target, int axes, int type) {
        return false;
    }

    public void onStopNestedScroll(CoordinatorLayout layout, View child, View target, int type) {
    }

    public void onNestedPreScroll(CoordinatorLayout layout, View child, View target, int dx, int dy, int[] consumed, int type) {
    }

    public void onNestedScroll(CoordinatorLayout layout, View child, int type, int dxUnconsumed, int dyUnconsumed, int[] consumed) {
        // Unlike the other hooks, this default claims all leftover scroll: with dxUnconsumed 5 and
        // dyUnconsumed -3, consumed goes from {0, 0} to {5, -3}. Values are added, not assigned,
        // so amounts already in consumed are kept, and the array needs at least two elements.
        consumed[0] += dxUnconsumed;
        consumed[1] += dyUnconsumed;
    }

    public boolean blocksInteractionBelow(View child) {
        return false;
    }

    public boolean getInsetRect(View child, Rect rect) {
        return false;
    }

    public Parcelable onSaveInstanceState(View child) {
        // Returns the shared empty saved state rather than null, and onRestoreInstanceState
        // ignores whatever state it is given.
        return View.BaseSavedState.EMPTY_STATE;
    }

    public void onRestoreInstanceState(View child, Parcelable state) {
    }
}
