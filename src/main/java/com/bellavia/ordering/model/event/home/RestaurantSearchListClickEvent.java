/*
 * Event holding the Restaurant picked from a search list. The reference is stored unchecked, so it
 * may be null, and getRestaurant returns it unchanged.
 */
package com.bellavia.ordering.model.event.home;

import com.bellavia.ordering.model.event.Event;
import com.bellavia.ordering.model.restaurant.Restaurant;

public class RestaurantSearchListClickEvent implements Event {

    private Restaurant restaurant;

    public RestaurantSearchListClickEvent(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public Restaurant getRestaurant() {
        return this.restaurant;
    }
}
