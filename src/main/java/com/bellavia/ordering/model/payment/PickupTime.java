/*
 * One selectable pickup slot holding the raw date-time string alongside its display text; a new
 * slot always starts unselected.
 */
package com.bellavia.ordering.model.payment;

public class PickupTime {
    public String unformattedDateTime;
    public String displayTime;
    public boolean isSelected;

    public PickupTime(String unformattedDateTime, String displayTime) {
        this.unformattedDateTime = unformattedDateTime;
        this.displayTime = displayTime;
        this.isSelected = false;
    }
}
