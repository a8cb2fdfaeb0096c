/*
 * Event carrying a list of restaurants and a title string, both set once by the constructor and
 * read through getters. RestaurantBus.restaurantSearchResult posts it.
 */
package com.bellavia.ordering.model.event.restaurant;

import com.bellavia.ordering.model.event.Event;
import com.bellavia.ordering.model.restaurant.Restaurant;

import java.util.List;

public class RestaurantSearchResultEvent implements Event {
    /**
     * Holds the caller's list reference with no copy, so a null or later-modified list reaches
     * subscribers as is.
     */
    private List<Restaurant> restaurantList;
    private String title;

    public RestaurantSearchResultEvent(List<Restaurant> restaurantList,
                                       String title) {
        this.restaurantList = restaurantList;
        this.title = title;
    }

    public List<Restaurant> getRestaurantList() {
        return restaurantList;
    }

    public String getTitle() {
        return title;
    }
}
