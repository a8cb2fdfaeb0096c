/*
 * Packs many one-argument callbacks into one function object: the constructor fixes a list of
 * items and a case number, and each invoke casts its argument to the type that case expects and
 * folds the list into it. Most cases return a copy of a state object with the list, or a value
 * derived from it, put in one field. Others hand the list to a lazy list scope or a navigation
 * scope and return Unit. The largest case, 9, rebuilds a meal-builder filling state so its menu
 * items agree with either the canonical content or the pre-selected content, depending on whether
 * the first load was processed. Case 15 is the one place that writes into the list's elements.
 */
package com.bellavia

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.mealbuilder.model.PreSelectedContent
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryState
import com.bellavia.NavigationBuilder as NavigationScope

/**
 * Both captured values are fixed at construction and never reassigned; caseIndex picks the branch
 * of invoke, and any number not listed, negative ones included, falls to the flags branch at the
 * end.
 */
class ListBoundFunction(val items: List<Any?>, val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Builds the rewards-exchange variant: rewardOffers become items and caseIndex is fixed at 0,
     * so invoking the result refreshes a RewardsExchangeState2.
     */
    constructor(viewModel: ConsolidatedRewardsExchangeViewModel, rewardOffers: List<Any?>) :
            this(rewardOffers, 0)

    /**
     * Every branch starts by casting subject with as, so a subject of the wrong type for caseIndex
     * throws ClassCastException instead of returning; callers get Any back and must cast the
     * result to the type they passed in.
     */
    override fun invoke(subject: Any?): Any {
        return when (caseIndex) {
            0 -> {
                subject as RewardsExchangeState2
                // The filter is taken from the state's current selectedFilter but applied to the
                // new list, so the filtered view matches the offers just loaded, not the old ones.
                val filteredOffers =
                    ConsolidatedRewardsExchangeViewModel.filterOffers(subject.selectedFilter, items)
                // Selected offers are reset to empty on every load, so an earlier selection never
                // carries over into the new list.
                subject.copy(
                    status = LoadedStatus,
                    rewardOffers = items,
                    filteredOffers = filteredOffers,
                    selectedOffers = emptyList(),
                )
            }
            1 -> {
                subject as LazyListScope
                val count = items.size
                // Registers one lazy row per element with no content type; the key factory and the
                // row content are both built over the same list, so index i in each refers to the
                // same element.
                subject.items(count, null,
                    ItemKeyFactory(items, 6),
                    composableLambdaInstance(802480018, true,
                        ListItemContent(items, 0)))
                // Unit is returned on purpose: this branch only emits list content and produces no
                // new state.
                Unit
            }
            // Cases 2 and 3 behave the same: the whole list replaces featureFlags.
            2, 3 -> (subject as FeatureFlagsState).copy(featureFlags = items)
            // The check-item count is stored as text, e.g. a three-element list gives "3" and an
            // empty one gives "0".
            4 -> (subject as OrderCardState).copy(shopCheckItems = items.size.toString())
            // The reorder control shows only when at least one item exists.
            5 -> (subject as OrderCardState).copy(reorderVisible = items.isNotEmpty())
            6 -> {
                subject as HealthState
                // Shadows items with the mapped list; every element must be an ApiHealthInfo or
                // the cast throws.
                val items = items.map { CardItem((it as ApiHealthInfo)) }
                subject.copy(expandedSection = items)
            }
            7 -> {
                subject as MenuSelectionState
                // Each element must be a String, which serves both as the country code and as the
                // source of the label.
                subject.copy(options = items.map {
                    PhoneOption(
                        countryCode = (it as String),
                        label = StringResourceHolder(it),
                    )
                })
            }
            8 -> {
                // Returns the Kotlin class of the element at index subject; an out-of-range index
                // throws IndexOutOfBoundsException and a null element throws NullPointerException
                // through !!.
                val index = (subject as Int)
                items[index]!!::class
            }
            9 -> {
                subject as FillingState
                // Reads the pre-selected and canonical content once so both branches below, and
                // the primary-id step after them, work from the same snapshot of the state.
                val canonicalPreSelectedContent: List<PreSelectedContent> =
                    subject.preSelectedContent
                val canonicalContent = subject.canonicalContent
                // Once the first load is processed the selections follow the canonical content,
                // before that they follow the pre-selected content.
                val contentItems =
                    if (subject.initialLoadProcessed) {
                        // IDs of every FillingItem in the new list, used only to test whether
                        // every canonical filling is still present.
                        val fillingIds =
                            items.filterIsInstance<FillingItem>()
                                .map { it.id }
                                .toSet()
                        // True when each canonical filling key appears among the new fillings;
                        // with no canonical fillings, all() is true.
                        val isAllSelected =
                            canonicalContent.fillings.keys.all { it in fillingIds }
                        // True whenever the canonical content holds two or more fillings, e.g. two
                        // fillings give true and one gives false.
                        val hasOnlyMultiSelectableFillings = canonicalContent.fillings.size > 1
                        // The checks below run in order and the first match returns, so an item
                        // that fits several rules gets only the earliest one.
                        items.map { item ->
                            if (item is LeaderboardBadgeEvent && canonicalContent.none.containsKey(
                                    item.id)
                            ) {
                                // Badge events whose id is in the canonical none map are forced to
                                // SINGLE before the selectable check, so this applies even though
                                // they are not MenuItem2.
                                return@map item.withSelectionType(SelectionType.SINGLE)
                            }

                            // Anything that is not a selectable MenuItem2 passes through
                            // untouched.
                            if (item !is MenuItem2 || !item.isSelectable()) {
                                return@map item
                            }

                            // Split case. With canonical fillings A and B both present in the new
                            // list, filling A becomes SPLIT and takes the id of A's selected
                            // canonical option as its variation, or an empty id when A has none.
                            if (item is FillingItem &&
                                item.id in canonicalContent.fillings &&
                                hasOnlyMultiSelectableFillings &&
                                isAllSelected
                            ) {
                                val matchingKitchenFilling =
                                    canonicalContent.fillings.getValue(item.id)
                                val copy = item.copy(selectionType = SelectionType.SPLIT)
                                val canonical = matchingKitchenFilling.selectedOption()?.id
                                        ?: ""
                                return@map copy.withVariation(canonical)
                            }

                            // Remaining canonical fillings: options are re-marked against the
                            // canonical selected option's id, and the selection type is chosen by
                            // one of three branches below.
                            if (item is FillingItem && item.id in canonicalContent.fillings) {
                                val selectionType: SelectionType

                                val matchingKitchenFilling =
                                    canonicalContent.fillings.getValue(item.id)
                                val itemOption = matchingKitchenFilling.selectedOption()
                                val currentQuantity = matchingKitchenFilling.selectionType
                                val canonical = itemOption?.id
                                // With no selected canonical option an empty id is passed, and
                                // selectedCanonicalOption is the first option that comes back
                                // selected.
                                val canonicalSelections =
                                    (canonical ?: "").selectOptionIn(item.options)
                                val selectedCanonicalOption =
                                    canonicalSelections.firstOrNull { it.isSelected }

                                // Two or more canonical fillings, all present, with variations:
                                // take the chosen option's type, falling back to the canonical
                                // filling's own type.
                                if (hasOnlyMultiSelectableFillings && isAllSelected &&
                                    matchingKitchenFilling.hasVariations()
                                ) {
                                    selectionType =
                                        if (selectedCanonicalOption != null) {
                                            selectedCanonicalOption.selectionType
                                                ?: currentQuantity
                                        } else {
                                            currentQuantity
                                        }
                                } else if (hasOnlyMultiSelectableFillings && !isAllSelected &&
                                    matchingKitchenFilling.hasVariations()
                                ) {
                                    // Two or more canonical fillings with some missing from the
                                    // list: the fallback becomes SINGLE instead of the canonical
                                    // type.
                                    selectionType =
                                        if (selectedCanonicalOption != null) {
                                            selectedCanonicalOption.selectionType
                                                ?: SelectionType.SINGLE
                                        } else {
                                            SelectionType.SINGLE
                                        }
                                } else {
                                    // In every other case UNSELECTED is the fallback whenever
                                    // there is a canonical id or the item has options; only with
                                    // neither is the canonical filling's type kept.
                                    selectionType =
                                        if (canonical != null || (item.options.isNotEmpty())) {
                                            if (selectedCanonicalOption != null) {
                                                selectedCanonicalOption.selectionType
                                                    ?: SelectionType.UNSELECTED
                                            } else {
                                                SelectionType.UNSELECTED
                                            }
                                        } else {
                                            currentQuantity
                                        }
                                }

                                // Both the re-marked options and the chosen type replace the
                                // item's own.
                                return@map item.copy(
                                    options = canonicalSelections,
                                    selectionType = selectionType)
                            }

                            // Content items listed as unselected defaults are forced to UNSELECTED
                            // before the general content rule below can reach them.
                            if (item is ContentMenuItem &&
                                item.id in canonicalContent.unselectedDefaults
                            ) {
                                return@map item
                                    .copy(selectionType = SelectionType.UNSELECTED)
                            }

                            if (item is ContentMenuItem && item.id in canonicalContent.contents) {
                                val content =
                                    canonicalContent.contents.getValue(item.id)
                                // Default-selected content items keep their current state even
                                // when canonical content exists for them.
                                if (item.isDefaultSelected) {
                                    return@map item
                                }
                                val selectedCanonicalOption =
                                    content.options.firstOrNull { it.isSelected }

                                val newOptions =
                                    selectedCanonicalOption?.id
                                        .orEmpty()
                                        .selectOptionIn(
                                            item.options)

                                // An add-in counts as present only if some option came back
                                // selected after marking.
                                val hasAddins = newOptions.any { it.isSelected }
                                // A canonical option that marks none of the item's options gives
                                // UNSELECTED, e.g. canonical option X against item options Y and
                                // Z; with a match its type, or the content's type, is used.
                                val quantityToSet =
                                    if (selectedCanonicalOption != null && !hasAddins) {
                                        SelectionType.UNSELECTED
                                    } else if (selectedCanonicalOption != null) {
                                        selectedCanonicalOption.selectionType
                                            ?: content.selectionType
                                    } else {
                                        content.selectionType
                                    }
                                return@map item
                                    .copy(options = newOptions, selectionType = quantityToSet)
                            }
                            // Sides take the canonical options and quantity as they are, with no
                            // marking step.
                            if (item is MenuItemModel && item.id in canonicalContent.sides) {
                                val canonicalValue =
                                    canonicalContent.sides.getValue(item.id)
                                return@map item
                                    .copy(options = canonicalValue.options,
                                        quantity = canonicalValue.quantity)
                            }

                            if (item is DrinkMenuItem) {
                                val canonicalSelections = item.options
                                // A canonical drink that lists this drink as its selected option
                                val matchingCanonicalDrink =
                                    canonicalContent.drinks.values.firstOrNull { drink ->
                                        drink.id !== item.id && drink.options.any {
                                            it.id == item.id && it.isSelected && it.isAvailable
                                        }
                                    }
                                // Fallback: the first canonical drink keyed by one of this drink's
                                // option ids, in option order.
                                var kitchenDrinkToUse = matchingCanonicalDrink
                                if (kitchenDrinkToUse == null) {
                                    val candidates = canonicalSelections
                                        .mapNotNull {
                                            canonicalContent.drinks[it.id]
                                        }
                                    kitchenDrinkToUse = candidates.firstOrNull()
                                }
                                // When the drink itself is canonical, that entry is used and the
                                // two lookups above are ignored.
                                if (canonicalContent.drinks.containsKey(item.id)) {
                                    val canonicalDrink =
                                        canonicalContent.drinks.getValue(item.id)
                                    // Equal option id sets, ignoring order and duplicates, mean
                                    // the canonical options and quantity can be copied over
                                    // directly.
                                    if (canonicalSelections.map { it.id }.toSet() ==
                                        canonicalDrink.options.map { it.id }.toSet()) {
                                        return@map item
                                            .copy(options = canonicalDrink.options,
                                                quantity = canonicalDrink.quantity)
                                    }

                                    // Without a selected canonical option the drink's own id is
                                    // used as the selection.
                                    val canonical = canonicalDrink.selectedOption()?.id
                                            ?: item.id
                                    val newSelections =
                                        canonical.selectOptionIn(
                                            canonicalSelections)
                                    val hasAddins = newSelections.any { it.isSelected }
                                    // Quantity is kept if some option came back selected, or if
                                    // the canonical drink has variations and either selected
                                    // itself or has no options; otherwise quantity becomes 0.0.
                                    val canModifyIndependently =
                                        canonicalDrink.hasVariations() &&
                                                (canonical == item.id ||
                                                        canonicalDrink.options.isEmpty())

                                    return@map item
                                        .copy(options = newSelections,
                                            quantity = if (!hasAddins && !canModifyIndependently
                                            ) 0.0 else canonicalDrink.quantity)
                                }

                                // A non-canonical drink follows the matched or fallback canonical
                                // drink's id and quantity, and stays unchanged when neither was
                                // found.
                                return@map if (kitchenDrinkToUse != null) {
                                    item.copy(options = kitchenDrinkToUse.id
                                        .selectOptionIn(
                                            canonicalSelections),
                                        quantity = kitchenDrinkToUse.quantity)
                                } else {
                                    item
                                }
                            }

                            // Selectable items of any other kind are returned unchanged.
                            return@map item
                        }
                    } else {
                        // Before the first load is processed, pre-selected content drives
                        // selection; with none, the list is used as is.
                        if (!canonicalPreSelectedContent.isEmpty()) {
                            val fillings =
                                items.filterIsInstance<FillingItem>()

                            // The first pre-selected entry flagged as primary, or null, used as
                            // the reference for the size check.
                            val firstPrimaryVariation =
                                canonicalPreSelectedContent.firstOrNull {
                                    it.isPrimaryVariation
                                }
                            // True when some pre-selected entry names a filling's size variation
                            // whose variationId differs from the primary entry's itemId; with no
                            // primary entry the comparison is against null.
                            val hasPotentialDefaultFillingInDifferentSize =
                                canonicalPreSelectedContent
                                    .any { content ->
                                        fillings.any { filling ->
                                            filling.sizeVariation?.id == content.itemId &&
                                                    filling.sizeVariation?.variationId !=
                                                    firstPrimaryVariation?.itemId
                                        }
                                    }
                            // Split filling selection is on if the size check holds, or failing
                            // that, if any filling's alternate variation is pre-selected.
                            val filterByFirstListedVariation =
                                if (hasPotentialDefaultFillingInDifferentSize) {
                                    true
                                } else {
                                    canonicalPreSelectedContent
                                        .any { content ->
                                            fillings.any { filling ->
                                                filling.alternateVariation?.id == content.itemId
                                            }
                                        }
                                }
                            items.map { item ->
                                val itemFromConfig: PreSelectedContent? =
                                    if (item is FillingItem) {
                                        // A filling matches an entry on its own id, its alternate
                                        // variation id or its size variation id.
                                        val matchingItems =
                                            canonicalPreSelectedContent
                                                .filter {
                                                    it.itemId == item.id ||
                                                            item.alternateVariation?.id == it.itemId ||
                                                            item.sizeVariation?.id == it.itemId
                                                }

                                        // With one match it is used even if primary; with several,
                                        // the first non-primary one is taken, and if all are
                                        // primary the result is null. For example, matches
                                        // [primary P, secondary S] pick S.
                                        matchingItems.firstOrNull {
                                            matchingItems.size == 1 || !it.isPrimaryVariation
                                        }
                                    } else if (item is MenuItem2) {
                                        // Other menu items match on their own id or the id of any
                                        // selectable option, taking the first entry that fits.
                                        canonicalPreSelectedContent
                                            .firstOrNull { content ->
                                                content.itemId == item.id ||
                                                        item.selectableOptions()
                                                            .any {
                                                                content.itemId == it.id
                                                            }
                                            }
                                    } else {
                                        null
                                    }

                                // A badge event stays as is when any content item in its category
                                // is pre-selected; otherwise, including when its category has no
                                // content items, it becomes SINGLE.
                                if (item is LeaderboardBadgeEvent && canonicalPreSelectedContent.isNotEmpty()) {
                                    val contentItemsInCategory: List<ContentMenuItem> =
                                        items
                                            .filterIsInstance<ContentMenuItem>()
                                            .filter { it.categoryId == item.id }
                                    if (contentItemsInCategory.isNotEmpty()) {
                                        val hasAnyItemInCategory =
                                            contentItemsInCategory
                                                .any { contentItem ->
                                                    canonicalPreSelectedContent.any {
                                                        contentItem.id == it.itemId
                                                    }
                                                }
                                        if (hasAnyItemInCategory) {
                                            return@map item
                                        }
                                    }

                                    return@map item.withSelectionType(SelectionType.SINGLE)
                                }

                                // As in the canonical branch, non-selectable items and
                                // non-MenuItem2 items pass through.
                                if (item !is MenuItem2 || !item.isSelectable()) {
                                    return@map item
                                }

                                // when takes the first true branch, so plain menu items and drinks
                                // are handled before any filling or customization rule.
                                return@map when {
                                    item is MenuItemModel && itemFromConfig != null -> {
                                        val preSelectedQuantity =
                                            itemFromConfig.quantity
                                        withQuantity(preSelectedQuantity, item)
                                    }

                                    item is DrinkMenuItem && itemFromConfig != null -> {
                                        val fromCanonical = item.options
                                        val drinkVariationFromCanonical =
                                            canonicalPreSelectedContent
                                                .firstOrNull { content ->
                                                    fromCanonical.any {
                                                        it.id == content.itemId
                                                    }
                                                }
                                        // A pre-selected entry naming one of the drink's options
                                        // wins over the drink's own entry, supplying both the
                                        // variation id and the quantity.
                                        val variationItemId =
                                            drinkVariationFromCanonical?.itemId
                                                    ?: item.id
                                        val drinkWithCorrectId =
                                            item.withVariation(variationItemId)
                                        val quantityToSet =
                                            if (drinkVariationFromCanonical != null) {
                                                drinkVariationFromCanonical.quantity
                                            } else {
                                                itemFromConfig.quantity
                                            }
                                        withQuantity(quantityToSet, drinkWithCorrectId)
                                    }

                                    // Split selection: the filling becomes SPLIT and, only when
                                    // the size check fired, switches to its size variation id, or
                                    // an empty id if it has none.
                                    item is FillingItem && filterByFirstListedVariation &&
                                            itemFromConfig != null -> {
                                        val selectedItem = item.copy(selectionType = SelectionType
                                            .SPLIT)
                                        if (hasPotentialDefaultFillingInDifferentSize) {
                                            val itemId = selectedItem.sizeVariation?.id
                                                    .orEmpty()
                                            selectedItem.withVariation(itemId)
                                        } else {
                                            selectedItem
                                        }
                                    }

                                    // Without split selection a matched filling is marked selected
                                    // on the pre-selected entry's item id.
                                    item is FillingItem && !filterByFirstListedVariation &&
                                            itemFromConfig != null -> {
                                        item
                                            .markSelected()
                                            .withVariation(itemFromConfig.itemId)
                                    }

                                    // A customization that is present and not the string "0"
                                    // becomes the item's variation after marking it selected.
                                    itemFromConfig?.customization != null &&
                                            itemFromConfig.customization != "0" -> {
                                        item
                                            .markSelected()
                                            .withVariation(itemFromConfig.customization
                                                .orEmpty())
                                    }

                                    itemFromConfig != null ->
                                        item.markSelected()
                                    else -> {
                                        // Items with no pre-selected entry: default-selected
                                        // content items are switched to UNSELECTED and all other
                                        // items are returned as they are.
                                        if (item !is ContentMenuItem || !item.isDefaultSelected) {
                                            return@map item
                                        }

                                        return@map item
                                            .copy(selectionType = SelectionType.UNSELECTED)
                                    }
                                }
                            }
                        } else {
                            items
                        }
                    }

                // The primary id is looked up only before the first load is processed; after that
                // the stored id is reused.
                val primaryPreSelectedContentId =
                    if (!subject.initialLoadProcessed)
                        canonicalPreSelectedContent
                            .firstOrNull {
                                it.isPrimaryVariation
                            }
                            ?.itemId
                    else subject.primaryPreSelectedContentId

                // The canonical content is updated from the rebuilt items in both branches, so it
                // follows whichever source drove selection.
                val updatedCanonicalContent =
                    canonicalContent.updatedWith(contentItems)

                // The primary filling is searched in the rebuilt items, so a primary id with no
                // matching filling leaves it null.
                val primaryCanonicalFilling =
                    contentItems.filterIsInstance<FillingItem>()
                        .firstOrNull {
                            it.id == primaryPreSelectedContentId
                        }
                // canPlus is recomputed only on the first load and only when the primary filling
                // was found; otherwise the previous value is kept.
                subject.copy(
                    contentMenuItems = contentItems,
                    canonicalContent = updatedCanonicalContent,
                    primaryPreSelectedContentId = primaryPreSelectedContentId,
                    canPlus =
                    if (!subject.initialLoadProcessed &&
                        primaryCanonicalFilling != null) {
                        subject.resolveCanPlus(primaryCanonicalFilling,
                            primaryPreSelectedContentId,
                            contentItems)
                    } else {
                        subject.canPlus
                    },
                )
            }
            10 -> {
                val instance = (subject as NavigationScope)
                // Hands the navigation scope an AlertAction built over the same items; the
                // returned Unit means no state comes back.
                instance.navigateExternal(AlertAction(items, 6))
                Unit
            }
            // The whole list replaces pastOrders.
            11 -> (subject as OrderHistoryState).copy(
                pastOrders = items)
            12 -> {
                val instance = (subject as NavigationScope)
                // Same pattern as case 10 with a different second argument to AlertAction.
                instance.navigateExternal(AlertAction(items, 7))
                Unit
            }
            // Payment cards are applied through the state's own withPaymentCards rather than copy.
            13 -> (subject as CartSummary).withPaymentCards(items)
            14 -> {
                subject as ProfileState
                // The profile only records whether any card exists, not the cards themselves.
                val hasPaymentCards = items.isNotEmpty()
                subject.copy(hasPaymentCards = hasPaymentCards)
            }
            15 -> {
                subject as ListState
                val displayRestaurants: List<Any?>? = items
                // Each element must be a RestaurantListItem, and its fields are written in place,
                // so the same objects seen elsewhere change too.
                if (displayRestaurants == null) {
                    subject.copy(displayRestaurants = null)
                } else {
                    displayRestaurants.forEach {
                        it as RestaurantListItem
                        // Distance is null when the user location is unknown, yet
                        // isDistanceCalculated is still set to true just after.
                        it.distance = subject.userLocation
                            ?.distanceFrom(getLocation(it.restaurant))
                        it.isDistanceCalculated = true
                        it.distanceUnit = subject.distanceUnit
                    }
                    subject.copy(displayRestaurants = displayRestaurants)
                }
            }
            16 -> (subject as RewardsState).copy(rewards = items)
            17 -> {
                subject as OfferSearchState
                // Each element must be a RewardsExchangeOffersType; its display fields are copied
                // into an ExpiryInfo whose last argument is always false.
                val items = items.map { offer ->
                    offer as RewardsExchangeOffersType
                    ExpiryInfo(
                        offerType = offer.offerType,
                        offerTypeColor = offer.offerTypeColor,
                        rewardsOfferTitle = offer.rewardsOfferTitle,
                        rewardsOfferImage = offer.rewardsOfferImage,
                        commonStringsResources = offer.commonStringsResources,
                        false,
                    )
                }
                subject.copy(rewardOffers = items)
            }
            18 -> {
                val instance = (subject as NavigationScope)
                // Same pattern as cases 10 and 12 with another second argument to AlertAction.
                instance.navigateExternal(AlertAction(items, 11))
                Unit
            }
            // Cases 19 and 20 behave the same, passing the list to prioritizeGroup.
            19 -> (subject as OrderState2).prioritizeGroup(items)
            20 -> (subject as OrderState2).prioritizeGroup(items)
            // Cases 21 and 22 both replace pastOrders with the whole list.
            21, 22 -> {
                subject as HistoryState2
                subject.copy(pastOrders = items)
            }
            else -> (subject as FlagsState).withFlags(items)
        }
    }
}
