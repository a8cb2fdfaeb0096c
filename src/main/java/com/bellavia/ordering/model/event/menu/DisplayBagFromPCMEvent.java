/*
 * Empty marker event posted by MenuBus.displayBagFromPCM; it carries no data.
 */
package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

public class DisplayBagFromPCMEvent implements Event {

    public DisplayBagFromPCMEvent() {
    }
}
