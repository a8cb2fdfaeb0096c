package com.bellavia.ordering.model.event.home;

import com.bellavia.ordering.model.event.Event;

/**
 * Event announcing that the top back (toolbar) button has been pressed.
 */
public class MainMenuBackClickedEvent implements Event {

    /**
     * Carries no data. Its type alone signals the toolbar back press.
     */
    public MainMenuBackClickedEvent() {

    }

}
