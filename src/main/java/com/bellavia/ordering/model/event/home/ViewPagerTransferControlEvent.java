package com.bellavia.ordering.model.event.home;

import android.view.MotionEvent;

import com.bellavia.ordering.model.event.Event;

/**
 * Event for swapping swipe gesture control between MainMenuFragment and MenuFragment.
 */
public class ViewPagerTransferControlEvent implements Event {

    /**
     * HomeBus.viewPagerTransformation passes its identifier here as the pointer id.
     */
    public int activePointerId;
    public MotionEvent ev;

    /**
     * Keeps the MotionEvent by reference. It is not copied.
     */
    public ViewPagerTransferControlEvent(int activePointerId, MotionEvent ev) {
        this.activePointerId = activePointerId;
        this.ev = ev;
    }
}
