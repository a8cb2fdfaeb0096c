/*
 * List entry pairing an int item type and a title with a Restaurant. The fields are set once in
 * the constructor and then only read through getters.
 */
package com.bellavia.ordering.model.restaurant;

public class RestaurantItem
{
    private int itemType;
    private String title;
    private Restaurant restaurant;

    public RestaurantItem(int itemType, String title, Restaurant restaurant)
    {
        this.itemType = itemType;
        this.title = title;
        this.restaurant = restaurant;
    }

    public int getItemType()
    {
        return itemType;
    }

    public String getTitle()
    {
        return title;
    }

    public Restaurant getRestaurant()
    {
        return restaurant;
    }
}
