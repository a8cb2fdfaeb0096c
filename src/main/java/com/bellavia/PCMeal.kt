/*
 * Holds one meal's menu data, mostly as nullable strings, with a numeric rawUnitPrice beside the
 * display unitPrice. All fields are vals, so the meal-name-in-progress flag changes only by making
 * a copy.
 */
package com.bellavia

import com.bellavia.data.network.model.menu.pcm.MealTag
import com.bellavia.data.network.model.menu.pcm.PCEntree
import com.bellavia.data.network.model.menu.pcm.PCSide

data class PCMeal(
    val pcMealId: String?,
    val mealType: String?,
    val mealTag: MealTag?,
    val dietaryTags: List<String?>?,
    val mealName: String?,
    val description: String?,
    val ingredientsSummary: String?,
    val calories: String?,
    val unitPrice: String?,
    val rawUnitPrice: Double,
    val primaryImageUrl: String?,
    val secondaryImageUrl: String?,
    val sidesAndDrinksList: String?,
    val isBuildYourOwn: Boolean?,
    val sortOrder: Int?,
    val isGetMealNameInProgress: Boolean,
    val isExclusive: Boolean,
    val entree: PCEntree?,
    val sides: List<PCSide>,
    val drinks: List<Any?>,
    val isSideOnly: Boolean,
) {
    /**
     * Returns a new PCMeal equal to this one except for the flag; the receiver stays unchanged.
     */
    fun copyWithGetMealNameInProgress(isProgress: Boolean): PCMeal {
        return copy(isGetMealNameInProgress = isProgress)
    }
}
