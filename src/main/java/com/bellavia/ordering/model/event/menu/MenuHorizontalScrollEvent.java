/*
 * Plain mutable holder for one horizontal pager scroll step: the page index, fractional offset,
 * pixel offset and a measured width, filled in that order by MenuBus.horizontalPageScrolled.
 */
package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

/**
 * Event for updating the secondary title on tablet.
 */
public class MenuHorizontalScrollEvent implements Event {

    public int position;
    public float positionOffset;
    public int positionOffsetPixels;
    public int measuredWidth;

    public MenuHorizontalScrollEvent(int position, float positionOffset, int positionOffsetPixels, int measuredWidth) {
        this.position = position;
        this.positionOffset = positionOffset;
        this.positionOffsetPixels = positionOffsetPixels;
        this.measuredWidth = measuredWidth;
    }
}
