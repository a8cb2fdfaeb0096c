/*
 * Event carrying the chosen restaurant as an int number; as a primitive it can never be null.
 */
package com.bellavia.ordering.model.event.account.retrocredit;

import com.bellavia.ordering.model.event.Event;

public class SelectedRestaurantEvent implements Event {
    public int restaurantNumber;

    public SelectedRestaurantEvent(int restaurantNumber) {
        this.restaurantNumber = restaurantNumber;
    }
}
