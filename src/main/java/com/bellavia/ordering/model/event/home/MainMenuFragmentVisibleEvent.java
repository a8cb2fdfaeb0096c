package com.bellavia.ordering.model.event.home;

import com.bellavia.ordering.model.event.Event;

/**
 * Event announcing that the Main Menu fragment is visible.
 */
public class MainMenuFragmentVisibleEvent implements Event {

    /**
     * Carries no data. Posting it announces visibility and nothing more.
     */
    public MainMenuFragmentVisibleEvent() {

    }

}
