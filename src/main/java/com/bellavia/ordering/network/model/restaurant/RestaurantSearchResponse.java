package com.bellavia.ordering.network.model.restaurant;

import com.bellavia.ordering.model.restaurant.Restaurant;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of a restaurant search: the restaurants found, under the key "data".
 */
public class RestaurantSearchResponse {
    @SerializedName("data")
    public List<Restaurant> restaurants;
}
