package com.bellavia

import com.bellavia.EntreeContentItem

/**
 * The meal builder's portion helpers on one item (a filling or a content item): whether it is
 * chosen, and the item with a whole, unsplit, split or given portion. They follow the filling and
 * content branches of Types.kt's hasQuantity, cloneWithoutFlags, toggleSplitSelection,
 * selectTarget, hasExtraSelection and findLatestEntry, which read the options as `options`.
 */
object MealItemPortions {
    /** Whether the item is chosen: its selection type is not UNSELECTED. */
    fun isContentItem(item: MenuItem2): Boolean = when (item) {
        is FillingItem -> item.selectionType != SelectionType.UNSELECTED
        is EntreeContentItem -> item.selectionType != SelectionType.UNSELECTED
        else -> false
    }

    /** The item back to its whole, unchosen portion: no option selected. */
    fun asWhole(item: MenuItem2): MenuItem2 = when (item) {
        is FillingItem -> item.copy(customizations = item.customizations.map { it.copy(isSelected = false) }, selectionType = SelectionType.UNSELECTED)
        is EntreeContentItem -> item.copy(customizations = item.customizations.map { it.copy(isSelected = false) }, selectionType = SelectionType.UNSELECTED)
        else -> item
    }

    /**
     * The item chosen whole. A filling selects its SINGLE options and deselects its DOUBLE ones, or
     * the reverse when its extra portion is selected; a content item selects every SINGLE option.
     */
    fun asUnsplit(item: MenuItem2): MenuItem2 = when (item) {
        is FillingItem -> {
            val hasExtra = isDoubleQuantity(item)
            val options = item.customizations.map { option ->
                when (option.selectionType) {
                    SelectionType.SINGLE -> option.copy(isSelected = !hasExtra)
                    SelectionType.DOUBLE -> option.copy(isSelected = hasExtra)
                    else -> option
                }
            }
            item.copy(customizations = options, selectionType = if (hasExtra) SelectionType.DOUBLE else SelectionType.SINGLE)
        }
        is EntreeContentItem -> item.copy(
            customizations = item.customizations.map { it.copy(isSelected = it.selectionType == SelectionType.SINGLE) },
            selectionType = SelectionType.SINGLE,
        )
        else -> item
    }

    /** The item chosen as one half of a split: SPLIT, with no whole-portion option selected. */
    fun asSplit(item: MenuItem2): MenuItem2 = when (item) {
        is FillingItem -> item.copy(customizations = item.customizations.map { it.copy(isSelected = false) }, selectionType = SelectionType.SPLIT)
        is EntreeContentItem -> item.copy(customizations = item.customizations.map { it.copy(isSelected = false) }, selectionType = SelectionType.SPLIT)
        else -> item
    }

    /**
     * The item with exactly the option [optionId] selected. A filling is SINGLE when the option is
     * its own id; a SPLIT filling with its extra portion selected becomes SINGLE_1X, and
     * one with the extra portion DOUBLE. A content item takes the chosen option's selection type.
     */
    fun withPortion(item: MenuItem2, optionId: String): MenuItem2 = when (item) {
        is FillingItem -> {
            val options = item.customizations.map { it.copy(isSelected = it.id == optionId) }
            val wasSplit = item.selectionType == SelectionType.SPLIT
            val hasTarget = options.any { it.id == item.id && it.isSelected }
            val hasExtraOption = options.any { it.id == item.extraPortionItem?.id && it.isSelected }
            val type = when {
                hasTarget -> SelectionType.SINGLE
                wasSplit && hasExtraOption -> SelectionType.SINGLE_1X
                hasExtraOption -> SelectionType.DOUBLE
                wasSplit -> SelectionType.SPLIT
                else -> SelectionType.SINGLE
            }
            item.copy(customizations = options, selectionType = type)
        }
        is EntreeContentItem -> {
            val options = item.customizations.map { it.copy(isSelected = it.id == optionId) }
            item.copy(customizations = options, selectionType = options.firstOrNull { it.isSelected }?.selectionType ?: SelectionType.SINGLE)
        }
        else -> item
    }

    /** Whether the filling may be halved: it allows splitting and has a half portion. */
    fun canSplit(filling: FillingItem): Boolean = filling.isSplitAllowed && filling.halfPortionItem != null

    /** Whether the filling's extra (double) portion is the selected option. */
    fun isDoubleQuantity(filling: FillingItem): Boolean =
        filling.customizations.any { it.id == filling.extraPortionItem?.id && it.isSelected }

    /** The item's selected option, if any. */
    fun findSelectedOption(item: MenuItem2): MenuItemOption? =
        item.customizations.filterIsInstance<MenuItemOption>().firstOrNull { it.isSelected }

    /** The filling as a chosen menu item, ready to be selected. */
    fun toMenuItem(filling: FillingItem): MenuItem2 = asUnsplit(filling)
}

/**
 * Whether a meal-builder item is chosen: a drink or a side once it has a quantity, a filling or a
 * content item once it is not UNSELECTED (as Types.kt's quantityOf counts them).
 */
fun MenuItem2.isSelected(): Boolean = when (this) {
    is DrinkMenuItem -> selectedQuantity > 0.0
    is OrderSide -> selectedQuantity > 0.0
    else -> MealItemPortions.isContentItem(this)
}
