package com.bellavia.ordering.model.event.home;

import com.bellavia.ordering.model.event.Event;

/**
 * Event that the back button has been clicked on the toolbar.
 */
public class MainFragmentBackClickEvent implements Event {

    /**
     * The fragment to hide from the main fragment.
     */
    public MainFragment mainFragment;

    /**
     * The fragment that will be hidden from the main fragment.
     */
    public enum MainFragment {
        ACCOUNT,
        BAG,
        DEFAULT
    }

    /**
     * No null check here. A null mainFragment reaches subscribers as is.
     */
    public MainFragmentBackClickEvent(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }
}
