package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

/**
 * Event for tracking a user removing a premade meal.
 */
public class RemoveMealEvent implements Event {

    public String mealId;

    /**
     * The preconfigured meal id is stored under mealId.
     */
    public RemoveMealEvent(String preconfiguredMealId) {
        this.mealId = preconfiguredMealId;
    }
}
