/*
 * Event carrying the name chosen for a duplicated bag meal, along with the meal id and
 * preconfigured meal id it applies to; all three are public and mutable.
 */
package com.bellavia.ordering.model.event.bag;

import com.bellavia.ordering.model.event.Event;

public class DuplicateBagMealNameSetEvent implements Event {

    public String mealId;
    public String preconfiguredMealId;
    public String mealName;

    public DuplicateBagMealNameSetEvent(String mealId, String preconfiguredMealId, String mealName) {
        this.mealId = mealId;
        this.preconfiguredMealId = preconfiguredMealId;
        this.mealName = mealName;
    }
}
