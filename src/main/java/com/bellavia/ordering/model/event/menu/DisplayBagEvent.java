/*
 * Empty marker event posted by MenuBus.displayBag, with no payload.
 */
package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

public class DisplayBagEvent implements Event {

    public DisplayBagEvent() {
    }
}
