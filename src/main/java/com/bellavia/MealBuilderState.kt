/*
 * Keeps the meal-builder screen state as an immutable value and derives a new state for each tap
 * on an item. withSelectedItem is the main path: it copies mealBuilderItems, rewrites entries in
 * that copy, rebuilds selections from it, recomputes variationId and asks getCoachingState for the
 * coordinated state. Split-capable fillings go through updateSelectionList, and grouped contents
 * are checked with the tally helpers and the companion totals. indexOfItem always searches
 * mealBuilderItems rather than the working copy, so positions hold only while the copy keeps the
 * same order and length. applyReorder replays a saved order by folding withSelectedItem over the
 * matched items, and the other with-methods copy single fields.
 */
package com.bellavia

import com.bellavia.EntreeContentItem
import com.bellavia.FillingPortion
import com.bellavia.MealItemPortions
import com.bellavia.VariantPicker
import com.bellavia.data.network.model.menu.metadata.MetadataGroup
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * The state for the meal builder.
 */
data class MealBuilderState(
    val treatment: ControlKind,
    val selectedMenuItem: TopLevelMenuItem,
    val preSelectedContent: List<Any>,
    val isEditMode: Boolean,
    val headerInfo: SectionHeaderInfo,
    val mealBuilderItems: List<Any>,
    val appContext: AppContext,
    val mealName: String?,
    val progress: Boolean,
    val restrictions: MealBuilderRestrictions,
    val selections: MealBuilderSelections,
    val status: LoadStatus,
    val subCategoryId: String?,
    val variationId: String?,
    val coordinatedState: MealBuilderCoordinatedState,
    val hasAttemptedToAddToBag: Boolean,
    val isParentCategoryAvailable: Boolean,
    val groupOrderParticipantInfoState: GroupOrderParticipantInfoState,
    val initialLoadProcessed: Boolean,
    val hasDietaryFilters: Boolean,
    val showDietaryCoaching: Boolean,
    val oneTapReorderMeals: List<ReorderEntree>,
    val metadataGroup: MetadataGroup?,
    val pendingReorder: ReorderEntree?,
    val bottomSheetMode: BottomSheetMode,
    val viewDetailsModel: ReorderEntree?,
    val anchoredNavData: Pair<*, *>,
    val selectedAnchoredNavTab: Int,
) {
    /** Whether there are one-tap reorder meals and none of them has been resolved. */
    val hasOneTapReorderUnresolved: Boolean = oneTapReorderMeals.isNotEmpty() &&
            oneTapReorderMeals.all { it.mealName == null }

    /** Updates fillings list based on existing selections. */
    fun updateSelectionList(list: ArrayList<Any>, filling: FillingItem): Unit {
        // The position comes from mealBuilderItems but is written into the caller's list, which
        // relies on list being a same-order copy of mealBuilderItems.
        val index = indexOfItem(filling)
        val currentSelections = selections
        val fillings = currentSelections.fillings
        val itemId = filling.itemId
        val extraPortion = filling.extraPortionItem
        val customizations = filling.customizations
        val existing = currentSelections.findFilling(itemId)
        // Decides whether a repeat tap leaves things alone. It is true for a content item without
        // a half portion, false when isFalse reports the stored match's isSplitAllowed, and true
        // otherwise, including when nothing matches.
        val keepsCurrentSelection = when {
            MealItemPortions.isContentItem(filling) && filling.halfPortionItem == null -> true
            BooleanUtils.isFalse(existing?.isSplitAllowed) -> false
            else -> true
        }
        // With fewer than two fillings stored and the tapped filling already among them, a true
        // keepsCurrentSelection ends the method with list untouched. For example, one filling is
        // selected and the user taps it again.
        if (fillings.size < 2 && existing != null && keepsCurrentSelection) return
        // The filling group is looked up under the literal key "Filling". It is null when the
        // restrictions define no such group.
        val fillingGroup = restrictions.contentGroups["Filling"]
        // Tapping off a filling that is not selected is written only when a filling group exists
        // and isRequired says it is not required. Otherwise the tap has no effect.
        if (!MealItemPortions.isContentItem(filling) && existing == null) {
            if (fillingGroup != null && !ViewModelScopes.isRequired(fillingGroup)) {
                list[index] = filling
            }
            return
        }
        // Deselecting a stored filling writes the tapped entry as given. The stored match is then
        // rewritten with its extra-portion item's portion when canSplit allows, or as unsplit
        // otherwise. A missing extra portion passes an empty id.
        if (!MealItemPortions.isContentItem(filling) && existing != null) {
            list[index] = filling
            val existingIndex = indexOfItem(existing)
            if (MealItemPortions.canSplit(existing)) {
                list[existingIndex] = MealItemPortions.withPortion(existing, existing.extraPortionItem?.id ?: "")
            } else {
                list[existingIndex] = MealItemPortions.asUnsplit(existing)
            }
            return
        }
        if (MealItemPortions.isContentItem(filling)) {
            // The block is entered only when at least one customization is selected, because a
            // null list makes the any-check false. When canAddEntree refuses, the tapped filling
            // replaces the others instead of joining them.
            if (customizations == null || customizations.isNotEmpty()) {
                if (customizations?.any { it.isSelected } == true) {
                    if (!canAddEntree(filling)) {
                        // Each stored filling is reset to whole from its current entry in list.
                        // The cast requires that entry to be a FillingItem.
                        for (other in fillings.values) {
                            val otherIndex = indexOfItem(other)
                            val current = list[otherIndex]
                            list[otherIndex] = MealItemPortions.asWhole(current as FillingItem)
                        }
                        list[index] = MealItemPortions.asUnsplit(filling)
                        return
                    }
                }
            }
        }
        // A first-time selection with room left is placed as a single unsplit filling.
        if (MealItemPortions.isContentItem(filling) && canAddEntree(filling) && existing == null) {
            list[index] = MealItemPortions.asUnsplit(filling)
            return
        }
        // When there is room and a match is already stored, the branches below decide how the
        // tapped and stored fillings share the slot.
        if (MealItemPortions.isContentItem(filling) && canAddEntree(filling) && existing != null) {
            val existingExtraPortion = existing.extraPortionItem
            val existingType = existing.selectionType
            val existingIndex = indexOfItem(existing)
            // containsKey checks the tapped id against the fillings map keys, which can differ
            // from finding a match through findFilling. containsAll is true only when a selected
            // customization carries the filling's own itemId.
            val containsKey = fillings.containsKey(itemId)
            val containsAll = (customizations == null || customizations.isNotEmpty()) &&
                    (customizations?.any { it.id == itemId && it.isSelected } == true)
            // The branches are tried in order and the first match wins. For example, a stored key
            // with its own customization selected and a SINGLE_1X match takes the third branch:
            // the tapped filling becomes unsplit and the match becomes whole.
            when {
                !containsKey && containsAll -> {
                    list[index] = filling
                    list[existingIndex] = MealItemPortions.asWhole(existing)
                    return
                }
                !containsKey && MealItemPortions.canSplit(filling) -> {
                    // Both entries are marked SPLIT and each takes the portion of its own
                    // extra-portion item. The id is empty when there is none.
                    list[index] = MealItemPortions.withPortion(filling.copy(selectionType = SelectionType.SPLIT), extraPortion?.id ?: "")
                    list[existingIndex] = MealItemPortions.withPortion(existing.copy(selectionType = SelectionType.SPLIT), existingExtraPortion?.id ?: "")
                    return
                }
                containsKey && containsAll && existingType == SelectionType.SINGLE_1X -> {
                    list[index] = MealItemPortions.asUnsplit(filling)
                    list[existingIndex] = MealItemPortions.asWhole(existing)
                    return
                }
                (containsKey && MealItemPortions.canSplit(filling)) || (MealItemPortions.isDoubleQuantity(filling) && existingType == SelectionType.DOUBLE) -> {
                    // This branch also covers a double-quantity tap against a DOUBLE match. Both
                    // become SPLIT halves with their own extra-portion ids.
                    list[index] = MealItemPortions.withPortion(filling.copy(selectionType = SelectionType.SPLIT), extraPortion?.id ?: "")
                    list[existingIndex] = MealItemPortions.withPortion(existing.copy(selectionType = SelectionType.SPLIT), existingExtraPortion?.id ?: "")
                    return
                }
                containsAll && existingType == SelectionType.SPLIT -> {
                    list[index] = MealItemPortions.asUnsplit(filling)
                    list[existingIndex] = MealItemPortions.asWhole(existing)
                    return
                }
                else -> {
                    // The fallback marks both as SPLIT through asSplit, without extra-portion ids.
                    list[index] = MealItemPortions.asSplit(filling.copy(selectionType = SelectionType.SPLIT))
                    list[existingIndex] = MealItemPortions.asSplit(existing.copy(selectionType = SelectionType.SPLIT))
                    return
                }
            }
        }
    }

    /** Updates selection state for the given item. */
    fun withSelectedItem(selectedItem: Any): MealBuilderState {
        // The content groups are keyed by group name and shared by every branch below.
        val contentGroups = restrictions.contentGroups
        // An index of -1 skips every branch, but selections, variationId and coaching are still
        // recomputed from the unchanged copy.
        val index = indexOfItem(selectedItem)
        val items = mealBuilderItems
        // All edits go into this copy. mealBuilderItems is replaced only by the final copy(), so
        // indexOfItem keeps seeing the pre-tap list.
        val list = ArrayList(items)
        val currentVariationId = variationId
        val currentSelections = selections
        if (index != -1) {
            when {
                selectedItem is CustomizationItem -> {
                    // Picking any choice other than UNSELECTED on a group-level customization
                    // resets every entree content of the group named by its key to whole. The
                    // block near the end of the EntreeContentItem branch does the reverse.
                    list[indexOfItem(selectedItem)] = selectedItem
                    if (selectedItem.selectionType != SelectionType.UNSELECTED) {
                        val groupName = selectedItem.key
                        items.withIndex()
                            .filter { (_, item) -> item is EntreeContentItem && item.contentGroupName == groupName }
                            .forEach { (i, item) -> list[i] = MealItemPortions.asWhole(item as MenuItem2) }
                    }
                }
                // Fillings that have a half portion, or that match the current variationId, take
                // the split-aware path in updateSelectionList.
                selectedItem is FillingItem && selectedItem.halfPortionItem != null -> {
                    updateSelectionList(list, selectedItem)
                }
                selectedItem is FillingItem && currentVariationId == selectedItem.itemId -> {
                    updateSelectionList(list, selectedItem)
                }
                selectedItem is FillingItem -> {
                    val itemIndex = indexOfItem(selectedItem)
                    val existing = currentSelections.findFilling(selectedItem.itemId)
                    val fillings = currentSelections.fillings
                    val hasExisting = existing != null
                    val splittable = restrictions.hasSplittableFillings
                    // firstIndex is the position of the first stored filling. firstFilling is read
                    // from the working list, so earlier edits in this call are visible.
                    val firstIndex: Int? = fillings.values.firstOrNull()?.let { indexOfItem(it) }
                    val firstFilling: FillingItem? = firstIndex?.let { list[it] as FillingItem }
                    val fillingGroup = contentGroups["Filling"]
                    when {
                        !MealItemPortions.isContentItem(selectedItem) -> {
                            if (fillingGroup != null && !ViewModelScopes.isRequired(fillingGroup)) {
                                list[itemIndex] = selectedItem
                            }
                        }
                        // With two fillings already stored, a further content tap is ignored.
                        MealItemPortions.isContentItem(selectedItem) && fillings.size == 2 -> {}
                        MealItemPortions.isContentItem(selectedItem) && selectedItem.isSplitAllowed && firstFilling?.halfPortionItem != null -> {
                            list[itemIndex] = MealItemPortions.asSplit(selectedItem.copy(selectionType = SelectionType.SPLIT))
                            // firstIndex is non-null here because firstFilling was derived from
                            // it. The tapped filling and the first stored one are both made SPLIT
                            // halves.
                            list[firstIndex!!] = MealItemPortions.asSplit(firstFilling.copy(selectionType = SelectionType.SPLIT))
                        }
                        // When the restrictions allow splittable fillings and a match is already
                        // stored, the tap changes nothing.
                        MealItemPortions.isContentItem(selectedItem) && splittable && hasExisting -> {}
                        MealItemPortions.isContentItem(selectedItem) -> {
                            // Otherwise every stored filling is reset to whole and the tapped one
                            // becomes the single unsplit filling.
                            fillings.values.forEach { other ->
                                list[indexOfItem(other)] = MealItemPortions.asWhole(other)
                            }
                            list[itemIndex] = MealItemPortions.asUnsplit(selectedItem)
                        }
                    }
                }
                selectedItem is EntreeContentItem -> {
                    val itemIndex = indexOfItem(selectedItem)
                    val maxSide = restrictions.maxSideCustomizations
                    val maxCustomizations = restrictions.maxCustomizations
                    val groupName = selectedItem.contentGroupName
                    // A content item counts as restricted when its group is listed in the
                    // restrictions, or when either the customization maximum or the side maximum
                    // is positive.
                    val isRestricted = contentGroups.containsKey(groupName) || maxCustomizations > 0 || maxSide > 0
                    when {
                        MealItemPortions.isContentItem(selectedItem) && isRestricted -> {
                            val allContents = currentSelections.contents.values.map { it }
                            // The quantity and customization checks use only this group's stored
                            // contents. The side check on the next lines uses the contents of
                            // every group.
                            val groupContents = currentSelections.contentsForGroup(groupName).values.toList()
                            val tally = getPriceBounds(selectedItem, groupContents)
                            val singleTally = tally.singleTally
                            val splitTally = tally.splitTally
                            val maxQuantity = tally.maxQuantity
                            val costBounds = getCostBounds(selectedItem, groupContents)
                            val costTotal = costBounds.total
                            val costLimit = costBounds.limit
                            val calorieBounds = getCalorieBounds(selectedItem, allContents)
                            val calorieTotal = calorieBounds.total
                            val calorieLimit = calorieBounds.limit
                            val ownCost = calculateCostTotal(selectedItem)
                            val ownCalories = calculateCalorieTotal(selectedItem)
                            // An item already in SPLIT state never counts as having a selected
                            // option.
                            val hasSelectedOption = selectedItem.selectionType != SelectionType.SPLIT &&
                                    MealItemPortions.findSelectedOption(selectedItem) != null
                            // Applies the selector to the other items of the same content group.
                            val applyToGroup = { selector: (MenuItem2) -> MenuItem2 ->
                                for (content in groupContents) {
                                    // Contents missing from the builder give -1 and are skipped.
                                    val contentIndex = indexOfItem(content)
                                    if (contentIndex != -1) {
                                        list[contentIndex] = selector(list[contentIndex] as MenuItem2)
                                    }
                                }
                            }
                            // A maximum of zero or less means no limit. For example, with
                            // maxCustomizations 3, others totalling 2 and this item's own cost 1,
                            // 3 <= 3 passes; an own cost of 2 gives 4 and fails.
                            val withinCustomizations = maxCustomizations <= 0 || costTotal + ownCost <= costLimit
                            val withinSides = maxSide <= 0 || calorieTotal + ownCalories <= calorieLimit
                            when {
                                // The order matters. A plain unsplit selection is tried first,
                                // then an as-is selection with its option when every limit fits,
                                // then splitting the group.
                                !hasSelectedOption && singleTally <= maxQuantity -> {
                                    list[itemIndex] = MealItemPortions.asUnsplit(selectedItem)
                                }
                                hasSelectedOption && singleTally <= maxQuantity && withinCustomizations && withinSides -> {
                                    list[itemIndex] = selectedItem
                                }
                                // When only the split tally fits, every content of the group, and
                                // the tapped item, gets the portion with option id "4".
                                splitTally <= maxQuantity && !hasSelectedOption -> {
                                    applyToGroup { MealItemPortions.withPortion(it, "4") }
                                    list[itemIndex] = MealItemPortions.withPortion(selectedItem, "4")
                                }
                                // For the listed metadata groups, when the group's maxQuantity
                                // read through unwrapOrZero equals 1.0, the other contents are
                                // reset to whole and the tapped item is written as given.
                                metadataGroup?.id in SpecialMetadataGroups.ids &&
                                        NumberFormatUtils.unwrapOrZero(contentGroups[groupName]?.maxQuantity) == 1.0 -> {
                                    applyToGroup { MealItemPortions.asWhole(it) }
                                    list[itemIndex] = selectedItem
                                }
                                else -> {}
                            }
                        }
                        // An unrestricted content item with no selected customizations is placed
                        // unsplit.
                        MealItemPortions.isContentItem(selectedItem) && (selectedItem.customizations.isNullOrEmpty() ||
                                !selectedItem.customizations.any { it.isSelected }) -> {
                            list[itemIndex] = MealItemPortions.asUnsplit(selectedItem)
                        }
                        // Tapping off a grouped item: when the group is both required and
                        // optional, the entry is written only if the group lookup returned null.
                        !MealItemPortions.isContentItem(selectedItem) && groupName != null -> {
                            val group = contentGroups[groupName]
                            if (ViewModelScopes.isRequired(group) && ViewModelScopes.isOptional(group)) {
                                if (group == null) {
                                    list[itemIndex] = selectedItem
                                }
                            } else {
                                // Other contents of the same group that hold option "4" are
                                // returned to unsplit before the tapped entry is written. This
                                // keeps a shared portion from outliving its deselected partner.
                                for ((i, item) in list.withIndex()) {
                                    if (item is EntreeContentItem) {
                                        val isContent = MealItemPortions.isContentItem(item)
                                        val sameGroup = item.contentGroupName == groupName
                                        val sameItem = item.id == selectedItem.id
                                        val option = MealItemPortions.findSelectedOption(item)
                                        val isPortioned = option?.id == "4"
                                        if (isContent && sameGroup && isPortioned && !sameItem) {
                                            list[i] = MealItemPortions.asUnsplit(item)
                                        }
                                    }
                                }
                                list[itemIndex] = selectedItem
                            }
                        }
                        else -> {
                            list[itemIndex] = selectedItem
                        }
                    }
                    // Any entree-content tap unselects the customization item whose key equals the
                    // group name, so a group-level choice and item choices do not stay selected
                    // together.
                    val noneIndex = list.indexOfFirst {
                        it is CustomizationItem && it.key == groupName
                    }
                    if (noneIndex > -1) {
                        list[noneIndex] = (list[noneIndex] as CustomizationItem)
                            .copy(selectionType = SelectionType.UNSELECTED)
                    }
                }
                else -> {
                    // All other item types are written as given.
                    list[index] = selectedItem
                }
            }
        }
        // The selections are rebuilt from the working list, so they reflect every edit above.
        val updatedSelections = currentSelections.withSelections(list)
        var newVariationId: String? = currentVariationId
        if (selectedItem is FillingItem) {
            val match = updatedSelections.findFilling(selectedItem.itemId)
            val isContent = MealItemPortions.isContentItem(selectedItem)
            val covered = isCustomizationCovered(selectedItem, list)
            val fillingGroup = contentGroups["Filling"]
            // The variation rules are tried in order. A non-content filling that is still stored
            // takes the stored id. A non-content filling with a filling group that isRequired does
            // not mark as required clears the id. A covered content filling takes its own id when
            // there is no match, no current id, or it lacks a half portion that the match has.
            // Anything else keeps the id.
            newVariationId = when {
                !isContent && match != null -> match.itemId
                !isContent && !ViewModelScopes.isRequired(fillingGroup) -> null
                isContent && covered && (match == null || currentVariationId == null ||
                        (selectedItem.halfPortionItem == null && match.halfPortionItem != null)) -> selectedItem.itemId
                else -> currentVariationId
            }
        }
        // The coaching state is computed from the pre-tap selections and restrictions held by this
        // instance, the new variation id and the edited list.
        return copy(
            mealBuilderItems = list,
            selections = updatedSelections,
            variationId = newVariationId,
            coordinatedState = getCoachingState(selectedItem, newVariationId, list),
        )
    }

    /**
     * Whether the selected customization cost of [item] does not exceed that of the matching
     * content item in [list].
     */
    fun isCustomizationCovered(item: Any, list: List<Any>): Boolean {
        // The index comes from mealBuilderItems and is used to read the given list. Only content
        // items there can be covered, and a missing item gives false.
        val index = indexOfItem(item)
        if (index > -1) {
            val current = list[index]
            if (current is MenuItem2 && MealItemPortions.isContentItem(current)) {
                val selected = item as? MenuItem2
                // Only selected MenuItemOption entries count. A non-MenuItem2 item sums to 0. For
                // example, selected options of 1 and 1 give 2, which is covered when the list
                // entry also sums to 2 or more.
                val selectedCost = (selected?.customizations ?: emptyList()).filterIsInstance<MenuItemOption>().filter { it.isSelected }.sumOf { it.countTowardsCustomizationMax }
                val currentCost = current.customizations.filterIsInstance<MenuItemOption>().filter { it.isSelected }.sumOf { it.countTowardsCustomizationMax }
                if (selectedCost <= currentCost) {
                    return true
                }
            }
        }
        return false
    }

    /** Returns the state with the coordinated state's active item cleared and its selections refreshed. */
    fun clearSelections(): MealBuilderState = copy(
        coordinatedState = coordinatedState.copy(activeItem = null, selections = selections),
    )

    /** Returns the single and split content tallies of the item's group and the group's maximum quantity. */
    fun getPriceBounds(
        item: EntreeContentItem,
        list: List<EntreeContentItem>,
    ): ContentGroupTally {
        // A null group name looks up the empty-string key.
        val groupName = item.contentGroupName
        val itemId = item.id
        val groupKey = groupName ?: ""
        val group = restrictions.contentGroups[groupKey]
        val others = list.filterNot { it.id == itemId }
        val otherTotals = others.map { calculatePriceTotal(it) }
        // singleTally is the price total of every other item in the list plus this item's own
        // total.
        val singleTally = otherTotals.sum() + calculatePriceTotal(item)
        val splitOption = item.customizations.firstOrNull { it.selectionType == SelectionType.SPLIT }
        val otherItems = list.filter { it.id != itemId }
        val otherSplitOptions = otherItems.mapNotNull { it.customizations.firstOrNull { c -> c.selectionType == SelectionType.SPLIT } }
        // A split tally exists only when this item and at least one other carry a SPLIT
        // customization. Otherwise Double.MAX_VALUE makes any comparison with maxQuantity fail.
        val splitTally = if (splitOption != null && otherSplitOptions.isNotEmpty()) {
            val contentMax = list.sumOf { it.countTowardsContentMax }
            val splitPrices = otherSplitOptions.sumOf { it.countTowardsContentMax }
            // contentMax sums the whole list, including this item when it is present. For example,
            // items A and B each count 1 with split options of 0.5: for A this gives 1 + 0.5 + (2
            // + 0.5) = 4.
            item.countTowardsContentMax + splitOption.countTowardsContentMax + (contentMax + splitPrices)
        } else {
            Double.MAX_VALUE
        }
        val groupMax = group?.maxQuantity ?: -1.0
        // A missing group or a maxQuantity of -1.0 is treated as a cap of 99.0.
        val maxQuantity = if (groupMax == -1.0) 99.0 else groupMax
        return ContentGroupTally(singleTally, splitTally, maxQuantity)
    }

    /** Returns the customization total of the other items and the customization limit. */
    fun getCostBounds(
        item: EntreeContentItem,
        list: List<EntreeContentItem>,
    ): TotalsAndLimit {
        // The item itself is excluded by id, so the total covers only the others and the caller
        // adds the item's own cost.
        val others = list.filter { it.id != item.id }
        val otherTotals = others.map { calculateCostTotal(it) }
        val total = otherTotals.sum()
        // The limit is the same global maxCustomizations that callers test for being positive.
        val limit = restrictions.maxCustomizations
        return TotalsAndLimit(total, limit)
    }

    /** Returns the side customization total of the other items and the side customization limit. */
    fun getCalorieBounds(
        item: EntreeContentItem,
        list: List<EntreeContentItem>,
    ): TotalsAndLimit {
        // The item is excluded by id, as in getCostBounds, but the side-customization counters are
        // summed.
        val others = list.filter { it.id != item.id }
        val otherTotals = others.map { calculateCalorieTotal(it) }
        val total = otherTotals.sum()
        val limit = restrictions.maxSideCustomizations
        return TotalsAndLimit(total, limit)
    }

    /** Returns index of the given item by id/section. */
    fun indexOfItem(item: Any): Int {
        // This is a linear scan that returns the first match. Menu items match by id, while
        // customization items and variant pickers match by key. Items of different kinds never
        // match, and no match gives -1.
        for ((i, candidate) in mealBuilderItems.withIndex()) {
            val matches = when {
                candidate is MenuItem2 && item is MenuItem2 -> candidate.id == item.id
                candidate is CustomizationItem && item is CustomizationItem -> candidate.key == item.key
                candidate is VariantPicker && item is VariantPicker -> candidate.key == item.key
                else -> false
            }
            if (matches) return i
        }
        return -1
    }

    /** Resets all menu items to whole portions and clears the selections. */
    fun withFormattedItems(): MealBuilderState = copy(
        mealBuilderItems = mealBuilderItems.map { (if (it is MenuItem2) MealItemPortions.asWhole(it) else it) },
        selections = MealBuilderSelections(),
        variationId = null,
        initialLoadProcessed = true,
    )

    /** Returns state with updated coordinated state. */
    fun withCoordinatedState(coordinatedState: MealBuilderCoordinatedState): MealBuilderState =
        copy(coordinatedState = coordinatedState)

    /** Returns state with dietary filters flag. */
    fun withHasDietaryFilters(enabled: Boolean): MealBuilderState = copy(hasDietaryFilters = enabled)

    /** Returns state with updated delivery flag, unless group order participant info is enabled. */
    fun withCoordinatedFlag(enabled: Boolean): MealBuilderState =
        if (groupOrderParticipantInfoState.isParticipant) this
        else copy(coordinatedState = coordinatedState.copy(isDelivery = enabled))

    /** Returns state with updated group-order flag. */
    fun withGroupOrderEnabled(enabled: Boolean): MealBuilderState =
        copy(groupOrderParticipantInfoState = groupOrderParticipantInfoState.copy(isParticipant = enabled))

    /** Returns state with updated meal name. */
    fun withMealName(name: String?): MealBuilderState = copy(mealName = name)

    /** Returns state with remaining required section items. */
    fun withSections(sections: List<Any>): MealBuilderState =
        copy(coordinatedState = coordinatedState.copy(missingRequiredSection = sections))

    /** Returns state with updated group code. */
    fun withGroupOrderCode(code: String?): MealBuilderState =
        copy(groupOrderParticipantInfoState = groupOrderParticipantInfoState.copy(captainName = code))

    /** Returns state with pending reorder. */
    fun withPendingReorder(reorder: ReorderEntree?): MealBuilderState =
        copy(pendingReorder = reorder)

    /** Returns state with progress flag. */
    fun withProgress(enabled: Boolean): MealBuilderState = copy(progress = enabled)

    /** Switches the given section to the target subcategory and resets the selections. */
    fun retargetSection(sectionId: String, targetSubCategoryId: String): MealBuilderState {
        // Retargeting to the current subcategory returns the same instance.
        if (subCategoryId == targetSubCategoryId) return this
        // The matching section's picker gets the new subcategory and every menu item is reset to
        // whole. Other entries map to null and are kept unchanged.
        val list = mealBuilderItems.map { item ->
            val inheritedItem: Any? = when {
                item is VariantPicker && item.key == sectionId -> item.copy(subCategoryId = targetSubCategoryId)
                item is MenuItem2 -> MealItemPortions.asWhole(item)
                else -> null
            }
            inheritedItem ?: item
        }
        // The coordinated state is rebuilt with empty selections. Only the swipe alert, delivery
        // flag and variation-splittable flag carry over, and hasCustomizableFilling is refreshed
        // from the restrictions.
        val hasCustomizableFilling = restrictions.hasCustomizableFilling
        val current = coordinatedState
        val swipeAlert = current.swipeAlert
        val isDelivery = current.isDelivery
        val isVariationSplittable = current.isVariationSplittable
        val newCoordinatedState = MealBuilderCoordinatedState(
            selections = MealBuilderSelections(),
            hasCustomizableFilling = hasCustomizableFilling,
            isVariationSplittable = isVariationSplittable,
            swipeAlert = swipeAlert,
            isDelivery = isDelivery,
        )
        return copy(
            mealBuilderItems = list,
            selections = MealBuilderSelections(),
            subCategoryId = targetSubCategoryId,
            variationId = null,
            coordinatedState = newCoordinatedState,
        )
    }

    /** Returns state with the dietary coaching flag. */
    fun withShowDietaryCoaching(enabled: Boolean): MealBuilderState = copy(showDietaryCoaching = enabled)

    /** Returns state with the given status. */
    fun withStatus(status: LoadStatus): MealBuilderState = copy(status = status)

    /** Returns state with anchored nav data and the tab it selects. */
    fun withAnchoredNavData(pair: Pair<*, *>): MealBuilderState =
        copy(anchoredNavData = pair, selectedAnchoredNavTab = (pair.first as Number).toInt())

    /** Returns whether the meal builder can accept another filling/extra item. */
    fun canAddEntree(filling: FillingItem): Boolean {
        // The limit is maxHalfs + 1. For example, maxHalfs 1 gives 2: with one filling stored a
        // new one fits, and with two only an already stored id passes.
        val limit = restrictions.maxHalfs + 1
        val fillings = selections.fillings
        val canAdd = selections.fillings.containsKey(filling.itemId) || fillings.size < limit
        return canAdd
    }

    /** Returns state hydrated from a reorder. */
    fun applyReorder(
        reorder: ReorderEntree,
    ): MealBuilderState {
        // The entree id comes first with no portion. Each content follows with its menuItemId, or
        // mealItemName when that is null, paired with its secondary customization.
        val mealId = reorder.entree.menuItemId
        val fillings = reorder.fillings
        val contents = reorder.contents
        val contentPairs = contents.map { (it.menuItemId ?: it.mealItemName) to it.secondaryCustomization }
        val pairs = sequenceOf(mealId to null) + contentPairs
        // Each pair is applied to the state produced by the previous one, so later items see
        // earlier selections.
        return pairs.fold(this) { state, pair ->
            val id = pair.first ?: ""
            val portion = pair.second?.lowercase()
            // Lookup uses the starting state's items. withSelectedItem only replaces entries in
            // place, so the positions still match the folded state.
            val items = mealBuilderItems
            val index = items.indexOfFirst { item ->
                when (item) {
                    is MenuItem2 -> item.id == id
                    is CustomizationItem -> {
                        val name = item.alias
                        val groupName = item.key
                        // A customization item matches by key, by alias, or when the MenuItemCodes
                        // entry for its lowercased alias or key equals the id.
                        groupName == id || name == id || MenuItemCodes.itemCodes[name.lowercase()] == id ||
                                MenuItemCodes.itemCodes[groupName.lowercase()] == id
                    }
                    is VariantPicker -> item.key == id
                    else -> false
                }
            }
            // Ids that match nothing are skipped without changing the state.
            if (index == -1) return@fold state
            val item = items[index]
            val toSelect: List<Any> = when (item) {
                is CustomizationItem -> listOf(item.copy(selectionType = SelectionType.SINGLE))
                is FillingItem -> {
                    // Only reorder fillings whose primary customization is not NONE are counted
                    // toward a pair.
                    val selectedCount = fillings.count { it.primaryCustomization != FillingPortion.NONE }
                    val fillingIds = fillings.map { it.menuItemId }
                    // For a two-filling reorder, every builder filling whose id, extra-portion id
                    // or half-portion id appears in the reorder is selected, followed by the
                    // matched item again.
                    if (selectedCount == 2) {
                        val matchingFillings = items.filterIsInstance<FillingItem>().filter {
                            it.itemId in fillingIds || it.extraPortionItem?.id in fillingIds || it.halfPortionItem?.id in fillingIds
                        }.map { MealItemPortions.toMenuItem(it) }
                        matchingFillings + MealItemPortions.toMenuItem(item)
                    } else if (fillings.size == 1) {
                        // A single reorder filling gives its menuItemId as the portion id, or an
                        // empty id when that is null.
                        val fillingId = fillings.firstOrNull()?.menuItemId.orEmpty()
                        listOf(MealItemPortions.withPortion(MealItemPortions.asUnsplit(item), fillingId))
                    } else {
                        listOf(MealItemPortions.asUnsplit(item))
                    }
                }
                is MenuItem2 -> {
                    // The portion word is compared after lowercasing. Words other than light,
                    // extra and side, or a missing option, select the item plainly unsplit.
                    val selectionType = when (portion) {
                        "light" -> SelectionType.LIGHT
                        "extra" -> SelectionType.EXTRA
                        "side" -> SelectionType.SIDE
                        else -> null
                    }
                    val option = selectionType?.let { type ->
                        item.customizations.filterIsInstance<MenuItemOption>().firstOrNull { it.selectionType == type }
                    }
                    listOf(
                        if (option != null) MealItemPortions.withPortion(MealItemPortions.asUnsplit(item), option.id)
                        else MealItemPortions.asUnsplit(item)
                    )
                }
                else -> listOf(item)
            }
            // Each entry goes through withSelectedItem so the usual limit and split rules apply to
            // the replay.
            toSelect.fold(state) { current, next -> current.withSelectedItem(next) }
        }
    }

    /** Returns the coordinated state, including coaching messages, for the given item. */
    fun getCoachingState(item: Any, selectedVariationId: String?, list: List<Any>): MealBuilderCoordinatedState {
        // These are resource ids passed to StringResourceHolder with their format arguments.
        val chooseQuantity = R.string.coaching_choose_quantity_of_thing
        val alwaysIncluded = R.string.coaching_byoc_always_included
        val currentSelections = selections
        val contents = currentSelections.contents
        val currentRestrictions = restrictions
        val contentGroups = currentRestrictions.contentGroups
        // The primary variation is the first filling in the list whose itemId equals the variation
        // id. It is null when there is none.
        val primaryVariation = list.filterIsInstance<FillingItem>().firstOrNull { it.itemId == selectedVariationId }
        val covered = isCustomizationCovered(item, list)
        val current = coordinatedState
        return when {
            // Trying to drop a double-quantity filling from a group that isTrue reports as
            // required shows the always-included message.
            item is FillingItem && !MealItemPortions.isContentItem(item) && MealItemPortions.isDoubleQuantity(item) && BooleanUtils.isTrue(
                contentGroups["Filling"]?.let { group -> ViewModelScopes.isRequired(group) }
            ) -> {
                current.withActiveItem(item.itemId)
                    .withSelections(currentSelections)
                    .withRestrictions(currentRestrictions)
                    .withError(item, StringResourceHolder(alwaysIncluded))
                    .withPrimaryVariation(primaryVariation)
            }
            item is FillingItem && MealItemPortions.isContentItem(item) && !covered -> {
                when {
                    // With two fillings stored and splitting allowed, the error asks for 2
                    // fillings.
                    currentSelections.fillings.size == 2 && item.isSplitAllowed -> {
                        current.withActiveItem(item.itemId)
                            .withSelections(currentSelections)
                            .withRestrictions(currentRestrictions)
                            .withError(item, StringResourceHolder(chooseQuantity, listOf(2, "fillings")))
                            .withPrimaryVariation(primaryVariation)
                    }
                    else -> {
                        val itemId = item.itemId
                        val existing = currentSelections.findFilling(itemId)
                        // The name comes from the stored match unless isTrue reports that it
                        // allows splitting, in which case the tapped item's name is used. With no
                        // match the name is empty.
                        val fillingName = if (!BooleanUtils.isTrue(existing?.isSplitAllowed)) {
                            existing?.primaryFillingName ?: ""
                        } else {
                            item.primaryFillingName
                        }
                        current.withActiveItem(itemId)
                            .withError(item, StringResourceHolder(R.string.coaching_halfsies_not_allowed, listOf(fillingName)))
                            .withSelections(currentSelections)
                            .withRestrictions(currentRestrictions)
                            .withPrimaryVariation(primaryVariation)
                    }
                }
            }
            item is EntreeContentItem && MealItemPortions.isContentItem(item) && !covered -> {
                run {
                    // Unlike withSelectedItem, the cost and side checks here use the contents of
                    // every group.
                    val costBounds = getCostBounds(item, contents.values.toList())
                    val costLimit = costBounds.limit
                    val ownCost = calculateCostTotal(item)
                    val maxCustomizations = currentRestrictions.maxCustomizations
                    val withinCustomizations = maxCustomizations <= 0 || costBounds.total + ownCost <= costLimit
                    val calorieBounds = getCalorieBounds(item, contents.values.toList())
                    val calorieLimit = calorieBounds.limit
                    val ownCalories = calculateCalorieTotal(item)
                    val maxSide = currentRestrictions.maxSideCustomizations
                    val withinSides = maxSide <= 0 || calorieBounds.total + ownCalories <= calorieLimit
                    // The customization limit is reported first, then the side limit, then the
                    // quantity cap. The quantity message is given the cap as an integer and the
                    // group display name, or an empty string for the listed metadata groups.
                    when {
                        !withinCustomizations -> current.withActiveItem(item.id)
                            .withError(item, StringResourceHolder(
                                R.string.coaching_choose_customization,
                                listOf(costLimit.toInt()),
                            ))
                            .withPrimaryVariation(primaryVariation)
                            .withSelections(currentSelections)
                            .withRestrictions(currentRestrictions)
                        !withinSides -> current.withActiveItem(item.id)
                            .withError(item, StringResourceHolder(
                                R.string.coaching_choose_side_customization,
                                listOf(calorieLimit.toInt()),
                            ))
                            .withPrimaryVariation(primaryVariation)
                            .withSelections(currentSelections)
                            .withRestrictions(currentRestrictions)
                        else -> current.withActiveItem(item.id)
                            .withError(item, StringResourceHolder(
                                chooseQuantity,
                                listOf(
                                    getPriceBounds(item, contents.values.toList()).maxQuantity.toInt(),
                                    if (metadataGroup?.id in SpecialMetadataGroups.ids) ""
                                    else item.groupDisplayName,
                                ),
                            ))
                            .withPrimaryVariation(primaryVariation)
                            .withSelections(currentSelections)
                            .withRestrictions(currentRestrictions)
                    }
                }
            }
            item is EntreeContentItem && !MealItemPortions.isContentItem(item) -> {
                run {
                    val itemId = item.id
                    val group = contentGroups[item.contentGroupName]
                    when {
                        // A group that is both optional and required gets the always-included
                        // message. Other groups only update the active item.
                        group != null && ViewModelScopes.isOptional(group) && ViewModelScopes.isRequired(group) -> {
                            current.withActiveItem(itemId)
                                .withError(item, StringResourceHolder(R.string.coaching_byoc_always_included))
                                .withPrimaryVariation(primaryVariation)
                                .withSelections(currentSelections)
                                .withRestrictions(currentRestrictions)
                        }
                        else -> {
                            current.withActiveItem(itemId)
                                .withPrimaryVariation(primaryVariation)
                                .withSelections(currentSelections)
                                .withRestrictions(currentRestrictions)
                        }
                    }
                }
            }
            // This branch is checked before the two filling branches below, so a content item
            // matching it with customizations gets the swipe alert first.
            item is MenuItem2 && MealItemPortions.isContentItem(item) && covered && item.customizations.isNotEmpty() -> {
                current.withActiveItem(item.id)
                    .withSwipeAlertFor(item)
                    .withPrimaryVariation(primaryVariation)
                    .withSelections(currentSelections)
                    .withRestrictions(currentRestrictions)
            }
            // A covered filling with a default content also gets a swipe alert, but only when the
            // restrictions allow customizable fillings.
            item is FillingItem && MealItemPortions.isContentItem(item) && covered &&
                    item.contents.any { it?.defaultContent == true } && currentRestrictions.hasCustomizableFilling -> {
                current.withActiveItem(item.itemId)
                    .withSwipeAlertFor(item)
                    .withPrimaryVariation(primaryVariation)
                    .withSelections(currentSelections)
                    .withRestrictions(currentRestrictions)
            }
            item is FillingItem && MealItemPortions.isContentItem(item) && covered -> {
                current.withActiveItem(item.itemId)
                    .withPrimaryVariation(primaryVariation)
                    .withSelections(currentSelections)
                    .withRestrictions(currentRestrictions)
            }
            // Remaining menu items only set the active item, with no error.
            item is MenuItem2 -> {
                current.withActiveItem(item.id)
                    .withSelections(currentSelections)
                    .withRestrictions(currentRestrictions)
                    .withPrimaryVariation(primaryVariation)
            }
            item is CustomizationItem -> {
                // Customization items use their key as the active item and leave the primary
                // variation unchanged.
                current.withActiveItem(item.key)
                    .withRestrictions(currentRestrictions)
                    .withSelections(currentSelections)
            }
            else -> {
                // Any other item refreshes only the variation, restrictions and selections.
                current.withPrimaryVariation(primaryVariation)
                    .withRestrictions(currentRestrictions)
                    .withSelections(currentSelections)
            }
        }
    }

    /**
     * The three totals share one rule. The selected customizations' counters are summed, and the
     * item's own counter is added unless a PAID customization is selected. For example, an item
     * counting 1 with selected options of 0.5 and 0.5 gives 2, or 1 when one of those options is
     * PAID.
     */
    companion object {
        /**
         * This total uses the content-max counters and feeds the single tally in getPriceBounds.
         */
        fun calculatePriceTotal(item: EntreeContentItem): Double {
            val customizations = item.customizations
            val selected = customizations.filter { it.isSelected }
            val total = selected.sumOf { it.countTowardsContentMax }
            val hasPaid = selected.any { it.selectionType == SelectionType.PAID }
            return if (hasPaid) {
                total
            } else {
                item.countTowardsContentMax + total
            }
        }

        /**
         * This total uses the customization-max counters and is compared against
         * maxCustomizations.
         */
        fun calculateCostTotal(item: EntreeContentItem): Double {
            val customizations = item.customizations
            val selected = customizations.filter { it.isSelected }
            val total = selected.sumOf { it.countTowardsCustomizationMax }
            val hasPaid = selected.any { it.selectionType == SelectionType.PAID }
            return if (hasPaid) {
                total
            } else {
                item.countTowardsCustomizationMax + total
            }
        }

        /**
         * This total uses the side-customization counters and is compared against
         * maxSideCustomizations.
         */
        fun calculateCalorieTotal(item: EntreeContentItem): Double {
            val customizations = item.customizations
            val selected = customizations.filter { it.isSelected }
            val total = selected.sumOf { it.countTowardsSideCustomizationMax }
            val hasPaid = selected.any { it.selectionType == SelectionType.PAID }
            return if (hasPaid) {
                total
            } else {
                item.countTowardsSideCustomizationMax + total
            }
        }
    }
}
