package com.bellavia

import com.bellavia.data.network.model.common.SortGroup
import com.bellavia.data.network.model.menu.ContentItem
import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.data.network.model.menu.metadata.MetadataGroup
import com.bellavia.data.network.model.menu.metadata.SectionMetadata

class MenuSectionLoader(
    val menuProvider: MenuLoader2,
    val dietaryFilterSource: FlowHandler,
    val sectionTagSource: CartStore2,
    val itemDetailsSource: DietaryTagsLoader,
    val proteinSource: ListFetcher,
    val fillingSource: ProfileCheckAction
) : MenuGroupValidator<MealBuilderSelection, ApiResult<*>>() {

    companion object {
        @JvmStatic
        fun indexOfTag(metadata: SectionMetadata?, tag: String): Int {
            // A null metadata is treated as an empty tag list, so the lookup still runs through
            // sortIndexOf instead of failing.
            val tags = metadata?.items ?: emptyList()
            return sortIndexOf(tag, tags)
        }
    }

    override suspend fun execute(params: MealBuilderSelection): ApiResult<*> = loadMenuSections(params)

    suspend fun loadMenuSections(selection: MealBuilderSelection): ApiResult<*> {
        val restaurantId = selection.restaurantId
        val menuResult = menuProvider.loadDefaultMenuForced(restaurantId, selection.refresh)
        if (menuResult is ApiSuccess<*>) {
            val pair = menuResult.data
            val menu = pair.first
            val metadata = pair.second
            val dietaryFilterEnabled = ResponseUtils.unwrapOrDefault(dietaryFilterSource.invoke(false), false)
            val sectionTagsEnabled = ResponseUtils.unwrapOrDefault(sectionTagSource.invoke(Unit), false)
            // A failed dietary list lookup yields an empty list, not an error.
            val list = ResponseUtils.unwrapOrDefault(itemDetailsSource.invoke(Unit), emptyList())
            // Filtering is enabled only when both flags are true. A failed lookup for either flag
            // counts as false.
            val filterEnabled = dietaryFilterEnabled && sectionTagsEnabled
            return ApiSuccess(buildSections(menu, metadata, selection.categoryId, selection.subCategoryId, selection.variationId, selection.isDelivery, filterEnabled, list))
        }
        if (menuResult is Failure) return menuResult
        // ApiResult is expected to be either ApiSuccess or Failure. Any other subtype throws.
        throw NoWhenBranchMatchedException()
    }

    suspend fun buildSections(
        menu: Menu,
        metadata: Metadata,
        categoryId: String?,
        subCategoryId: String?,
        variationId: String?,
        isDelivery: Boolean,
        isFilterEnabled: Boolean,
        dietaryList: List<String>
    ): List<BuilderItemSection> {
        val groups = metadata.groups
        val dietaryTagGroups = metadata.dietaryTagGroups
        val metaItems = metadata.items
        val sectionMetadataByTag = metadata.itemSections
        val topGroup = findMatchingGroup(categoryId, menu, groups)
        var lowerGroup: MetadataGroup? = null
        val mainGroup = (if (topGroup != null) {
            if (OptionSource.QUANTITY.matches(topGroup.type)) {
                // subCategoryId picks the quantity child. Without it, the child with the lowest
                // sortOrder is used.
                val type = subCategoryId ?: topGroup.groups.minByOrNull { it.sortOrder }?.groupId
                lowerGroup = topGroup
                findMatchingGroup(type, menu, groups)
            } else {
                topGroup
            }
        } else {
            null
        }) ?: return emptyList()

        val list = ArrayList<BuilderItemSection>()
        if (lowerGroup != null) {
            val groupQuantities = lowerGroup.groups
            val possibleChildren = groups.filter { metadataGroup: MetadataGroup -> groupQuantities.isNotEmpty() && groupQuantities.any { item: SortGroup -> item.groupId == metadataGroup.id } }
            val numChildrenMeetSelection = if (possibleChildren.isEmpty()) 0 else possibleChildren.count { group: MetadataGroup -> isMetadataGroupSatisfied(groups, group, menu) }
            // The Quantity section is built only when every quantity child group is satisfied.
            // Otherwise the empty list is returned and no item sections are built at all.
            if (numChildrenMeetSelection >= groupQuantities.size) {
                val quantityGroups = groupQuantities.map { quantity: SortGroup ->
                    val matchingGroup = findMatchingGroup(quantity.groupId, menu, groups)
                    QuantityOptionMenuItem(
                        id = matchingGroup?.id ?: "",
                        type = matchingGroup?.type,
                        displayName = matchingGroup?.displayName,
                        description = matchingGroup?.description,
                        sortOrder = quantity.sortOrder
                    )
                }.toMutableList()
                list.add(
                    BuilderItemSection(
                        name = "Quantity",
                        alias = "Quantity",
                        sortOrder = 0,
                        hasSelectNoneOption = false,
                        isQuantitySelectorSection = true,
                        items = quantityGroups
                    )
                )
            } else {
                return list
            }
        }

        var itemSections = mainGroup.itemSections.toMutableList()
        // Each group gets exactly one filling-style section appended to its metadata sections. Two
        // specific group ids use their own section tag, and every other group uses "Filling".
        when (mainGroup.id) {
            "9bec1d5b-2ff9-4947-b4ac-8102fcdd6483" -> {
                itemSections.add("BYOProteinFilling")
            }
            "380e95c2-346a-4827-a632-0eaebe0738ec" -> {
                itemSections.add("BYOChipsFilling")
            }
            else -> {
                itemSections.add("Filling")
            }
        }

        val curBuilderItemSections = itemSections.map { name ->
            if (sectionMetadataByTag.containsKey(name)) {
                BuilderItemSection(
                    name = sectionMetadataByTag[name]!!.name ?: "",
                    alias = sectionMetadataByTag[name]!!.alias,
                    sortOrder = sectionMetadataByTag[name]!!.sortOrder ?: Int.MAX_VALUE,
                    hasSelectNoneOption = sectionMetadataByTag[name]!!.hasSelectNoneOption,
                )
            } else {
                BuilderItemSection(
                    name = name,
                    alias = name,
                    sortOrder = Int.MAX_VALUE,
                    hasSelectNoneOption = false,
                )
            }
        }

        list.addAll(curBuilderItemSections)
        // A variationId is used only if the menu can resolve it. Otherwise the group's sorted item
        // ids supply the anchor.
        val anchorItemIds = if (variationId != null && menu.findVariation(variationId) != null) {
            setOf(variationId)
        } else {
            mainGroup.getSortedItemIds()
        }
        // Entree whose contents supply the paid modifiers of the other sections
        val paidVariation = anchorItemIds.asSequence()
            .mapNotNull { menu.findVariation(it) }
            .map { buildEntreeItem(it, dietaryList, metadata, emptyList(), 0) }
            .firstOrNull()

        for (builderItemSection in list) {
            val itemMenuItems = builderItemSection.items
            when (builderItemSection.name) {
                "Quantity" -> {
                    // Should not need to worry about that section since I am adding it above
                }

                "BYOProteinFilling", "BYOChipsFilling", "Filling" -> {
                    val menuItems = mainGroup.getSortedItemIds().toList()
                    // Maps each group item id to its universal fillings: at most one HalfPortion
                    // taken from any entree's contents, plus at most one ExtraPortion from the
                    // item's own variation.
                    val itemForContentTypeSectionNameMap = menuItems.associateWith { id ->
                        val collectedFillings = menu.entrees.flatMap { it.contents }.filter {
                            it.primaryFillingName == id && it.itemType == "HalfPortion"
                        }
                        val halfPortionFillings: List<ContentItem> =
                            collectedFillings.take(1)
                        val extraPortionFillings = menu.findVariation(id)?.contents?.filter {
                                it.primaryFillingName == id && it.itemType == "ExtraPortion"
                            }?.take(1) ?: emptyList()
                        val collect: List<ContentItem> = // Filter only Entree items that contain universal fillings
                            (halfPortionFillings + extraPortionFillings).filter { it.isUniversal }
                        collect
                    }
                    val itemVariations = mainGroup.items.mapNotNull { groupItem ->
                        val entree = menu.findVariation(groupItem.itemId)?.let {
                            buildEntreeItem(
                                it,
                                dietaryList,
                                metadata,
                                itemForContentTypeSectionNameMap[it.itemId] ?: emptyList(),
                                groupItem.sortOrder
                            )
                        }

                        // Hidden entrees are dropped unless the dietary filter is enabled. Ids
                        // that do not resolve to a variation are skipped by mapNotNull.
                        if (entree != null && !isFilterEnabled && isHidden(entree.visibility)) {
                            null
                        } else {
                            entree
                        }
                    }

                    itemMenuItems.addAll(itemVariations)
                }

                else -> {
                    val itemSource = sectionMetadataByTag[builderItemSection.name]?.items ?: emptyList()
                    // Sides, drinks and paid modifiers are included only when this section's
                    // metadata lists their id. A section with no listed items gets none of them.
                    val sides = menu.sides.filter { menuItem ->
                        itemSource.isEmpty().not() && itemSource.any { it.itemId == menuItem.itemId }
                    }.map { menuItem ->
                        val sortIndex = indexOfTag(sectionMetadataByTag[builderItemSection.name], menuItem.itemId)
                        val metaForItemFromSection = metaItems[menuItem.itemId]
                        MenuItemVariant(
                            id = menuItem.itemId,
                            category = menuItem.itemCategory,
                            name = menuItem.itemName,
                            minPrice = menuItem.minPrice,
                            maxPrice = menuItem.maxPrice,
                            unitCount = menuItem.unitCount,
                            isItemAvailable = menuItem.isItemAvailable ?: false,
                            eligibleForDelivery = menuItem.eligibleForDelivery,
                            sortIndex = sortIndex,
                            imageUrl = metaForItemFromSection?.thumbnailUrl,
                            group = metaForItemFromSection?.groupName,
                            options = emptyList(),
                            contents = emptyList(),
                            nutrition = metaForItemFromSection?.nutrition ?: emptyList(),
                            badges = metaForItemFromSection?.tags ?: emptyList(),
                            fullName = metaForItemFromSection?.asCustomizationName,
                            dietaryTags = buildDietaryTags(dietaryTagGroups, dietaryList, metaForItemFromSection),
                            bulkContentId = "${menuItem.itemName} imgGrabber",
                            description = menuItem.description,
                            averagePrice = menuItem.averagePrice,
                            rewardsPrice = 0.0,
                            pickupDescription = metaForItemFromSection?.description
                        )
                    }
                    val drinks = menu.drinks.filter { menuItem ->
                        itemSource.isEmpty().not() && itemSource.any { it.itemId == menuItem.itemId }
                    }.map { menuItem ->
                        val sortIndex = indexOfTag(sectionMetadataByTag[builderItemSection.name], menuItem.itemId)
                        val metaForItem = metaItems[menuItem.itemId]
                        ComboItem(
                            id = menuItem.itemId,
                            category = menuItem.itemCategory,
                            name = menuItem.itemName,
                            minPrice = menuItem.minPrice,
                            maxPrice = menuItem.maxPrice,
                            unitCount = menuItem.unitCount,
                            isItemAvailable = menuItem.isItemAvailable ?: false,
                            eligibleForDelivery = menuItem.eligibleForDelivery,
                            sortIndex = sortIndex,
                            imageUrl = metaForItem?.thumbnailUrl,
                            group = metaForItem?.groupName,
                            options = emptyList(),
                            contents = emptyList(),
                            nutrition = metaForItem?.nutrition ?: emptyList(),
                            badges = metaForItem?.tags ?: emptyList(),
                            fullName = metaForItem?.asCustomizationName,
                            dietaryTags = buildDietaryTags(dietaryTagGroups, dietaryList, metaForItem),
                            bulkContentId = "${menuItem.itemName} imgGrabber",
                            description = menuItem.description,
                            averagePrice = menuItem.averagePrice,
                            rewardsPrice = 0.0,
                            pickupDescription = metaForItem?.description
                        )
                    }

                    // Paid modifiers come from the anchor entree's contents. They must be listed
                    // for this section and have a category or type equal to the section's name,
                    // and they are re-indexed by their position in the section's tag list.
                    val tieredItemsMap = paidVariation?.contents?.filter { entreeContent ->
                        itemSource.isEmpty().not() && itemSource.any { it.itemId == entreeContent.itemId } &&
                                (entreeContent.category == sectionMetadataByTag[builderItemSection.name]?.name || entreeContent.type == sectionMetadataByTag[builderItemSection.name]?.name) // find paid modifiers in the containing entree, that match their category/type to this group's
                    }?.map { entreeContent ->
                        entreeContent.copy(sortIndex = indexOfTag(sectionMetadataByTag[builderItemSection.name], entreeContent.itemId))
                    } ?: emptyList()

                    val candidates: List<MenuItem2> = sides + drinks + tieredItemsMap
                    val renderableItems: List<MenuItem2> =
                        candidates.filter { menuItem -> isFilterEnabled || !isHidden(menuItem.visibility) }
                    val contentItem: List<MenuItem2> =
                        renderableItems.filter { menuItem -> menuItem.groupName.isNullOrEmpty() }

                    val itemGroups: Map<String, MutableList<MenuItem2>> =
                        renderableItems
                            .filter { it.groupName?.isNotEmpty() == true }
                            .groupBy { it.groupName!! }
                            .let { grouped -> grouped.mapValues { (_, items) -> items.toMutableList() } }

                    val choiceItem: MutableList<MenuItem2> = itemGroups.map { (optionName, optionItems) ->
                        val optionMeta = metadata.groupsByTag[optionName]
                        val defaultSelectedOptions = optionItems.filter { it.isDefault }.toMutableList()
                        val notDefaultSelectedOptions = optionItems.filter { !it.isDefault }.toMutableList()

                        // Selection precedence within one option group: the default item matching
                        // the group's defaultItemId, then the last default item, then the
                        // non-default item matching defaultItemId, then the first non-default
                        // item.
                        val qualifiedSelection = defaultSelectedOptions.firstOrNull { it.id == optionMeta?.defaultItemId }
                            ?: defaultSelectedOptions.lastOrNull()
                            ?: notDefaultSelectedOptions.firstOrNull { it.id == optionMeta?.defaultItemId }
                            ?: notDefaultSelectedOptions.firstOrNull()

                        // When a ComboItem group has more than one default, those defaults are
                        // folded into one entry whose sizeContents lists each of them, ordered by
                        // unitCount. For example, defaults with unitCount 2 and 1 appear as sizes
                        // 1 then 2.
                        val collapsedSelection = if (qualifiedSelection is ComboItem && defaultSelectedOptions.size > 1) {
                            val combo = qualifiedSelection
                            val displayName = optionMeta?.displayName ?: qualifiedSelection.name
                            combo.copy(name = displayName, sizeContents = defaultSelectedOptions.map { item ->
                                val meta = metaItems[item.id]
                                val nutrition = meta?.extractNutrition()
                                val nutritionPortion = meta?.nutrition?.firstOrNull { it.name == "Portion" }
                                // The size label joins the "Portion" nutrition value and unit with
                                // a space. With no such entry it is a single space.
                                MenuCategory(
                                    id = item.id,
                                    optionType = OptionType.QUANTITY,
                                    name = (nutritionPortion?.value ?: "") + " " + (nutritionPortion?.unit ?: ""),
                                    unitCount = item.unitCount,
                                    price = item.unitPrice ?: 0.0,
                                    rewardsPrice = item.unitDeliveryPrice ?: 0.0,
                                    listOptions = nutrition?.value
                                )
                            }.sortedBy { it.unitCount })
                        } else if (qualifiedSelection is ComboItem) {
                            val combo = qualifiedSelection
                            val displayName = optionMeta?.displayName ?: qualifiedSelection.name
                            combo.copy(name = displayName)
                        } else {
                            qualifiedSelection
                        }
                        optionName to collapsedSelection

                    }.toMap().values.filterNotNull().toMutableList()
                    // Ungrouped items are appended after the per-group selections.
                    choiceItem += contentItem

                    val seenContentItems: MutableList<MenuItem2> = ArrayList()
                    val elNotPresent: MutableList<MenuItem2> = ArrayList()
                    for (i in choiceItem) {
                        // Only items that have both a groupName and an imageUrl are candidates for
                        // merging. Everything else passes through unchanged.
                        if (i.groupName?.isNotEmpty() == true && i.imageUrl?.isNotEmpty() == true) seenContentItems.add(i) else elNotPresent.add(i)
                    }
                    // resolvedItems starts from the pass-through items. A merged default therefore
                    // replaces its own pass-through copy rather than being added next to it.
                    var resolvedItems = elNotPresent.toMutableList()

                    // Grouped paid modifiers are merged into their group's default item
                    val contentWithChanceOfPourOver = seenContentItems.filterIsInstance<EntreeContentItem>()
                    for (contentItem in contentWithChanceOfPourOver) {
                        val contentModGroup = metadata.groupsByTag[contentItem.groupName ?: ""]
                        // The group default is looked up only among the pass-through items. A
                        // default that itself has a group and image is never a merge target.
                        val secondGroupDefault = elNotPresent.firstOrNull {
                            it.id == contentModGroup?.defaultItemId  // Check if the default option id is present
                        }
                        if (secondGroupDefault != null && secondGroupDefault is EntreeContentItem) {
                            val meta = metadata.items[contentItem.itemId]
                            val nutrition = meta?.extractNutrition()
                            val parentItemId = contentItem.itemId
                            val asCustomizationName = meta?.asCustomizationName
                            val unitPrice = contentItem.unitPrice ?: 0.0
                            val unitDeliveryPrice = contentItem.unitDeliveryPrice ?: 0.0
                            val listOptions = nutrition?.value
                            val maxQuantityForSelection = contentItem.maxQuantity
                            val countTowardsPricingMax = contentItem.countTowardsCustomizationMax
                            // number 2 sorts this paid entry after the base entry, which has
                            // number 0, under the number-then-price ordering applied below.
                            val defaultOption = MenuCategory(
                                number = 2,
                                id = parentItemId,
                                optionType = OptionType.PAID,
                                maxQuantity = countTowardsPricingMax,
                                value = maxQuantityForSelection,
                                name = asCustomizationName,
                                unitCount = 0,
                                price = unitPrice,
                                rewardsPrice = unitDeliveryPrice,
                                listOptions = listOptions
                            )
                            // If the default has no embedded sizes yet, a SINGLE entry for the
                            // default itself is inserted first, so the paid option is always
                            // listed alongside the plain choice.
                            val afterSizeList = secondGroupDefault.sizeContents.ifEmpty { // Check if there are any modifiers embedded into the default content
                                listOf(
                                    MenuCategory(
                                        number = 0,
                                        id = secondGroupDefault.itemId,
                                        optionType = OptionType.SINGLE,
                                        unitCount = 0
                                    )
                                )
                            } + defaultOption

                            val defaultWithMods = secondGroupDefault.copy(
                                sizeContents = afterSizeList.sortedWith(compareBy<MenuCategory>({ it.number }, { it.price }))
                            )

                            // Any earlier entry with the same id is removed before adding, so each
                            // id appears once in resolvedItems.
                            resolvedItems = resolvedItems.filter { it.id != defaultWithMods.itemId }.toMutableList()
                            resolvedItems.add(defaultWithMods)
                        } else {
                            // Without a matching EntreeContentItem default, the grouped item stays
                            // as a standalone entry.
                            resolvedItems.addAll(listOf(contentItem))
                        }
                    }

                    itemMenuItems.addAll(resolvedItems)
                }
            }

        }

        // Sections with no items are dropped. The Quantity section has sortOrder 0, and sections
        // without metadata have Int.MAX_VALUE and sort last. sortedBy is stable, so ties keep
        // their insertion order.
        val sortedSections = list.filter { it.items.isNotEmpty() }
            .sortedBy { it.sortOrder }.onEach { section ->
            if (section.items.size > 1) section.items.sortBy { it.getSortKey() }
            // For delivery, rewards-exclusive items move to the front of each section. Both halves
            // keep the order set by getSortKey.
            if (isDelivery) {
                val itemsWithRewardFlag = section.items.filter { it.isRewardsExclusive }

                val itemsWithoutRewardFlag = section.items.filter { !it.isRewardsExclusive }
                section.items.clear()
                section.items.addAll(itemsWithRewardFlag)
                section.items.addAll(itemsWithoutRewardFlag)
            }
        }

        // Items named after preferred proteins move to the front of protein sections
        if (ResponseUtils.unwrapOrNull(fillingSource.invoke(Unit)) == true) {
            for (section in sortedSections) {
                if (section.alias?.contains("Protein") != true) continue
                // The preferred protein list is fetched again for every matching section. A
                // non-success result leaves that section's order untouched.
                val proteinResult = proteinSource.invoke(Unit)
                if (proteinResult is ApiSuccess<*>) {
                    val preferredNames = proteinResult.data as List<String>
                    if (preferredNames.isNotEmpty()) {
                        val sectionItems = section.items
                        val preferredItems = ArrayList<MenuItem2>()
                        // Preferred items follow the order of preferredNames, and matching is by
                        // substring of the item name.
                        for (preferredName in preferredNames) {
                            preferredItems.addAll(sectionItems.filter { it.name?.contains(preferredName) == true })
                        }
                        // Preferred items are removed first and then re-added in front, so the
                        // remaining items keep their relative order.
                        sectionItems.removeAll(preferredItems)
                        val otherItems = sectionItems.toMutableList()
                        sectionItems.clear()
                        sectionItems.addAll(preferredItems)
                        sectionItems.addAll(otherItems)
                    }
                }
            }
        }
        return sortedSections
    }
}
