/*
 * Plain mutable holder for one vertical pager scroll step. MenuBus.verticalPageScrolled fills it
 * and passes its currentPosition argument into currentPage. The fields are public and are not
 * validated.
 */
package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

/**
 * Event for updating the primary title on tablet.
 */
public class MenuVerticalScrollEvent implements Event {

    public int position;
    public float positionOffset;
    public int positionOffsetPixels;
    public int measuredWidth;
    public int currentPage;

    public MenuVerticalScrollEvent(int position, float positionOffset, int positionOffsetPixels, int measuredWidth, int currentPage) {
        this.position = position;
        this.positionOffset = positionOffset;
        this.positionOffsetPixels = positionOffsetPixels;
        this.measuredWidth = measuredWidth;
        this.currentPage = currentPage;
    }
}
