/*
 * Turns a customized meal selection into the add-meal request body. Contents are mapped first,
 * then joined with the secondary fillings into one entree built around the primary filling; sides
 * and drinks become plain items with quantities, and each empty group is sent as null.
 */
package com.bellavia

import com.bellavia.data.network.model.order.common.AddEntreeBody
import com.bellavia.data.network.model.order.common.AddEntreeContentBody
import com.bellavia.data.network.model.order.common.AddMealBody
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper
import com.bellavia.data.network.model.order.common.AddMealItem
import com.bellavia.EntreeContentItem
import com.bellavia.OrderSide

data class CustomizedOrderDetails(
    val mealName: String,
    val mealId: String? = null,
    val restaurantId: Int? = null,
    val primaryVariationId: String?,
    val fillings: Collection<FillingItem>,
    val contents: Collection<EntreeContentItem>,
    val sides: Collection<OrderSide>,
    val drinks: Collection<DrinkMenuItem>
) {
    private val separator = "~"
    private val halfPortion = "1/2"
    private val proteinLabel = "Protein"
    private val beansLabel = "Beans"
    private val riceLabel = "Rice"
    private val upsellTag = "not_upsell"
    private val riceContentGroup = "RiceContentGroup"
    private val beansContentGroup = "BeansContentGroup"
    private val doubleWrapLabel = "Double Wrap"

    /**
     * Builds at most one entree: when no filling matches primaryVariationId, the entree list is
     * null and the mapped contents are not sent at all.
     */
    fun toAddMealBodyWrapper(): AddMealBodyWrapper {
        val mealEntrees = mutableListOf<AddEntreeBody>()
        // Each content uses its first selected customization whose type is not SINGLE, if there is
        // one.
        val mealContents = this.contents.map { content ->
            val alternative =
                content.customizations.find {
                    it.selectionType != SelectionType.SINGLE && it.isSelected
                }
            when {
                // A paid alternative replaces the content outright, so its own id is sent and no
                // customization id.
                alternative?.selectionType == SelectionType.PAID -> {
                    AddEntreeContentBody(
                        menuItemId = alternative.id,
                        customizationId = null
                    )
                }
                else -> {
                    // Otherwise the content keeps its id and carries the alternative's id as an
                    // Int, or null when none is selected.
                    AddEntreeContentBody(
                        menuItemId = content.id,
                        customizationId = alternative?.id?.toInt()
                    )
                }
            }
        }.toMutableList()

        val primaryEntree = this.fillings.find { it.itemId == this.primaryVariationId }
        val secondaryEntrees = this.fillings.filter { it.itemId != this.primaryVariationId }

        // Secondary fillings of type DOUBLE, EXTRA, PAID or SINGLE_1X add their extra-portion
        // item, others their half-portion item; a filling whose chosen item or id is null is
        // skipped.
        primaryEntree?.let { primary ->
            val entreeContentBodies = secondaryEntrees.mapNotNull { it ->
                when (it.selectionType) {
                    in listOf(
                        SelectionType.DOUBLE,
                        SelectionType.EXTRA,
                        SelectionType.PAID,
                        SelectionType.SINGLE_1X
                    ) -> it.extraPortionItem
                    else -> it.halfPortionItem
                }?.id?.let { id ->
                    AddEntreeContentBody(
                        menuItemId = id
                    )
                }
            }
            mealContents.addAll(entreeContentBodies)

            if (primary.selectionType in listOf(
                    SelectionType.DOUBLE,
                    SelectionType.EXTRA,
                    SelectionType.PAID,
                    SelectionType.SINGLE_1X
                )
            ) {
                primary.extraPortionItem?.id?.let {
                    // The primary's extra portion is added only when it stands alone; for example,
                    // a DOUBLE primary with one SINGLE secondary sends just the secondary's half
                    // portion.
                    if (secondaryEntrees.isEmpty()) {
                        mealContents.add(
                            AddEntreeContentBody(
                                menuItemId = it
                            )
                        )
                    }
                }
            }
            // The entree takes the primary's itemId and the whole combined content list.
            val mealEntree = AddEntreeBody(
                primary.itemId,
                mealContents
            )
            mealEntrees.add(mealEntree)
        }

        val sideItems = sides.map { sideItem ->
            AddMealItem(
                menuItemId = sideItem.id,
                quantity = sideItem.selectedQuantity.toInt()
            )
        }

        // A drink uses its first selected customization's id, falling back to its own id when none
        // is selected.
        val actualDrinks = drinks.map { drinkItem ->
            val selectedDrink = drinkItem.customizations.filter { it.isSelected }.map { it.id }.firstOrNull()
                ?: drinkItem.id

            AddMealItem(
                menuItemId = selectedDrink,
                quantity = drinkItem.selectedQuantity.toInt()
            )
        }

        val addMealBody = AddMealBody(
            mealName = this.mealName,
            entrees = mealEntrees.takeIf { it.isNotEmpty() },
            sides = sideItems.takeIf { it.isNotEmpty() },
            drinks = actualDrinks.takeIf { it.isNotEmpty() }
        )

        return AddMealBodyWrapper(addMealBody)
    }

    companion object {
        /**
         * Joins the content's name and its asCustomizationName with the given separator s.
         */
        fun joinDisplayNames(p: EntreeContentItem, s: String): String {
            return listOf(
                p.name,
                p.asCustomizationName
            ).joinToString(s)
        }
    }
}
