/*
 * Plain holder, not persisted by Realm, pairing a latitude and longitude with the restaurants
 * returned for them. toString shows the list's own string form, and null if the list was never
 * set.
 */
package com.bellavia.ordering.model.restaurant;

import java.util.List;

public class GeocodedRestaurantSearchResult
{
    public double latitude;
    public double longitude;
    public List<Restaurant> restaurants;

    @Override
    public String toString()
    {
        return "GeocodedRestaurantSearchResult {" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", restaurants=" + restaurants +
                " }";
    }
}
