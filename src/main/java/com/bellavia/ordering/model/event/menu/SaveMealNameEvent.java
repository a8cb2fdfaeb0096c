/*
 * Holds a meal id and the name to save, filled by MenuBus.saveMealName without checks.
 */
package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

/**
 * Event for updating meal name.
 */
public class SaveMealNameEvent implements Event {

    public String mealId;
    public String name;

    public SaveMealNameEvent(String mealId, String name) {
        this.mealId = mealId;
        this.name = name;
    }
}
