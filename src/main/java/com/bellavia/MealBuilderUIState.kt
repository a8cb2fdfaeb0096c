/*
 * Holds the items, the top-level menu item, a delivery flag and a restaurant country, with
 * field-by-field equality and text. The two-argument constructor sets isDelivery to false and the
 * country to AddressFormatter.DEFAULT_COUNTRY.
 */
package com.bellavia

import com.bellavia.AppCountry
import com.bellavia.domain.model.menu.TopLevelMenuItem

class MealBuilderUIState(
    val mealBuilderItems: List<*>,
    val topLevelMenuItem: TopLevelMenuItem,
    val isDelivery: Boolean,
    val selectedRestaurantCountry: AppCountry
) {
    constructor(mealBuilderItems: List<*>, topLevelMenuItem: TopLevelMenuItem) : this(mealBuilderItems, topLevelMenuItem, false, AddressFormatter.DEFAULT_COUNTRY)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MealBuilderUIState) return false

        if (mealBuilderItems != other.mealBuilderItems) return false
        if (topLevelMenuItem != other.topLevelMenuItem) return false
        if (isDelivery != other.isDelivery) return false
        return selectedRestaurantCountry == other.selectedRestaurantCountry
    }

    override fun hashCode(): Int {
        var result = mealBuilderItems.hashCode() * 31
        // The menu item's hash is added to the running value and multiplied by 31. That result
        // goes, together with 31 and isDelivery, to HashUtils.hashWithFlag, and the country hash
        // is added last without another multiply.
        result = HashUtils.hashWithFlag((topLevelMenuItem.hashCode() + result) * 31, 31, isDelivery)
        return selectedRestaurantCountry.hashCode() + result
    }

    override fun toString(): String {
        return "MealBuilderUIState(mealBuilderItems=$mealBuilderItems, topLevelMenuItem=$topLevelMenuItem, isDelivery=$isDelivery, selectedRestaurantCountry=$selectedRestaurantCountry)"
    }
}
