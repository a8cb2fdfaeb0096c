/*
 * Event carrying one public boolean, toScroll, that the constructor sets and subscribers read
 * directly.
 */
package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

public class StartNewOrderEvent implements Event {

    public boolean toScroll;

    public StartNewOrderEvent(boolean toScroll) {
        this.toScroll = toScroll;
    }
}
