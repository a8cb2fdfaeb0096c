/*
 * Event for a duplicate-meal click, carrying the meal id, a preconfigured meal id and the default
 * meal name. The constructor's name parameter is stored in defaultMealName.
 */
package com.bellavia.ordering.model.event.bag;

import com.bellavia.ordering.model.event.Event;

public class DuplicateBagMealClickedEvent implements Event {
    public String mealId;
    public String preconfiguredMealId;
    public String defaultMealName;

    public DuplicateBagMealClickedEvent(String mealId, String preconfiguredMealId, String name) {
        this.mealId = mealId;
        this.preconfiguredMealId = preconfiguredMealId;
        this.defaultMealName = name;
    }
}
