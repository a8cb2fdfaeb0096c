/*
 * Holds one meal's display data as a data class, so equality and copy cover every field; the three
 * ArrayList fields stay mutable after construction, and originOrderCountry may be null.
 */
package com.bellavia

public data class DisplayMeal(
    val mealName: String,
    val mealId: String,
    val preconfiguredMealName: String,
    val fillings: ArrayList<String>,
    val contents: ArrayList<String>,
    val sidesAndDrinks: ArrayList<String>,
    val entreeType: String,
    val mealUnitPrice: Double,
    val entreeUnitPrice: Double,
    val isRewardExclusive: Boolean,
    val originOrderCountry: AppCountry?,
    val isUserMeal: Boolean,
    val isEditable: Boolean,
    val isHostMeal: Boolean,
    val isGroupOrderParticipant: Boolean,
)
