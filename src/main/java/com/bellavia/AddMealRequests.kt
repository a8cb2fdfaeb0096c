/*
 * Turns a stored meal into the request body for adding it again under a new name, mapping each
 * entree with its contents, each side and each drink field by field.
 */
package com.bellavia

import com.bellavia.data.network.model.order.common.AddEntreeBody
import com.bellavia.data.network.model.order.common.AddEntreeContentBody
import com.bellavia.data.network.model.order.common.AddMealBody
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper
import com.bellavia.data.network.model.order.common.AddMealItem
import com.bellavia.data.network.model.order.order.Meal

/** The add-meal request body for this meal under the name [newName]. */
fun Meal.toAddMealRequest(newName: String): AddMealBodyWrapper {
    // Missing menu item ids go out as empty strings and missing quantities as 1. An entree without
    // contents gets an empty list, but empty side or drink lists are sent as null: a meal with two
    // entrees and no drinks gives a null drinks field.
    val body = AddMealBody(
        newName,
        entrees.map { entree ->
            AddEntreeBody(
                entree.menuItemId ?: "",
                entree.contents?.map { content ->
                    AddEntreeContentBody(
                        content.menuItemId ?: "",
                        content.customizationId,
                        content.quantity ?: 1
                    )
                } ?: emptyList(),
                entree.quantity ?: 1,
                entree.isUpSell
            )
        },
        sides.takeIf { it.isNotEmpty() }?.map { side ->
            AddMealItem(
                (side.menuItemId ?: ""), side.quantity ?: 1, side.isUpSell
            )
        },
        drinks.takeIf { it.isNotEmpty() }?.map { drink ->
            AddMealItem(
                (drink.menuItemId ?: ""), drink.quantity ?: 1, drink.isUpSell
            )
        }
    )
    return AddMealBodyWrapper(body)
}
