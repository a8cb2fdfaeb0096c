package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

/**
 * Event for tracking a user adding a premade meal.
 */
public class AddPCMEvent implements Event {

    public String preconfiguredMealId;

    /**
     * The meal id is stored unchanged, with no null or empty check.
     */
    public AddPCMEvent(String preconfiguredMealId) {
        this.preconfiguredMealId = preconfiguredMealId;
    }
}
