/*
 * Event carrying the new location preference as an int code; the value is not range-checked here.
 */
package com.bellavia.ordering.model.event.bag;

import com.bellavia.ordering.model.event.Event;

public class UpdateLocationPreferenceEvent implements Event {

    public int locationPreference;

    public UpdateLocationPreferenceEvent(int locationPreference) {
        this.locationPreference = locationPreference;
    }
}
