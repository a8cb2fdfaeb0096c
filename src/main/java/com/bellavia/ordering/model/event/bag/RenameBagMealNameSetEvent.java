/*
 * Event holding the previous and new names of a renamed bag meal; neither is validated or compared
 * here.
 */
package com.bellavia.ordering.model.event.bag;

import com.bellavia.ordering.model.event.Event;

public class RenameBagMealNameSetEvent implements Event {

    public String previousName;
    public String newName;

    public RenameBagMealNameSetEvent(String previousName, String newName) {
        this.previousName = previousName;
        this.newName = newName;
    }
}
