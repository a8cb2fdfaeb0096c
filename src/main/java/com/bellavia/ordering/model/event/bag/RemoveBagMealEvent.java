/*
 * Event asking to remove a bag meal identified by mealId, with pcmMealName carried alongside;
 * neither string is checked.
 */
package com.bellavia.ordering.model.event.bag;

import com.bellavia.ordering.model.event.Event;

public class RemoveBagMealEvent implements Event {
    public String mealId;
    public String pcmMealName;
    public RemoveBagMealEvent(String mealId, String pcmMealName) {
        this.mealId = mealId;
        this.pcmMealName = pcmMealName;
    }
}
