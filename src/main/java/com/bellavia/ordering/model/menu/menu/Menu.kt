/*
 * Gson-mapped menu for one restaurant, split into entree variations, sides and drinks; lists
 * absent from the JSON stay null.
 */
package com.bellavia.ordering.model.menu.menu

import com.google.gson.annotations.SerializedName

class Menu {
    @SerializedName("restaurantId")
    var restaurantId: Int? = null

    @SerializedName("entrees")
    var entrees: List<VariationMenuItem>? = null

    @SerializedName("sides")
    var sides: List<MenuItem>? = null

    @SerializedName("drinks")
    var drinks: List<MenuItem>? = null
}
