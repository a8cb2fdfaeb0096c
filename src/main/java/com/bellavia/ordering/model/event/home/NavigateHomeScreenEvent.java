package com.bellavia.ordering.model.event.home;

import com.bellavia.ordering.model.event.Event;

/**
 * Event that the home screen should be navigated to.
 */
public class NavigateHomeScreenEvent implements Event {

    /**
     * Carries no data. The event type alone drives the navigation.
     */
    public NavigateHomeScreenEvent() {
    }

}
