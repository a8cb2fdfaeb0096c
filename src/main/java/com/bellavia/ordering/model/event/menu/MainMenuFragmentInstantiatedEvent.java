package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

/**
 * Event for interacting with {@link com.bellavia.ordering.ui.feature.menu.MainMenuFragment MainMenuFragment}.
 * used for controlling whether or not to show tooltips on the {@link com.bellavia.ordering.ui.feature.menu.MainMenuFragment MainMenuFragment}
 */
public class MainMenuFragmentInstantiatedEvent implements Event {

    /**
     * Carries no data. It is posted sticky, so late subscribers still receive it.
     */
    public MainMenuFragmentInstantiatedEvent() {
    }

}
