/*
 * Carries one int scroll state from MenuBus.verticalScrollState, stored unchecked in a public
 * field.
 */
package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

/**
 * Event for alerting scroll state
 */
public class MenuVerticalScrollStateEvent implements Event {

    public int state;

    public MenuVerticalScrollStateEvent(int state) {
        this.state = state;
    }
}
