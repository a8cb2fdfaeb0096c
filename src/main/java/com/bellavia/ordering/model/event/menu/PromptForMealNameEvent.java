/*
 * Holds a meal id and a name; MenuBus.promptForMealName passes its defaultName argument as
 * mealName.
 */
package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

/**
 * Event for prompting name meal.
 */
public class PromptForMealNameEvent implements Event {

    public String mealId;
    public String mealName;

    public PromptForMealNameEvent(String mealId, String mealName) {
        this.mealId = mealId;
        this.mealName = mealName;
    }
}
