/*
 * Groups an entree being reordered with its fillings, contents and source meal. It also carries an
 * optional date, a meal name and a target quantity group.
 */
package com.bellavia

import com.bellavia.data.network.model.order.order.Entree
import com.bellavia.data.network.model.order.order.Meal
import java.util.ArrayList
import java.util.Date

data class ReorderEntree(
    val targetQuantityGroupId: String?,
    val entree: Entree,
    val fillings: ArrayList<MealContentItem>,
    val contents: ArrayList<MealContentItem>,
    val date: Date?,
    val mealName: String?,
    val meal: Meal,
)
