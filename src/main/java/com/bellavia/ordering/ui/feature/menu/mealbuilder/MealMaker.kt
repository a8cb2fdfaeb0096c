/*
 * Tracks one meal being built from a menu. It holds one primary variation, any extra variations
 * split off as halves or extras, content selections grouped by content group name, and side and
 * drink selections grouped by item category. addItem and removeItem pick a private handler by item
 * type. Most variation and content handlers first ask a canAdd method for a result enum, then
 * change the selected, customization and quantity fields of the OrderLineItem and the selection
 * collections, and post tooltips through MenuBus. setDefaultVariation loads the content groups,
 * contents and customization limit that the content checks read, so it must run before contents
 * are added. selectMealItems and reconcileSelectedItems rebuild this state, and
 * getAddToBagSelection turns it into an AddEditMealRequest.
 */
package com.bellavia.ordering.ui.feature.menu.mealbuilder

import android.content.Context
import com.bellavia.ordering.R
import com.bellavia.ordering.model.event.menu.MenuBus
import com.bellavia.ordering.model.menu.mealbuilder.MealItemType
import com.bellavia.ordering.model.menu.mealbuilder.OrderLineItem
import com.bellavia.ordering.model.menu.menu.ContentGroup
import com.bellavia.ordering.model.menu.menu.ContentItem
import com.bellavia.ordering.model.menu.menu.VariationMenuItem
import com.bellavia.ordering.model.menu.metadata.MetaData
import com.bellavia.ordering.model.order.base.Meal
import com.bellavia.ordering.network.model.order.AddEditMealRequest
import com.bellavia.ordering.network.model.order.ContentRequest
import com.bellavia.ordering.network.model.order.EntreeRequest
import com.bellavia.ordering.network.model.order.MealItemRequest
import com.bellavia.ordering.util.MenuUtils
import java.util.Locale

/**
 * The instance keeps its selection state between calls. The lists and maps hold the same
 * OrderLineItem objects the caller passes in, so every flag, customization or quantity change made
 * here is visible in the caller's item lists too.
 */
class MealMaker(val context: Context) {
    /**
     * Running total of customization weight over zero-priced selected contents.
     * calculateCurrentCustomization rebuilds it from selectedContents, and it is compared against
     * maxCustomizations both before adding and when building drawer messages.
     */
    var currentCustomization: Double = 0.0
    /**
     * Once-per-instance flag: the filling coaching tooltip turns it off the first time it shows,
     * and nothing here turns it back on.
     */
    var showVariationCoaching: Boolean = true
    /**
     * Same once-per-instance rule as showVariationCoaching, for the tooltip shown when a content
     * with customizations is first added.
     */
    var showContentCoaching: Boolean = true

    /**
     * Variations selected besides the primary one. The add, remove and reconcile paths keep the
     * primary out of this list, so its size counts only the extra halves or extras.
     */
    var selectedVariants: MutableList<OrderLineItem> = mutableListOf()
    /**
     * Selected contents per content group name. Each list holds at most one entry per
     * OrderLineItem on the add path, and a NONE item replaces the whole list.
     */
    var selectedContents: MutableMap<String, MutableList<OrderLineItem>> = mutableMapOf()
    /**
     * Sides and drinks per item category. A key equal to "Drink", ignoring case, is sent as drinks
     * by getAddToBagSelection, and every other key is sent as meal items.
     */
    var selectedMenuItems: MutableMap<String, MutableList<OrderLineItem>> = mutableMapOf()

    /**
     * The filling the meal is built around. Its customization also carries the portion state: -3
     * for half, -4 for extra shared with another variation, and -5 for an extra of the primary
     * itself, as set in selectMealItems.
     */
    var primaryVariation: OrderLineItem? = null
    /**
     * Copied from the variation passed to setDefaultVariation and read by canAddContent,
     * setMessageForOrderItems, addNoneContentOptions and getMissingSelectionsMessage.
     */
    var contentGroupsForSelectedVariant: List<ContentGroup>? = null
    var contentsForSelectedVariant: List<ContentItem>? = null
    /**
     * Upper bound on currentCustomization, taken from the variation last passed to
     * setDefaultVariation.
     */
    var maxCustomizations: Double = 0.0

    /**
     * Entry point for a user selection. customization is the requested customization id for
     * contents, or the portion state for variations. override is forwarded to the variation and
     * content checks. Sides and drinks ignore both.
     */
    fun addItem(orderLineItem: OrderLineItem, customization: Int?, override: Boolean = false) {
        val item = orderLineItem.item

        when (item) {
            is VariationMenuItem -> {
                addUpdateVariant(orderLineItem, customization, override)
            }
            is ContentItem -> {
                addUpdateContent(orderLineItem, customization, override)
            }
            else -> {
                addMenuItem(orderLineItem)
            }
        }

        logMenuSelection()

    }

    /**
     * Removes a selection by the same type dispatch as addItem. Variation removal may promote
     * another variation to primary.
     */
    fun removeItem(orderLineItem: OrderLineItem) {
        val item = orderLineItem.item

        when (item) {
            is VariationMenuItem -> {
                removeVariant(orderLineItem)
            }
            is ContentItem -> {
                removeContentItem(orderLineItem)
            }
            else -> {
                removeMenuItem(orderLineItem)
            }
        }

        logMenuSelection()
    }

    /**
     * With setPrimary true, variantItem becomes the selected primary and, unless notifySelected is
     * false, MenuBus is told. With setPrimary false, the current primary is cleared rather than
     * variantItem. Either way the content groups, contents and maxCustomizations are reloaded from
     * variantItem. So clearing still leaves the limits of the item passed in.
     */
    fun setDefaultVariation(variantItem: OrderLineItem, setPrimary: Boolean, notifySelected: Boolean = true) {
        if (setPrimary) {
            primaryVariation = variantItem
            primaryVariation?.selected = true
            if (notifySelected) {
                MenuBus.primaryVariantSelected(variantItem)
            }
        } else {
            primaryVariation?.customization = null
            primaryVariation?.selected = false
            primaryVariation = null
        }

        // variantItem must wrap a VariationMenuItem; any other item type fails this cast with a
        // ClassCastException.
        contentGroupsForSelectedVariant = (variantItem.item as VariationMenuItem).contentGroups
        contentsForSelectedVariant = (variantItem.item as VariationMenuItem).contents
        maxCustomizations = (variantItem.item as VariationMenuItem).maxCustomizations
    }

    /**
     * Applies the decision from canAddVariant. Only the allow cases change state; the two cannot
     * cases post a tooltip, and any other result does nothing.
     */
    private fun addUpdateVariant(orderItem: OrderLineItem, customization: Int?, override: Boolean) {
        val addResultType = canAddVariant(orderItem, customization, override)

        when (addResultType) {
            CanAddVariationResultType.CanAddUpdateCustomization -> {
                // An item that is already the sole primary only gets its new customization; the
                // lists and flags stay as they are.
                orderItem.customization = customization
            }
            CanAddVariationResultType.CanAddDirectly,
            CanAddVariationResultType.CanAddReplace -> {
                // The old primary is unselected and its customization wiped before the new item
                // takes its place. selectedVariants is left untouched here, unlike
                // CanAddResetOther.
                primaryVariation?.customization = null
                primaryVariation?.selected = false
                orderItem.customization = customization
                setDefaultVariation(orderItem, true)

                // Display meal builder coaching message for extra filling
                if (showVariationCoaching && (orderItem.item as VariationMenuItem).extraPortionItem != null) {
                    showVariationCoaching = false
                    val message = context.getString(R.string.swipe_to_customize_filling_tooltip_message)
                    showBuilderMessage(message, orderItem, MealMakerMessageType.Tooltip, true)
                }
            }
            // Drops every extra variation and the primary's portion state, then makes orderItem
            // the only, full primary.
            CanAddVariationResultType.CanAddResetOther -> {
                primaryVariation?.customization = null
                primaryVariation?.selected = false

                selectedVariants.forEach { variant ->
                    variant.customization = null
                    variant.selected = false
                }

                selectedVariants.clear()
                orderItem.customization = customization
                setDefaultVariation(orderItem, true)
            }
            // Half split: the primary and every extra are marked -3. The same marking also covers
            // an orderItem that was already in the list.
            CanAddVariationResultType.CanAddSplitHalf -> {
                primaryVariation?.customization = -3
                primaryVariation?.selected = true

                // Stops the primary from entering selectedVariants and stops duplicates, so
                // selectedVariants.size stays a count of distinct extras.
                if (orderItem != primaryVariation && !selectedVariants.contains(orderItem)) {
                    orderItem.selected = true
                    selectedVariants.add(orderItem)
                }

                selectedVariants.forEach { variant ->
                    variant.customization = -3
                }
            }
            // Same as the half split, but every selected variation is marked -4.
            CanAddVariationResultType.CanAddSplitExtra -> {
                primaryVariation?.customization = -4
                primaryVariation?.selected = true

                if (orderItem != primaryVariation && !selectedVariants.contains(orderItem)) {
                    orderItem.selected = true
                    selectedVariants.add(orderItem)
                }

                selectedVariants.forEach { variant ->
                    variant.customization = -4
                }
            }
            // Mixed splittable case. The tooltip names the filling that cannot be split: the new
            // item if it is the non-splittable one, otherwise the current primary.
            CanAddVariationResultType.CannotAddHalfSize -> {
                var primaryItemName: String? = null
                val menuItem = orderItem.item as VariationMenuItem
                if (isNonSplittable(menuItem)) {
                    primaryItemName = menuItem.primaryFillingName
                }
                else {
                    // canAddVariant returns CannotAddHalfSize only while primaryVariation is
                    // non-null, so this cast has an item to work on.
                    val primaryVariation = primaryVariation?.item as VariationMenuItem
                    primaryItemName = primaryVariation.primaryFillingName
                }
                if (primaryItemName != null) {
                    val canAddMessage = context.getString(R.string.cant_go_halfsies, primaryItemName)
                    showBuilderMessage(canAddMessage, orderItem, MealMakerMessageType.Tooltip)
                }
            }
            CanAddVariationResultType.CannotAddReachedMax -> {
                val menuItem = orderItem.item as VariationMenuItem
                // The count in the message includes the primary. For example, maxHalfs 1.0 gives
                // 2.
                val canAddMessage = context.getString(R.string.max_variant_selected_message, (menuItem.maxHalfs.toInt() + 1 ))
                showBuilderMessage(canAddMessage, orderItem, MealMakerMessageType.Tooltip)
            }
            else -> {}
        }
    }

    /**
     * A variation counts as non-splittable only when it allows neither halves nor extras, for
     * example maxHalfs 0.0 and maxExtras 0.0. A variation with maxHalfs 0.0 but maxExtras 1.0 is
     * splittable.
     */
    private fun isNonSplittable(menuItem: VariationMenuItem): Boolean {
        return menuItem.maxHalfs == 0.0 && menuItem.maxExtras == 0.0
    }

    /**
     * Decides what selecting a variation means. An already selected item is either a customization
     * update of a lone primary or a split decision. With no primary, the item is added directly.
     * Otherwise the splittability of the current primary and the new item picks replace, split,
     * cannot-add or reached-max.
     */
    private fun canAddVariant(orderItem: OrderLineItem, customization: Int?, override: Boolean): CanAddVariationResultType {
        val newMenuItem = orderItem.item as VariationMenuItem
        val numberOfVariations = selectedVariants.size

        // if it's one we already have for a halfers, then we just update the customization
        if (orderItem.selected) {
            // Only a selected primary with no extras counts as a plain update. A selected extra,
            // or a primary that has extras, goes through checkSplit.
            if (numberOfVariations == 0 && orderItem == primaryVariation) {
                return CanAddVariationResultType.CanAddUpdateCustomization
            }
            else {
                return checkSplit(orderItem, override, customization)
            }
        } else {
            // this should handle when we decide to replace it
            if (primaryVariation != null) {
                // Limits come from the current primary, not the new item, when both are
                // splittable.
                val currentMenuItem = primaryVariation?.item as VariationMenuItem
                // if we have non halfsies we need to replace
                if (isNonSplittable(currentMenuItem) && isNonSplittable(newMenuItem)) {
                    return CanAddVariationResultType.CanAddReplace
                }
                else if (!isNonSplittable(currentMenuItem) && !isNonSplittable(newMenuItem)) {
                    // check to see if we have already hit max halfers/extras
                    if (currentMenuItem.maxHalfs > 0) {
                        // Worked limit: with maxHalfs 2.0 and two extras already selected, 2 < 2
                        // fails and CannotAddReachedMax is returned.
                        if (numberOfVariations < currentMenuItem.maxHalfs) {
                            return checkSplit(orderItem, override, customization)
                        }
                        else {
                            return CanAddVariationResultType.CannotAddReachedMax
                        }
                    } else {
                        // Both are splittable but the primary allows no halves, so the new item
                        // replaces the primary instead of splitting.
                        return CanAddVariationResultType.CanAddReplace
                    }
                } else {
                    // only one of the two variants is splittable
                    if (currentMenuItem.maxHalfs == 0.0 && newMenuItem.maxHalfs == 0.0) {
                        return CanAddVariationResultType.CanAddReplace
                    }
                    else {
                        return CanAddVariationResultType.CannotAddHalfSize
                    }
                }
            } else {
                return CanAddVariationResultType.CanAddDirectly
            }
        }
    }

    /**
     * Chooses between resetting, a half split and an extra split. Only customization 0 can lead to
     * a reset or a half. Any other value, including null, ends in CanAddSplitExtra.
     */
    private fun checkSplit(orderItem: OrderLineItem, override: Boolean, customization: Int?): MealMaker.CanAddVariationResultType {
        var isHalfAdd = false

        // Re-picking a selected item, or overriding, while the primary is selected and
        // customization is 0 asks for a full reset to this item. This check runs before the half
        // checks, so in that state a reset always wins over a half.
        if ((override || orderItem.selected) && (primaryVariation?.selected ?: false) && customization == 0) {
            return CanAddVariationResultType.CanAddResetOther
        }

        // An override with customization 0 is always a half, whatever the other selections hold.
        if (override && customization == 0) {
            isHalfAdd = true
        }
        else if (customization == 0){
            // Without override, customization 0 becomes a half only if some extra is already at 0,
            // or a different item is being added while the primary is at 0.
            val firstSelectedHalf = selectedVariants.firstOrNull { it.customization == 0 }
            if (firstSelectedHalf != null || (orderItem != primaryVariation && primaryVariation?.customization == 0)) {
                isHalfAdd = true
            }
        }

        if (isHalfAdd)
            return CanAddVariationResultType.CanAddSplitHalf
        else
            return CanAddVariationResultType.CanAddSplitExtra
    }

    /**
     * isExtra is read from the primary before anything changes. Removing the primary or another
     * variation therefore keeps the extra marking: the remaining primary ends at -5 if the old
     * primary was -4, and at 0 otherwise.
     */
    private fun removeVariant(orderItem: OrderLineItem) {
        val isExtra = (primaryVariation?.customization ?: 0) == -4

        // Removing the primary clears it and promotes the first extra. Through
        // setDefaultVariation, the content groups and limits then follow the promoted item. With
        // no extras left, the meal has no primary.
        if (orderItem == primaryVariation) {
            setDefaultVariation(orderItem, false)
            val firstNewPrimary = selectedVariants.firstOrNull()
            if (firstNewPrimary != null) {
                // if we have more splittables assign a new main var
                setDefaultVariation(firstNewPrimary, true)
                // The promoted item leaves selectedVariants so the primary never appears in both
                // places.
                selectedVariants.remove(firstNewPrimary)
            }
        }
        else {
            selectedVariants.remove(orderItem)
            orderItem.customization = null
            orderItem.selected = false
        }

        // Applies to whichever primary remains. For example, a primary at -4 with one extra, after
        // that extra is removed, ends at -5. With no primary left, nothing is written.
        if (isExtra) {
            // indicate to remove the extra filling from the visuals
            primaryVariation?.customization = -5
        }
        else {
            // indicate to remove half filling, don't do this if removing extra
            primaryVariation?.customization = 0
        }
    }

    /**
     * Applies canAddContent's decision to one content group, then writes the group list back and
     * reports the remaining customizations if the total changed. A content whose contentGroupName
     * is null is ignored completely.
     */
    private fun addUpdateContent(orderItem: OrderLineItem, customization: Int?, override: Boolean = false) {
        val contentItem = orderItem.item as ContentItem

        contentItem.contentGroupName?.let { contentGroupName ->
            val selectedContentsForMeal = selectedContents[contentGroupName]
            val contentGroup = if (selectedContentsForMeal.isNullOrEmpty()) mutableListOf() else selectedContentsForMeal

            val canAddResultType = canAddContent(orderItem, customization, override)

            when (canAddResultType) {
                CanAddContentResultType.CanAddDirectly -> {
                    orderItem.customization = customization
                    orderItem.selected = true
                    // Re-adding a selected item only refreshes its customization and flag and does
                    // not duplicate it.
                    if (!contentGroup.contains(orderItem)) {
                        contentGroup.add(orderItem)
                    }

                    // The content coaching tooltip shows once, for the first directly added
                    // content that offers customizations.
                    if (showContentCoaching && !(orderItem.item as ContentItem).customizations.isNullOrEmpty()) {
                        showContentCoaching = false
                        val message = context.getString(R.string.swipe_to_customize_tooltip_message)
                        showBuilderMessage(message, orderItem, MealMakerMessageType.Tooltip, true)
                    }
                }
                // Remove then add moves the item to the end of its group's list with the new
                // customization.
                CanAddContentResultType.CanAddReplaceOldItem -> {
                    contentGroup.remove(orderItem)
                    orderItem.customization = customization
                    orderItem.selected = true
                    contentGroup.add(orderItem)
                }
                // Every previous selection in the group is unselected, has its customization
                // cleared and its quantity set to 0. orderItem then becomes the group's only
                // selection.
                CanAddContentResultType.CanAddRemoveAll -> {
                    // we have a none selection and we are about to remove everything
                    // we are basically clearing the meal group
                    contentGroup.forEach {
                        it.customization = null
                        it.quantity = 0
                        it.selected = false
                    }

                    contentGroup.clear()

                    orderItem.customization = customization
                    orderItem.selected = true
                    contentGroup.add(orderItem)
                }
                // The customization passed in is ignored here. Every item in the group, the new
                // one included, is set to 0.
                CanAddContentResultType.CanAddNormalizeAll -> {
                    // we have one that is split and we are going to normalize rest
                    orderItem.selected = true
                    if (!contentGroup.contains(orderItem))
                        contentGroup.add(orderItem)

                    contentGroup.forEach {
                        it.customization = 0
                    }
                }
                // Every item in the group, the new one included, gets customization 4.
                // removeContentItem checks this value to undo the split.
                CanAddContentResultType.CanAddSplit -> {
                    orderItem.selected = true
                    if (!contentGroup.contains(orderItem))
                        contentGroup.add(orderItem)

                    contentGroup.forEach {
                        it.customization = 4
                    }
                }
                // The maximum was hit, so the tooltip reports zero customizations left.
                CanAddContentResultType.CannotAddMaxCustomizationReached -> {
                    val message = context.getString(R.string.x_customizations_left, 0)
                    showBuilderMessage(message, orderItem, MealMakerMessageType.Tooltip)
                }
                CanAddContentResultType.CannotAddMaxContentsReached -> {
                    // The tooltip shows only when the group is found among the primary's content
                    // groups. It states the group's maxQuantity and the lowercased section name.
                    val group = contentGroupsForSelectedVariant?.firstOrNull { it.contentGroupName == contentItem.contentGroupName }

                    group?.let {
                        val message = context.getString(R.string.max_content_selected_message, it.maxQuantity.toInt(), contentItem.sectionName?.lowercase(Locale.getDefault()))
                        showBuilderMessage(message, orderItem, MealMakerMessageType.Tooltip)
                    }
                }
                else -> {}
            }

            selectedContents[contentGroupName] = contentGroup

            // The remaining count is reported only when the total actually moved. For example,
            // with maxCustomizations 3 and a new total of 1, the tooltip receives 2.
            val oldCustomizationNumber = currentCustomization

            calculateCurrentCustomization()

            val updatedCustomizationNumber = currentCustomization
            if (oldCustomizationNumber != updatedCustomizationNumber) {
                val x = maxCustomizations - updatedCustomizationNumber
                val message = context.getString(R.string.x_customizations_left, x.toInt())
                showBuilderMessage(message, orderItem, MealMakerMessageType.Tooltip)
            }
        }
    }

    /**
     * Checks run in a fixed order. A NONE item clears the group, and priced items are added
     * without limits. Next come a re-selection with equal weight, the customization cap for items
     * without customizations, and then the group totals. canOverride decides whether the quantity
     * or the split rules apply.
     */
    private fun canAddContent(orderItem: OrderLineItem, customization: Int? = 0, canOverride: Boolean = false): CanAddContentResultType {
        if (orderItem.item !is ContentItem)
            return CanAddContentResultType.CannotAddGeneric

        val contentItem = orderItem.item as ContentItem

        // if it's a none, it will clear all of the selections
        if (contentItem.mealItemType == MealItemType.NONE)
            return CanAddContentResultType.CanAddRemoveAll
        else if (contentItem.unitPrice > 0)
            return CanAddContentResultType.CanAddDirectly

        // The weights of the requested customization. A customization id that is null or not found
        // counts as 0.0 for both.
        val countTowardsCustomization = contentItem.customizations?.firstOrNull { customization == it.id }?.countTowardsCustomizationMax ?: 0.0
        val countTowardsContent = contentItem.customizations?.firstOrNull { customization == it.id }?.countTowardsContentMax ?: 0.0

        // Weight of the customization the item currently holds. This lets a change between
        // customizations of equal weight skip every limit check.
        val currentlySelectedIndCount = contentItem.customizations?.firstOrNull { it.id == orderItem.customization }?.countTowardsCustomizationMax ?: 0.0

        // this means it's an updated customization and we dont need to do anything with amounts
        if (orderItem.selected && currentlySelectedIndCount == countTowardsCustomization) {
            return CanAddContentResultType.CanAddReplaceOldItem
        }

        // Items with no customizations but a positive base weight are refused once the running
        // total has reached the maximum.
        if (contentItem.customizations.isNullOrEmpty() && contentItem.countTowardsCustomizationMax > 0 && currentCustomization >= maxCustomizations ) {
            return CanAddContentResultType.CannotAddMaxCustomizationReached
        }

        // get corresponding section
        val group = contentGroupsForSelectedVariant?.firstOrNull { it.contentGroupName == contentItem.contentGroupName }
        var splittableCustomization = false

        var selectedContentsNormalized = false

        var selectedCountTowardsCustomization = 0.0
        var selectedIndCountTowardsContent = 0.0

        var totalQuantitySelectedInCurrentContentGroup = 0

        // sum up all the selections to account for any customization that change actual quantity
        val selectedContentsForMeal = selectedContents[contentItem.contentGroupName]
        if (!selectedContentsForMeal.isNullOrEmpty()) {
            // A pass over the group's current selections that notes any NONE entry, notes whether
            // any entry offers customization id 4, and adds up their customization weight, content
            // weight and entry count.
            selectedContentsForMeal.forEach { selectedContent ->
                val selectedContentItem = selectedContent.item as ContentItem
                if (selectedContentItem.mealItemType  == MealItemType.NONE) {
                    selectedContentsNormalized = true
                }

                if (!splittableCustomization)
                    splittableCustomization = selectedContentItem.customizations?.firstOrNull { it.id == 4 } != null

                selectedCountTowardsCustomization += selectedContentItem.customizations?.firstOrNull { it.id == selectedContent.customization }?.countTowardsCustomizationMax ?: 0.0
                // An entry's content weight is its base countTowardsContentMax plus that of its
                // current customization, so a customization that changes the portion counts toward
                // the group limit.
                selectedIndCountTowardsContent += selectedContentItem.countTowardsContentMax + (selectedContentItem.customizations?.firstOrNull { it.id == selectedContent.customization }?.countTowardsContentMax ?: 0.0)

                totalQuantitySelectedInCurrentContentGroup += 1
            }
        }

        if (canOverride) {
            if (group != null && group.maxQuantity > 0) {
                // The group's own customization weight is swapped for the new one. For example,
                // total 3, group share 1, new weight 1 and max 3 gives 3, which is not above 3, so
                // the check passes.
                if (currentCustomization - selectedCountTowardsCustomization + countTowardsCustomization > maxCustomizations) {
                    return CanAddContentResultType.CannotAddMaxCustomizationReached
                }

                // check to see if we're still within content quantities even with overriding
                val potentianNewSelectedContentGroupQuantity = selectedIndCountTowardsContent + countTowardsContent + contentItem.countTowardsContentMax
                if (potentianNewSelectedContentGroupQuantity <= group.maxQuantity) {
                    if (selectedContentsNormalized)
                        return CanAddContentResultType.CanAddRemoveAll
                    else
                        return CanAddContentResultType.CanAddDirectly
                }
                else if (group.maxQuantity == contentItem.countTowardsContentMax + countTowardsContent) {
                    // clear as our quantity is equal max quant
                    return CanAddContentResultType.CanAddRemoveAll
                }
                else if (totalQuantitySelectedInCurrentContentGroup < group.maxQuantity) {
                    // normalize as our max quant is under the group's quant
                    return CanAddContentResultType.CanAddNormalizeAll
                }
                else {
                    return CanAddContentResultType.CannotAddMaxContentsReached
                }
            }
            else {
                // no group quantity limit, we only care about max customizations

                if (currentCustomization + countTowardsCustomization + contentItem.countTowardsCustomizationMax <= maxCustomizations) {
                    return CanAddContentResultType.CanAddDirectly
                }
                else
                {
                    return CanAddContentResultType.CannotAddMaxCustomizationReached
                }
            }
        } else {
            // selecting a none means that we are clearing it all and selecting this one so no
            if (selectedContentsNormalized)
                return CanAddContentResultType.CanAddRemoveAll

            if (group != null) {
                // we have to keep selecting any standard items until we are past group max qantities
                val potentianNewSelectedContentGroupQuantity = selectedIndCountTowardsContent + contentItem.countTowardsContentMax
                if (potentianNewSelectedContentGroupQuantity <= group.maxQuantity) {
                    return CanAddContentResultType.CanAddDirectly
                }
                else
                {
                    // The split path is open only when the new item offers customization id 4 and
                    // the group already has selections.
                    val isSplittable = ((contentItem.customizations?.firstOrNull { it.id == 4 }) != null)

                    if (selectedContentsForMeal.isNullOrEmpty() || !isSplittable) {
                        // Same entry-count rule as the override branch. When the group is full,
                        // items with customizations are refused, and items without them replace
                        // the group.
                        if (totalQuantitySelectedInCurrentContentGroup < group.maxQuantity) {
                            // if we have customizations and available quantities we have to normalize
                            return CanAddContentResultType.CanAddNormalizeAll
                        }
                        else if ((contentItem.customizations?.size ?: 0) > 0) {
                            // the group is full and the item has customizations
                            return CanAddContentResultType.CannotAddMaxContentsReached
                        }
                        else {
                            // clear as our quantity is equal max quant
                            return CanAddContentResultType.CanAddRemoveAll
                        }
                    }
                    // A split is taken to cost one customization once the group's current share is
                    // removed. For example, total 2, group share 1 and max 2 gives 2 ≤ 2, so the
                    // split is allowed.
                    if (currentCustomization - selectedCountTowardsCustomization + 1 <= maxCustomizations) {
                        return CanAddContentResultType.CanAddSplit
                    }
                    else {
                        return CanAddContentResultType.CannotAddMaxCustomizationReached
                    }
                }
            }
            else {
                return CanAddContentResultType.CanAddDirectly
            }
        }
    }

    /**
     * Removes one content from its group and reports the changed customization count. Null group
     * names are ignored, like in addUpdateContent.
     */
    private fun removeContentItem(orderItem: OrderLineItem) {
        val contentItem = orderItem.item as ContentItem

        contentItem.contentGroupName?.let { contentGroupName ->
            val selectedContentsForMeal = selectedContents[contentGroupName]

            if (!selectedContentsForMeal.isNullOrEmpty()) {
                selectedContentsForMeal.remove(orderItem)

                // if we remove one and we have a split it means normalize
                if (orderItem.customization == 4) {
                    selectedContentsForMeal.forEach {
                        it.customization = 0
                    }
                }

                // The selected flag and customization are reset only when the group had
                // selections. The customization total is recomputed either way.
                orderItem.selected = false
                orderItem.customization = null
            }

            val oldCustomizationNumber = currentCustomization
            calculateCurrentCustomization()

            val updatedCustomizationNumber = currentCustomization
            if (oldCustomizationNumber != updatedCustomizationNumber) {
                val x = maxCustomizations - updatedCustomizationNumber
                val message = context.getString(R.string.x_customizations_left, x.toInt())
                showBuilderMessage(message, orderItem, MealMakerMessageType.Tooltip)
            }
        }
    }

    /**
     * Rebuilds the total from scratch so repeated calls cannot drift. For example, a zero-priced
     * item with base weight 1.0 and a chosen customization of weight 0.5 adds 1.5. Priced contents
     * never count, matching the early return for priced items in canAddContent.
     */
    private fun calculateCurrentCustomization() {
        currentCustomization = 0.0

        selectedContents.forEach { (_, selections) ->
            selections.forEach { content ->
                val item = content.item as ContentItem
                if (item.unitPrice == 0.0) {
                    currentCustomization += (item.customizations?.firstOrNull { it.id == content.customization }?.countTowardsCustomizationMax ?: 0.0) + item.countTowardsCustomizationMax
                }
            }
        }
    }

    /**
     * Sides and drinks have no limits: the item is marked selected and added once to its category
     * list. Items without a category are ignored.
     */
    private fun addMenuItem(orderItem: OrderLineItem) {
        // Process side/drink items individual item level
        orderItem.item.itemCategory?.let { itemCategory ->
            val selectedItemsForMeal = selectedMenuItems[itemCategory]

            val currentMenuItemSelections = if (selectedItemsForMeal.isNullOrEmpty()) mutableListOf() else selectedItemsForMeal

            orderItem.selected = true
            if (!currentMenuItemSelections.contains(orderItem)) {
                currentMenuItemSelections.add(orderItem)
            }

            selectedMenuItems[itemCategory] = currentMenuItemSelections
        }
    }

    /**
     * Clears the flags even when the item was not in the category list. Items without a category
     * are left untouched.
     */
    private fun removeMenuItem(orderItem: OrderLineItem) {
        // Process side/drink items individual item level
        orderItem.item.itemCategory?.let { itemCategory ->
            val selectedItemsForMeal = selectedMenuItems[itemCategory]

            if (!selectedItemsForMeal.isNullOrEmpty()) {
                selectedItemsForMeal.remove(orderItem)
            }

            orderItem.selected = false
            orderItem.customization = null
        }
    }

    /**
     * Recomputes drawerMessage for every item passed in, always clearing it first. So a message
     * only stays while the condition that produced it still holds.
     */
    fun setMessageForOrderItems(items: List<OrderLineItem>) {
        items.forEach { orderItem ->
            val menuItem = orderItem.item
            orderItem.drawerMessage = null

            if (orderItem.selected) {
                if (menuItem is VariationMenuItem) {
                    // A variation whose default content has customizations points the user to that
                    // content, whether or not it is selected.
                    val defaultContent = menuItem.contents?.firstOrNull { it.defaultContent }
                    if (!defaultContent?.customizations.isNullOrEmpty()) {
                        orderItem.drawerMessage = context.getString(R.string.customized_content_below, defaultContent?.itemName)
                    }
                }
                else if (menuItem.unitPrice == 0.0 && menuItem is ContentItem) {
                    // A selected zero-priced content still at customization 0 warns that no
                    // customizations are left once the cap is reached.
                    if (!menuItem.customizations.isNullOrEmpty() && orderItem.customization == 0 && currentCustomization >= maxCustomizations) {
                        orderItem.drawerMessage = context.getString(R.string.x_customizations_left, 0)
                    }
                }
            }
            else {
                // Unselected items get a message that explains why picking them may be refused or
                // may change other picks.
                val numberOfSelectedVariants = selectedVariants.size

                if (menuItem is VariationMenuItem) {
                    val defaultContent = menuItem.contents?.firstOrNull { it.defaultContent }
                    if (!defaultContent?.customizations.isNullOrEmpty()) {
                        orderItem.drawerMessage = context.getString(R.string.customized_content_below, defaultContent?.itemName)
                    }
                    else if (menuItem.maxExtras > 0 && numberOfSelectedVariants > 0 && numberOfSelectedVariants == ((primaryVariation?.item as? VariationMenuItem)?.maxHalfs?.toInt() ?: 0)) {
                        orderItem.drawerMessage = context.getString(R.string.max_variant_selected_message, (menuItem.maxHalfs.toInt() + 1))
                    }
                    else if (primaryVariation != null && isNonSplittable(primaryVariation?.item as VariationMenuItem) && !isNonSplittable(menuItem)) {
                        // if we need to swap the main variant due to being non splittable
                        if (!menuItem.customizations.isNullOrEmpty()) {
                            orderItem.drawerMessage = context.getString(R.string.cant_go_halfsies, (primaryVariation?.item as VariationMenuItem).primaryFillingName)
                        }
                    }
                }
                else if (menuItem is ContentItem && !(menuItem.unitPrice > 0.0)) {
                    if (!menuItem.customizations.isNullOrEmpty() && currentCustomization >= maxCustomizations) {
                        orderItem.drawerMessage = context.getString(R.string.x_customizations_left, 0)
                    }
                    else {
                        // Counts the group's current non-NONE selections and notes whether any of
                        // them offers customization id 4. With no matching group, maxQuantity
                        // stays 0 and no message is set.
                        val contentGroup = contentGroupsForSelectedVariant?.firstOrNull { it.contentGroupName == menuItem.contentGroupName }
                        var maxQuantity = 0.0
                        var canSplit = false
                        var selectedQuantity = 0

                        if (contentGroup != null) {
                            maxQuantity = contentGroup.maxQuantity
                            val selectedContentsForMeal = selectedContents[menuItem.contentGroupName]
                            if (selectedContentsForMeal != null) {
                                selectedContentsForMeal.forEach { content ->
                                    val selectedMenuItem = content.item as ContentItem
                                    if (content.item.mealItemType != MealItemType.NONE) {
                                        if (!canSplit) {
                                            canSplit = (selectedMenuItem.customizations?.firstOrNull { it.id == 4 }) != null
                                        }
                                        selectedQuantity += 1
                                    }
                                }
                            }
                        }

                        // need to check if it's splittable, this would happen after we have hit the max number
                        // if we can split it doesn't matter
                        if (maxQuantity > 0 && selectedQuantity >= maxQuantity && !canSplit && !menuItem.customizations.isNullOrEmpty()) {
                            orderItem.drawerMessage = context.getString(R.string.max_content_selected_message, (maxQuantity.toInt()), (menuItem.sectionName?.lowercase(Locale.getDefault())))
                        }
                    }
                }
            }
        }
    }

    /**
     * Selects the primary's default contents among the given items. It reads
     * contentsForSelectedVariant, so setDefaultVariation must run first. Each match goes through
     * addUpdateContent with the item's current customization, so the usual limits and tooltips
     * apply.
     */
    fun setDefaultSelections(items: List<OrderLineItem>) {
        val defaultContents = contentsForSelectedVariant?.filter { it.defaultContent }
        val contentOrderLineItems = items.filter { it.item is ContentItem }

        defaultContents?.forEach { defaultContent ->
            contentOrderLineItems
                .forEach { contentOrderLineItem ->
                    val content = contentOrderLineItem.item as ContentItem
                    if (content.itemId == defaultContent.itemId) {
                        addUpdateContent(contentOrderLineItem, contentOrderLineItem.customization)
                    }
                }
        }
    }

    /**
     * Rebuilds all selection state from a saved Meal. The entree becomes the primary, and entree
     * contents become either portion markings on variations or content selections. Empty groups
     * with a NONE option get it selected, and sides and drinks are added. The collected lists then
     * replace the current ones, and the total is recomputed.
     */
    fun selectMealItems(
        menuItems: List<OrderLineItem>,
        selectedMeal: Meal,
        isDelivery: Boolean,
        menu: com.bellavia.ordering.model.menu.menu.Menu,
        metaData: MetaData
    ) {
        // Built separately and swapped in at the end. The old collections are replaced without
        // their items being unselected.
        val newSelectedVariations: MutableList<OrderLineItem> = mutableListOf()
        val newSelectedContents: MutableMap<String, MutableList<OrderLineItem>> = mutableMapOf()
        val newSelectedMenuItems: MutableMap<String, MutableList<OrderLineItem>> = mutableMapOf()

        selectedMeal.entree?.let { entree ->
            val entreeOli = menuItems.firstOrNull {
                it.item is VariationMenuItem && entree.menuItemId == it.item.itemId
            }

            entreeOli?.let { mainVariant ->
                mainVariant.customization = 0
                setDefaultVariation(mainVariant, true, false)
            }

            // gets the extra and half portion contents for the entree
            val allContents = menu.entrees?.firstOrNull {  it.itemId == entree.menuItemId }
                ?.contents
                ?.filter {
                    it.itemType == "ExtraPortion" || it.itemType == "HalfPortion"
                }

            entree.entreeContents?.forEach { content ->
                val menuItem = menuItems.firstOrNull { it.item.itemId == content.menuItemId }

                // if no menu item it a replacement or an extra
                if (menuItem == null) {
                    if (allContents == null) return@forEach

                    val contentItem = allContents.firstOrNull { it.itemId == content.menuItemId }

                    if (contentItem != null) {
                        val pricingItemId: String? = contentItem.pricingReferenceItemId

                        if (pricingItemId == null) return@forEach

                        // if the pricing reference is the primary variation
                        if (primaryVariation != null && (pricingItemId == primaryVariation?.item?.itemId)) {
                            when (contentItem.itemType) {
                                "ExtraPortion" -> primaryVariation?.customization = -5
                                "HalfPortion" -> primaryVariation?.customization = -3
                                else -> primaryVariation?.customization = 0
                            }

                            return@forEach
                        }

                        // A portion priced against another variation makes that variation a
                        // selected extra. The same -4 or -3 marking is applied to it and to the
                        // primary.
                        val pricingReferenceMenuItem = menuItems.firstOrNull { it.item.itemId == pricingItemId }

                        if (pricingReferenceMenuItem != null) {
                            when (contentItem.itemType) {
                                "ExtraPortion" -> {
                                    primaryVariation?.customization = -4
                                    pricingReferenceMenuItem.customization = -4
                                }
                                "HalfPortion"-> {
                                    primaryVariation?.customization = -3
                                    pricingReferenceMenuItem.customization = -3
                                }
                                else -> pricingReferenceMenuItem.customization = 0
                            }

                            pricingReferenceMenuItem.selected = true
                            // A missing saved quantity becomes 0 here, while contents, sides and
                            // drinks below fall back to 1.
                            pricingReferenceMenuItem.quantity = content.quantity ?: 0
                            newSelectedVariations.add(pricingReferenceMenuItem)
                        }
                    }
                } else {
                    // Items that are not contents, or have no group name, are skipped. Entries are
                    // appended without a duplicate check.
                    val contentItem = menuItem.item as? ContentItem
                    contentItem?.contentGroupName?.let { contentGroupName ->
                        val selectedContentsForMeal = newSelectedContents[contentGroupName]
                        val currentContentSelections = if (selectedContentsForMeal.isNullOrEmpty()) mutableListOf()
                            else selectedContentsForMeal

                        menuItem.customization = content.customizationId
                        menuItem.quantity = content.quantity ?: 1
                        menuItem.selected = true
                        currentContentSelections.add(menuItem)

                        newSelectedContents[contentGroupName] = currentContentSelections
                    }
                }
            }
        }

        // Must run after entree contents are collected so that only groups left empty receive
        // their NONE option.
        addNoneContentOptions(menuItems, newSelectedContents, metaData)

        // Sides and drinks share newSelectedMenuItems, grouped by category. Saved items missing
        // from menuItems or without a category are dropped.
        selectedMeal.mealSides?.forEach { side ->
            val menuItem = menuItems.firstOrNull { it.item.itemId == side.menuItemId }

            menuItem?.let {
                menuItem.item.itemCategory?.let { itemCategory ->
                    val selectedItemsForMeal = newSelectedMenuItems[itemCategory]

                    val currentMenuItemSelections = if (selectedItemsForMeal.isNullOrEmpty()) mutableListOf() else selectedItemsForMeal

                    menuItem.quantity = side.quantity ?: 1
                    menuItem.selected = true
                    currentMenuItemSelections.add(menuItem)

                    newSelectedMenuItems[itemCategory] = currentMenuItemSelections
                }
            }
        }

        selectedMeal.mealDrinks?.forEach { drink ->
            val menuItem = menuItems.firstOrNull { it.item.itemId == drink.menuItemId }

            menuItem?.let {
                menuItem.item.itemCategory?.let { itemCategory ->
                    val selectedItemsForMeal = newSelectedMenuItems[itemCategory]

                    val currentMenuItemSelections = if (selectedItemsForMeal.isNullOrEmpty()) mutableListOf() else selectedItemsForMeal

                    menuItem.quantity = drink.quantity ?: 1
                    menuItem.selected = true
                    currentMenuItemSelections.add(menuItem)

                    newSelectedMenuItems[itemCategory] = currentMenuItemSelections
                }
            }
        }

        // Only the selection collections are replaced here. primaryVariation was already set above
        // through setDefaultVariation.
        selectedVariants = newSelectedVariations
        selectedContents = newSelectedContents
        selectedMenuItems = newSelectedMenuItems

        calculateCurrentCustomization()
    }

    /**
     * For each of the primary's content groups that the metadata marks as having a select-none
     * option and that has nothing selected, picks the first NONE content of that group from
     * menuItems. A group without a name is looked up under the empty string.
     */
    private fun addNoneContentOptions(
        menuItems: List<OrderLineItem>,
        newContents: MutableMap<String, MutableList<OrderLineItem>>,
        metaData: MetaData
    ) {
        contentGroupsForSelectedVariant?.map { it.contentGroupName ?: "" }?.forEach { contentGroupName ->
            val hasNoneOption = metaData.itemSections?.get(contentGroupName)?.hasSelectNoneOption ?: false
            if (hasNoneOption) {
                val contentGroup = newContents.get(contentGroupName)
                if (contentGroup.isNullOrEmpty()) {
                    val noneContent = menuItems.firstOrNull { orderItem ->
                        (orderItem.item as? ContentItem)?.let { content ->
                            content.contentGroupName == contentGroupName && content.mealItemType == MealItemType.NONE
                        } ?: false
                    }

                    if (noneContent != null) {
                        noneContent.selected = true
                        newContents.set(contentGroupName, mutableListOf(noneContent))
                    }
                }
            }
        }
    }

    // carries the current selections over to the given items and drops selections that are no longer available
    fun reconcileSelectedItems(menuItems: List<OrderLineItem>, isRefresh: Boolean = false) {
        // Stays null when the current primary is not among menuItems. That case triggers the
        // refresh reset below.
        var primaryVariant: OrderLineItem? = null
        val newSelectedVariations: MutableList<OrderLineItem> = mutableListOf()
        val newSelectedContents: MutableMap<String, MutableList<OrderLineItem>> = mutableMapOf()
        val newSelectedMenuItems: MutableMap<String, MutableList<OrderLineItem>> = mutableMapOf()
        val unavailableItems: MutableList<OrderLineItem> = mutableListOf()

        menuItems.forEach { menuItem ->
            val orderLineItem = menuItem.item
            // Variations are matched only while a primary exists, against either the primary or an
            // extra by item id. Quantity and customization are copied onto the new item.
            if (primaryVariation != null && orderLineItem is VariationMenuItem) {
                if (orderLineItem.itemId == primaryVariation?.item?.itemId) {
                    menuItem.customization = primaryVariation?.customization
                    menuItem.quantity = primaryVariation?.quantity ?: 0
                    menuItem.selected = true
                    primaryVariant = menuItem
                }
                else {
                    selectedVariants.firstOrNull { it.item.itemId == orderLineItem.itemId }?.let { selection ->
                        menuItem.customization = selection.customization
                        menuItem.quantity = selection.quantity
                        menuItem.selected = true
                        newSelectedVariations.add(menuItem)
                    }
                }
            }
            else if (selectedContents.isNotEmpty() && orderLineItem is ContentItem) {
                // multiple selections, iterate all
                selectedContents.forEach { contentGroup ->
                    val contentGroupName = contentGroup.key
                    contentGroup.value.forEach { select ->
                        if (select.item.itemId == orderLineItem.itemId && orderLineItem.contentGroupName == contentGroupName) {
                            val selections: MutableList<OrderLineItem> = newSelectedContents[contentGroupName] ?: mutableListOf()

                            menuItem.customization = select.customization
                            menuItem.quantity = select.quantity
                            menuItem.selected = true
                            selections.add(menuItem)

                            newSelectedContents[contentGroupName] = selections
                        }
                    }
                }
            }
            else if (selectedMenuItems.isNotEmpty()) {
                selectedMenuItems.forEach { selectedMenuItem ->
                    val category = selectedMenuItem.key
                    selectedMenuItem.value.forEach { sideDrink ->
                        if (sideDrink.item.itemId == orderLineItem.itemId) {
                            val selections: MutableList<OrderLineItem> = newSelectedMenuItems[category] ?: mutableListOf()

                            menuItem.customization = sideDrink.customization
                            menuItem.quantity = sideDrink.quantity
                            menuItem.selected = true
                            selections.add(menuItem)

                            newSelectedMenuItems[category] = selections
                        }
                    }
                }
            }
        }

        // These checks read the old primaryVariation, selectedVariants and selection maps, so they
        // must run before the maps are swapped and before the new primary is set.
        if (isRefresh) {
            unavailableItems.addAll(checkFillingAvailability(menuItems))
            unavailableItems.addAll(compareSelectionMaps(newSelectedContents, selectedContents))
            unavailableItems.addAll(compareSelectionMaps(newSelectedMenuItems, selectedMenuItems))
        }

        // The new primary is set without a MenuBus event. This also reloads the content groups and
        // limits from the new item.
        if (primaryVariant != null) {
            setDefaultVariation(primaryVariant!!, true, false)
        }

        selectedVariants = newSelectedVariations
        selectedContents = newSelectedContents
        selectedMenuItems = newSelectedMenuItems

        calculateCurrentCustomization()

        // On refresh, losing the primary or any selection resets the whole meal and posts an
        // unavailable event instead of keeping a partial meal. Outside refresh, missing items are
        // dropped silently.
        if (isRefresh && ((primaryVariant == null && primaryVariation != null) || unavailableItems.isNotEmpty())) {
            // update meal if any selection is not available or it not longer have the primary variation anymore have to reset
            clearSelections()
            MenuBus.selectedContentUnavailable()
        }
    }

    fun getAddToBagSelection(menuData: com.bellavia.ordering.model.menu.menu.Menu?, metaData: MetaData?, mealName: String?): AddEditMealRequest {
        val entreeRequest: List<EntreeRequest>?
        val mealItems = mutableListOf<MealItemRequest>()
        val drinks = mutableListOf<MealItemRequest>()
        val contentRequests = mutableListOf<ContentRequest>()

        // With extras present, each extra contributes either its half or extra portion item, or
        // itself as a content with customization 0. The primary's own portion is added only when
        // there are no extras.
        if (selectedVariants.size > 0) {
            selectedVariants.forEach { variant ->
                // we don't want to bring along the main var
                if (variant != primaryVariation && variant.item is VariationMenuItem) {
                    if (variant.customization != null && variant.customization != 0) {
                        addHalfOrExtraPortion(variant.customization ?: 0, variant.item as VariationMenuItem, contentRequests)
                    }
                    else {
                        // add halfs
                        contentRequests.add(ContentRequest(variant.item.itemId, 1, 0))
                    }
                }
            }
        }
        else if (primaryVariation != null && primaryVariation?.selected == true){
            // add in case we have any extra fillings
            addHalfOrExtraPortion(primaryVariation?.customization, primaryVariation?.item as VariationMenuItem, contentRequests)
        }

        // Each non-NONE content is sent with quantity 1 and its customization, or 0 when none is
        // set.
        selectedContents.forEach { (_, selections)  ->
            selections.forEach { content ->
                // we don't need to add anything if it's the none
                if (content.item.mealItemType == MealItemType.NONE) {
                    // no payload just a choice
                }
                else {
                    var itemCustomization = 0
                    if (content.customization != null) {
                        itemCustomization = content.customization!!
                    }
                    contentRequests.add(ContentRequest(content.item.itemId, 1, itemCustomization))
                }
            }
        }

        // Without a primary, no entree is sent, and the collected content requests are dropped
        // with it.
        if (primaryVariation != null) {
            entreeRequest = listOf(EntreeRequest(primaryVariation!!.item.itemId, 1, false, contentRequests))
        }
        else {
            entreeRequest = null
        }

        selectedMenuItems.forEach { (key, selections)  ->
            selections.forEach {
                if (key.equals("Drink", true))
                {
                    drinks.add(MealItemRequest(it.item.itemId, it.quantity, false))
                }
                else {
                    mealItems.add(MealItemRequest(it.item.itemId, it.quantity, false))
                }
            }
        }

        // Entrees are ordered by MenuUtils.sortEntrees before the request is built.
        return AddEditMealRequest(mealName, MenuUtils.sortEntrees(menuData, metaData, entreeRequest), mealItems, drinks)
    }

    /**
     * Unselects and forgets every selection and resets the customization total. Content groups,
     * contents and maxCustomizations are kept. The primary keeps its customization value, and
     * content quantities are not reset, unlike side and drink quantities.
     */
    fun clearSelections() {
        primaryVariation?.selected = false
        primaryVariation = null

        selectedMenuItems.forEach { (_, menuItems) ->
            menuItems.forEach { item ->
                item.selected = false
                item.quantity = 0
            }
        }

        selectedMenuItems.clear()

        selectedContents.forEach { (_, selections)  ->
            selections.forEach { select ->
                select.selected = false
                select.customization = null
            }
        }

        selectedContents.clear()
        currentCustomization = 0.0

        selectedVariants.forEach { variant ->
            variant.selected = false
            variant.customization = null
        }

        selectedVariants.clear()
    }

    /**
     * Returns null when the meal is complete. Without content groups, at least one side or drink
     * is required. Otherwise it lists "Filling" when there is no primary plus every empty group,
     * replaces names with their metadata alias when one exists, and builds a plural string over
     * the lowercased list. For example, two missing groups A and B give quantity 2 with "a, b".
     */
    fun getMissingSelectionsMessage(context: Context, metaData: MetaData): String? {
        if (contentGroupsForSelectedVariant.isNullOrEmpty()) {
            val hasAnySide = selectedMenuItems.values.flatten().isNotEmpty()
            if (!hasAnySide) {
                return context.getString(R.string.please_make_a_selection)
            }
            return null
        }
        else {
            val missingMakferSelection = mutableListOf<String>()

            if (primaryVariation == null) {
                missingMakferSelection.add("Filling")
            }

            contentGroupsForSelectedVariant?.filter { selectedContents[it.contentGroupName].isNullOrEmpty() }?.forEach {
                // Group names are asserted non-null here, so a group without a name throws.
                missingMakferSelection.add(it.contentGroupName!!)
            }

            if (!missingMakferSelection.isNullOrEmpty()) {
                // make a string listing all the things that are missing
                val missingSelections = StringBuilder()
                missingMakferSelection.forEachIndexed { index, entry ->
                    var makferMissingScreenTitle = entry
                    val contentGroup = metaData.itemSections?.get(makferMissingScreenTitle)
                    if (contentGroup?.alias != null) {
                        makferMissingScreenTitle = contentGroup.alias!!
                    }

                    missingSelections.append(makferMissingScreenTitle)
                    if (index != missingMakferSelection.size - 1) {
                        missingSelections.append(", ")
                    }
                }

                var missingMessage = context.resources.getQuantityString(
                    R.plurals.make_selection,
                    missingMakferSelection.size,
                    missingSelections.toString().lowercase(Locale.getDefault())
                )

                return missingMessage
            }
            else {
                return null
            }
        }
    }

    /**
     * Outcomes of canAddVariant. CannotAddGeneric is never produced by the checks in this class.
     */
    enum class CanAddVariationResultType {
        CanAddDirectly,
        CanAddReplace,
        CanAddResetOther,
        CanAddSplitExtra,
        CanAddSplitHalf,
        CanAddUpdateCustomization,
        CannotAddReachedMax,
        CannotAddHalfSize,
        CannotAddGeneric
    }

    /**
     * Outcomes of canAddContent. CannotAddGeneric is returned only for items that are not
     * contents.
     */
    enum class CanAddContentResultType {
        CanAddDirectly,
        CanAddReplaceOldItem,
        CanAddRemoveAll,
        CanAddSplit,
        CanAddNormalizeAll,
        CannotAddMaxCustomizationReached,
        CannotAddMaxContentsReached,
        CannotAddGeneric
    }

    /**
     * Maps portion state to a request. -3 adds the half portion item, -4 and -5 add the extra
     * portion item, and each is sent with quantity 1 and customization 0. Any other value, or a
     * missing portion item, adds nothing.
     */
    private fun addHalfOrExtraPortion(customization: Int?, menuItem: VariationMenuItem, contents: MutableList<ContentRequest>) {
        // add any extra or half
        when (customization) {
            -3 -> {
                val halfPortionItem = menuItem.halfPortionItem
                halfPortionItem?.let {
                    contents.add(ContentRequest(it.itemId, 1, 0))
                }
            }
            -4, -5 -> {
                val extraPortionItem = menuItem.extraPortionItem
                extraPortionItem?.let {
                    contents.add(ContentRequest(it.itemId, 1, 0))
                }
            }
        }
    }

    /**
     * Kind of message handed to MenuBus. Only Tooltip is used in this class.
     */
    enum class MealMakerMessageType {
        Tooltip,
        Toast
    }

    /**
     * Every message goes through MenuBus.mealMakerResult. animate is true only for the two
     * coaching tooltips.
     */
    private fun showBuilderMessage(message: String, orderItem: OrderLineItem, type: MealMakerMessageType, animate: Boolean = false) {
        MenuBus.mealMakerResult(message, orderItem, type, animate)
    }

    /**
     * Returns the selections in map2, the old one, that have no counterpart in map1, the new one.
     * A whole missing key counts all its selections as unavailable.
     */
    private fun compareSelectionMaps(map1: Map<String, MutableList<OrderLineItem>>, map2: Map<String, MutableList<OrderLineItem>>): List<OrderLineItem> {
        val unavailableItems: MutableList<OrderLineItem> = mutableListOf()
        map2.forEach { (key, selections) ->
            val newSelections = map1[key]
            if (newSelections == null) {
                unavailableItems.addAll(selections)
            }
            else {
                unavailableItems.addAll(compareSelectionLists(newSelections, selections))
            }
        }

        return unavailableItems
    }

    /**
     * Matching is by item id only, so a selection counts as available if any item in list1 shares
     * its id.
     */
    private fun compareSelectionLists(list1: List<OrderLineItem>, list2: List<OrderLineItem>): List<OrderLineItem> {
        val unavailableItems: MutableList<OrderLineItem> = mutableListOf()
        list2.forEach { selection ->
            val match = list1.firstOrNull { it.item.itemId == selection.item.itemId }
            if (match == null) {
                unavailableItems.add(selection)
            }
        }

        return unavailableItems
    }

    /**
     * Checks portion selections against the refreshed primary's contents. A half on a non-primary
     * variation needs a HalfPortion content priced against it. Any -4 or -5 selection, primary
     * included, needs a matching ExtraPortion content. Nothing is checked when the primary is not
     * in menuItems or has no contents.
     */
    private fun checkFillingAvailability(menuItems: List<OrderLineItem>): List<OrderLineItem> {
        val invalidSelections: MutableList<OrderLineItem> = mutableListOf()
        val menuItem = menuItems.firstOrNull { it.item.itemId == primaryVariation?.item?.itemId }?.item
        if (menuItem is VariationMenuItem && menuItem.contents != null) {
            val selectedFillings: MutableList<OrderLineItem> = mutableListOf()
            selectedFillings.addAll(selectedVariants)

            if (primaryVariation != null) {
                selectedFillings.add(primaryVariation!!)
            }

            selectedFillings.forEach { oli ->
                if (oli.customization == -3) {
                    // half portion
                    if (oli.item.itemId != primaryVariation?.item?.itemId) {
                        // we have a half, see if new variant has that half available
                        menuItem.contents?.firstOrNull { oli.item.itemId == it.pricingReferenceItemId && it.itemType == "HalfPortion"} ?: run {
                            invalidSelections.add(oli)
                        }
                    }
                }
                else if (oli.customization == -5 || oli.customization == -4) {
                    // might have an extra on main variant or selected variant check whats available
                    menuItem.contents?.firstOrNull { oli.item.itemId == it.pricingReferenceItemId && it.itemType == "ExtraPortion" } ?: run {
                        invalidSelections.add(oli)
                    }
                }
            }
        }

        return invalidSelections
    }

    private fun logMenuSelection() {

    }
}
