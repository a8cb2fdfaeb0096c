/*
 * Event carrying the meal's current name when a bag meal rename is requested.
 */
package com.bellavia.ordering.model.event.bag;

import com.bellavia.ordering.model.event.Event;

public class RenameBagMealEvent implements Event {

    public String currentMealName;

    public RenameBagMealEvent(String currentMealName) {
        this.currentMealName = currentMealName;
    }
}
