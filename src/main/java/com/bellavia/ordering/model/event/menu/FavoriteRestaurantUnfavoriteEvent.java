/*
 * Event carrying a restaurant id and a string. MenuBus.favoriteRestaurantUnfavoriteEvent passes
 * its reason argument into favoriteName, so that field holds the reason text.
 */
package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

/**
 * Event that the FavoriteRestaurantFragment unfavorites a Restaurant.
 */
public class FavoriteRestaurantUnfavoriteEvent implements Event {

    public int restaurantId;
    public String favoriteName;

    public FavoriteRestaurantUnfavoriteEvent(int restaurantId, String favoriteName) {
        this.restaurantId = restaurantId;
        this.favoriteName = favoriteName;
    }

}
