/*
 * Turns a restaurant's menu and its metadata into the ordered sections of a meal builder: an
 * optional quantity section, a filling section of entree variations, and one section per named
 * item section holding sides, drinks and paid modifiers. execute hands the selection to
 * loadMenuSections, which loads the menu, reads the filter flags and the dietary list, and passes
 * them all to buildSections. buildSections first creates every section, then fills each one's rows
 * in place through the rows view of its items. Only after that does it drop empty sections, sort
 * the sections and their rows, and move preferred rows to the front. The private helpers turn menu
 * entries into rows and attach dietary badges drawn from the metadata.
 */
package com.bellavia

import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.OrderSide
import com.bellavia.DrinkMenuItem
import com.bellavia.MenuItemOption
import com.bellavia.SelectionType
import com.bellavia.data.network.model.common.SortGroup
import com.bellavia.data.network.model.menu.ContentItem
import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.menu.VariationMenuItem
import com.bellavia.data.network.model.menu.metadata.DietaryTagsGroup
import com.bellavia.data.network.model.menu.metadata.ItemMetadata
import com.bellavia.data.network.model.menu.metadata.Nutrition
import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.data.network.model.menu.metadata.MetadataGroup
import com.bellavia.data.network.model.menu.metadata.SectionMetadata

/**
 * Called through execute. menuProvider, dietaryFilterSource, sectionTagSource and
 * itemDetailsSource are each invoked once per loadMenuSections call. fillingSource is invoked once
 * per buildSections call. proteinSource is invoked again for every section whose alias contains
 * "Protein", and only when fillingSource yields true.
 */
class MenuSectionLoader(
    val menuProvider: MenuLoader2,
    val dietaryFilterSource: FlowHandler,
    val sectionTagSource: IsEnrolledInLoyaltyUseCase,
    val itemDetailsSource: DietaryTagsLoader,
    val proteinSource: ListFetcher,
    val fillingSource: ProfileCheckAction
) : MenuGroupValidator<MealBuilderSelection, ApiResult<*>>() {

    companion object {
        /**
         * Position of tag among the section metadata's items, as SortItemLookup.positionOf reports
         * it; a null metadata searches an empty list. The result becomes the row's sortOrder, so
         * rows follow the order in which the section metadata lists them.
         */
        @JvmStatic
        fun indexOfTag(metadata: SectionMetadata?, tag: String): Int {
            val tags = metadata?.items ?: emptyList()
            return SortItemLookup.positionOf(tag, tags)
        }
    }

    override suspend fun execute(params: MealBuilderSelection): ApiResult<*> = loadMenuSections(params)

    /**
     * Only two outcomes of the menu load are handled: a success builds the sections, and a Failure
     * is returned as it is.
     */
    suspend fun loadMenuSections(selection: MealBuilderSelection): ApiResult<*> {
        val restaurantId = selection.restaurantId
        // The selection's refresh flag is passed straight through to the menu load.
        val menuResult = menuProvider.loadDefaultMenuForced(restaurantId, selection.refresh)
        if (menuResult is ApiSuccess<*>) {
            // A successful load is taken to carry the menu paired with its metadata; if the data
            // is not a Pair, the cast throws a ClassCastException.
            @Suppress("UNCHECKED_CAST")
            val pair = menuResult.data as Pair<Menu, Metadata>
            val menu = pair.first
            val metadata = pair.second
            // Each of the three reads passes a fallback to ResponseUtils (false, false and an
            // empty list), so this method goes on to build sections from whatever values come
            // back.
            val dietaryFilterEnabled = ResponseUtils.unwrapOrDefault(dietaryFilterSource.invoke(false), false)
            val sectionTagsEnabled = ResponseUtils.unwrapOrDefault(sectionTagSource.invoke(Unit), false)
            val list = ResponseUtils.unwrapOrDefault(itemDetailsSource.invoke(Unit), emptyList<String>())
            // Filtering counts as on only when both flags are true. For example, dietary filtering
            // true with section tags false gives false, and buildSections then drops hidden rows.
            val filterEnabled = dietaryFilterEnabled && sectionTagsEnabled
            return ApiSuccess(buildSections(menu, metadata, selection.categoryId, selection.subCategoryId, selection.variationId, selection.isDelivery, filterEnabled, list))
        }
        // The Failure is handed back unchanged, so the caller sees the menu load's own error
        // rather than an empty list.
        if (menuResult is Failure) return menuResult
        // ApiResult is expected to be either ApiSuccess or Failure. Any other subtype throws.
        throw NoWhenBranchMatchedException()
    }

    /**
     * Returns the sections to show, already sorted. It returns an empty list when no main group
     * resolves, and also when a quantity group's child groups are not all satisfied.
     */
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
        val metaItems = metadata.itemMetadata
        val sectionMetadataByTag = metadata.itemSections
        // A row is hidden when its metadata carries a rewards-only tag (as MenuRepository2 reads
        // the tags); a rewards-exclusive row is flagged so in its metadata.
        fun isHidden(item: MenuItem2): Boolean = hasRestrictedTag(metaItems[item.id]?.tags ?: emptyList())
        fun isRewardsExclusive(item: MenuItem2): Boolean = metaItems[item.id]?.isRewardsExclusive == true
        // An entree content is a default when the menu marks it so; every side or drink of a
        // group is one of the group's choices.
        fun isDefault(item: MenuItem2): Boolean = if (item is EntreeContentItem) item.defaultContent else true
        // Resolves the selected category into the group whose items fill the builder. A QUANTITY
        // group is not used directly; one of its child groups is. For example, with no
        // subCategoryId and children "a" (sortOrder 2) and "b" (sortOrder 1), group "b" becomes
        // the main group and the QUANTITY group becomes lowerGroup.
        val topGroup = findMatchingGroup(categoryId, menu, groups)
        var lowerGroup: MetadataGroup? = null
        val mainGroup = (if (topGroup != null) {
            if (OptionSource.QUANTITY.matches(topGroup.type)) {
                // subCategoryId wins when it is given; otherwise the child with the lowest
                // sortOrder is used. A QUANTITY group with no children gives null here, and the
                // method returns an empty list.
                val type = subCategoryId ?: topGroup.groups.minByOrNull { it.sortOrder }?.id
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
            val possibleChildren = groups.filter { metadataGroup: MetadataGroup -> groupQuantities.isNotEmpty() && groupQuantities.any { item: SortGroup -> item.id == metadataGroup.id } }
            // Counts the metadata groups listed as children of the quantity group that
            // isMetadataGroupSatisfied accepts for this menu.
            val numChildrenMeetSelection = if (possibleChildren.isEmpty()) 0 else possibleChildren.count { group: MetadataGroup -> isMetadataGroupSatisfied(groups, group, menu) }
            // Every quantity entry needs a satisfied child. With 3 entries and 2 satisfied
            // children, the method returns the still-empty list, so nothing is shown at all.
            if (numChildrenMeetSelection >= groupQuantities.size) {
                val quantityGroups = groupQuantities.map { quantity: SortGroup ->
                    val matchingGroup = findMatchingGroup(quantity.id, menu, groups)
                    // A quantity entry whose group doesn't resolve still gets a row, with an empty
                    // id and null name, type and description. Its sortOrder always comes from the
                    // quantity entry.
                    QuantityOptionMenuItem(
                        id = matchingGroup?.id ?: "",
                        type = matchingGroup?.type,
                        name = matchingGroup?.displayName,
                        description = matchingGroup?.description,
                        sortOrder = quantity.sortOrder
                    )
                }.toMutableList()
                // sortOrder 0 puts this section ahead of every section that has a positive or
                // missing sortOrder once the sections are sorted.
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

        // Copied so that the filling section's name can be appended without changing the group's
        // own list. Exactly one filling section name is added, chosen by the main group's id.
        var itemSections = mainGroup.itemSections.toMutableList()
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

        // A name with section metadata takes its name, alias, sortOrder and select-none flag from
        // that metadata, and a missing sortOrder there falls back to Int.MAX_VALUE. Any other name
        // becomes its own alias, sorts after every section that has an order, and offers no
        // select-none option.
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
        // variationId is used only when it resolves to an item in the menu. Otherwise the main
        // group's item ids are tried in sortOrder, and the first one that resolves becomes the
        // anchor.
        val anchorItemIds = if (variationId != null && menu.findVariationItem(variationId) != null) {
            setOf(variationId)
        } else {
            mainGroup.getSortedItemIds()
        }
        // Entree whose contents supply the paid modifiers of the other sections
        val anchorVariation = anchorItemIds.asSequence()
            .mapNotNull { menu.findVariationItem(it) }
            .firstOrNull()
        // Built with no universal fillings and sortOrder 0. Only its contents are read, as the
        // paid modifiers matched against each item section below; with no anchor, no section gets
        // paid modifiers.
        val paidVariation = anchorVariation?.let { buildEntreeItem(it, dietaryList, metadata, emptyList(), 0) }
        // The paid modifiers' menu categories, by id, for the section match below
        val paidCategories = anchorVariation?.contents?.associate { it.itemId to it.itemCategory } ?: emptyMap()

        // Rows are appended straight into each section's items. The Quantity section is skipped
        // because its rows are already set.
        for (builderItemSection in list) {
            val itemMenuItems = builderItemSection.rows
            when (builderItemSection.name) {
                "Quantity" -> {
                    // Should not need to worry about that section since I am adding it above
                }

                "BYOProteinFilling", "BYOChipsFilling", "Filling" -> {
                    // For each main-group item id, finds its universal portions. The half portion
                    // is the first "HalfPortion" content in any entree that is priced against this
                    // id. The extra portion is the first "ExtraPortion" content in this id's own
                    // variation. For example, if the half portion is universal and the extra is
                    // not, the id maps to the half portion alone.
                    val menuItems = mainGroup.getSortedItemIds().toList()
                    val itemForContentTypeSectionNameMap = menuItems.associateWith { id ->
                        val collectedFillings = menu.entrees.flatMap { it.contents }.filter {
                            it.pricingReferenceItemId == id && it.itemType == "HalfPortion"
                        }
                        val halfPortionFillings: List<ContentItem> =
                            collectedFillings.take(1)
                        val extraPortionFillings = menu.findVariationItem(id)?.contents?.filter {
                                it.pricingReferenceItemId == id && it.itemType == "ExtraPortion"
                            }?.take(1) ?: emptyList()
                        val collect: List<ContentItem> = // Filter only Entree items that contain universal fillings
                            (halfPortionFillings + extraPortionFillings).filter { it.isUniversal == true }
                        collect
                    }
                    // Walks the group's items in their stored order and passes each item's
                    // sortOrder to its row, because the rows are sorted by sortOrder later. Group
                    // items with no variation in the menu are skipped.
                    val itemVariations = mainGroup.items.mapNotNull { groupItem ->
                        val entree = menu.findVariationItem(groupItem.id)?.let {
                            buildEntreeItem(
                                it,
                                dietaryList,
                                metadata,
                                itemForContentTypeSectionNameMap[it.itemId] ?: emptyList(),
                                groupItem.sortOrder
                            )
                        }

                        // Hidden rows are dropped only when filtering is off. With filtering on,
                        // they stay in the section.
                        if (entree != null && !isFilterEnabled && isHidden(entree)) {
                            null
                        } else {
                            entree
                        }
                    }

                    itemMenuItems.addAll(itemVariations)
                }

                else -> {
                    // The item ids this section lists. A section without metadata, or with an
                    // empty list, matches no sides, drinks or paid modifiers and ends up empty.
                    val itemSource = sectionMetadataByTag[builderItemSection.name]?.items ?: emptyList()
                    // Every menu side listed by the section becomes a row. A missing metadata
                    // entry leaves its thumbnail, group, description and similar fields null or
                    // empty, and a missing delivery flag reads as false.
                    val sides = menu.sides.filter { menuItem ->
                        itemSource.isEmpty().not() && itemSource.any { it.id == menuItem.itemId }
                    }.map { menuItem ->
                        val sortIndex = indexOfTag(sectionMetadataByTag[builderItemSection.name], menuItem.itemId)
                        val metaForItemFromSection = metaItems[menuItem.itemId]
                        OrderSide(
                            id = menuItem.itemId,
                            category = menuItem.itemCategory,
                            name = menuItem.itemName,
                            unitPrice = menuItem.unitPrice,
                            unitDeliveryPrice = menuItem.unitDeliveryPrice,
                            unitCount = menuItem.unitCount,
                            isAvailable = menuItem.isItemAvailable,
                            eligibleForDelivery = menuItem.eligibleForDelivery ?: false,
                            sortOrder = sortIndex,
                            thumbnailUrl = metaForItemFromSection?.thumbnailUrl,
                            groupName = metaForItemFromSection?.groupName,
                            customizations = emptyList(),
                            sizeContents = emptyList(),
                            nutrition = metaForItemFromSection?.nutrition ?: emptyList(),
                            tags = metaForItemFromSection?.tags?.mapNotNull { it.value } ?: emptyList(),
                            asCustomizationName = metaForItemFromSection?.asCustomizationName,
                            dietaryBadges = buildDietaryTags(dietaryTagGroups, dietaryList, metaForItemFromSection),
                            imgGrabberContentDescription = "${menuItem.itemName} imgGrabber",
                            type = menuItem.itemType,
                            maxQuantity = menuItem.maxQuantity,
                            selectedQuantity = 0.0,
                            description = metaForItemFromSection?.description
                        )
                    }
                    // Drinks follow the same matching and the same field rules as sides, but
                    // become DrinkMenuItem rows so that the grouping below can fold them by size.
                    val drinks = menu.drinks.filter { menuItem ->
                        itemSource.isEmpty().not() && itemSource.any { it.id == menuItem.itemId }
                    }.map { menuItem ->
                        val sortIndex = indexOfTag(sectionMetadataByTag[builderItemSection.name], menuItem.itemId)
                        val metaForItem = metaItems[menuItem.itemId]
                        DrinkMenuItem(
                            id = menuItem.itemId,
                            category = menuItem.itemCategory,
                            name = menuItem.itemName,
                            unitPrice = menuItem.unitPrice,
                            unitDeliveryPrice = menuItem.unitDeliveryPrice,
                            unitCount = menuItem.unitCount,
                            isAvailable = menuItem.isItemAvailable,
                            eligibleForDelivery = menuItem.eligibleForDelivery ?: false,
                            sortOrder = sortIndex,
                            thumbnailUrl = metaForItem?.thumbnailUrl,
                            groupName = metaForItem?.groupName,
                            customizations = emptyList(),
                            sizeContents = emptyList(),
                            nutrition = metaForItem?.nutrition ?: emptyList(),
                            tags = metaForItem?.tags?.mapNotNull { it.value } ?: emptyList(),
                            asCustomizationName = metaForItem?.asCustomizationName,
                            dietaryBadges = buildDietaryTags(dietaryTagGroups, dietaryList, metaForItem),
                            imgGrabberContentDescription = "${menuItem.itemName} imgGrabber",
                            type = menuItem.itemType,
                            maxQuantity = menuItem.maxQuantity,
                            selectedQuantity = 0.0,
                            description = metaForItem?.description
                        )
                    }

                    // Each matched content's sortOrder is replaced by its position in the section
                    // list, so paid modifiers sort among the section's sides and drinks.
                    val tieredItemsMap = paidVariation?.contents?.filterNotNull()?.filter { entreeContent ->
                        itemSource.isEmpty().not() && itemSource.any { it.id == entreeContent.id } &&
                                (paidCategories[entreeContent.id] == sectionMetadataByTag[builderItemSection.name]?.name || entreeContent.type == sectionMetadataByTag[builderItemSection.name]?.name) // find paid modifiers in the containing entree, that match their category/type to this group's
                    }?.map { entreeContent ->
                        entreeContent.copy(sortOrder = indexOfTag(sectionMetadataByTag[builderItemSection.name], entreeContent.id))
                    } ?: emptyList()

                    // Kept in the order sides, drinks, paid modifiers. This order decides which
                    // row lastOrNull picks in a group and how ties fall in the later stable sorts.
                    val candidates: List<MenuItem2> = sides + drinks + tieredItemsMap
                    val renderableItems: List<MenuItem2> =
                        candidates.filter { menuItem -> isFilterEnabled || !isHidden(menuItem) }
                    val contentItem: List<MenuItem2> =
                        renderableItems.filter { menuItem -> menuItem.groupName.isNullOrEmpty() }

                    // groupBy keeps groups in the order their first row appears. Rows with a null
                    // or empty groupName were already taken as contentItem.
                    val itemGroups: Map<String, MutableList<MenuItem2>> =
                        renderableItems
                            .filter { it.groupName?.isNotEmpty() == true }
                            .groupBy { it.groupName!! }
                            .let { grouped -> grouped.mapValues { (_, items) -> items.toMutableList() } }

                    // Each group collapses to a single row, and the group's metadata can rename
                    // that row or supply its default id.
                    val choiceItem: MutableList<MenuItem2> = itemGroups.map { (optionName, optionItems) ->
                        val optionMeta = metadata.itemGroups[optionName]
                        // isDefault is true for any row that is not an entree content, so in a
                        // group of sides or drinks every member lands in the default list and the
                        // non-default list stays empty.
                        val defaultSelectedOptions = optionItems.filter { isDefault(it) }.toMutableList()
                        val notDefaultSelectedOptions = optionItems.filter { !isDefault(it) }.toMutableList()

                        // The order of preference is: the default that matches the group's
                        // defaultItemId, then the last default, then the non-default that matches
                        // defaultItemId, then the first non-default. For example, with defaults A
                        // and B and a defaultItemId C that isn't among them, B is chosen.
                        val qualifiedSelection = defaultSelectedOptions.firstOrNull { it.id == optionMeta?.defaultItemId }
                            ?: defaultSelectedOptions.lastOrNull()
                            ?: notDefaultSelectedOptions.firstOrNull { it.id == optionMeta?.defaultItemId }
                            ?: notDefaultSelectedOptions.firstOrNull()

                        // When a DrinkMenuItem group has more than one default, those defaults are
                        // folded into one entry whose customizations list each of them, ordered by
                        // unitCount. For example, defaults with unitCount 2 and 1 appear as sizes
                        // 1 then 2.
                        val collapsedSelection = if (qualifiedSelection is DrinkMenuItem && defaultSelectedOptions.size > 1) {
                            val combo = qualifiedSelection
                            // A group display name from the metadata replaces the drink's own
                            // name.
                            val displayName = optionMeta?.displayName ?: qualifiedSelection.name
                            combo.copy(name = displayName, customizations = defaultSelectedOptions.map { item ->
                                val meta = metaItems[item.id]
                                // The calorie entry and the "Portion" entry of each default drink
                                // are read from that drink's own metadata.
                                val nutrition = meta?.extractNutrition()
                                val nutritionPortion = meta?.nutrition?.firstOrNull { it.name == "Portion" }
                                MenuItemOption(
                                    id = item.id,
                                    selectionType = SelectionType.QUANTITY,
                                    label = (nutritionPortion?.value ?: "") + " " + (nutritionPortion?.unit ?: ""),
                                    sortOrder = (item as? DrinkMenuItem)?.unitCount ?: 0,
                                    price = item.unitPrice ?: 0.0,
                                    deliveryPrice = item.unitDeliveryPrice ?: 0.0,
                                    calories = nutrition?.value,
                                    isSelected = false, isEnabled = item.isAvailable, isHidden = false
                                )
                            }.sortedBy { it.sortOrder })
                        } else if (qualifiedSelection is DrinkMenuItem) {
                            // A drink that is the only default in its group is renamed and nothing
                            // more.
                            val combo = qualifiedSelection
                            val displayName = optionMeta?.displayName ?: qualifiedSelection.name
                            combo.copy(name = displayName)
                        } else {
                            qualifiedSelection
                        }
                        // The group's name is paired with its chosen row. toMap keeps one row per
                        // group name, and filterNotNull drops any group that yields no row.
                        optionName to collapsedSelection

                    }.toMap().values.filterNotNull().toMutableList()
                    // Ungrouped rows come after the group representatives.
                    choiceItem += contentItem

                    val seenContentItems: MutableList<MenuItem2> = ArrayList()
                    val elNotPresent: MutableList<MenuItem2> = ArrayList()
                    for (i in choiceItem) {
                        // Only entree contents that have both a groupName and an imageUrl are
                        // candidates for merging. Everything else passes through unchanged.
                        if (i is EntreeContentItem && i.groupName?.isNotEmpty() == true && i.thumbnailUrl?.isNotEmpty() == true) seenContentItems.add(i) else elNotPresent.add(i)
                    }
                    // Rows that are not merge candidates start the result. Candidates are added
                    // one by one below, either merged into their group's default or added as rows
                    // of their own.
                    var resolvedItems = elNotPresent.toMutableList()

                    // Grouped paid modifiers are merged into their group's default item
                    val contentWithChanceOfPourOver = seenContentItems.filterIsInstance<EntreeContentItem>()
                    for (contentItem in contentWithChanceOfPourOver) {
                        // A candidate always has a non-empty groupName here, so the empty-string
                        // fallback is never used for the lookup.
                        val contentModGroup = metadata.itemGroups[contentItem.groupName ?: ""]
                        // The default is looked up only among rows that are not candidates.
                        val secondGroupDefault = elNotPresent.firstOrNull {
                            it.id == contentModGroup?.defaultItemId  // Check if the default option id is present
                        }
                        // A merge happens only when the group's default row is an entree content.
                        // Otherwise the candidate is kept as a row of its own.
                        if (secondGroupDefault != null && secondGroupDefault is EntreeContentItem) {
                            val meta = metadata.itemMetadata[contentItem.id]
                            val nutrition = meta?.extractNutrition()
                            val parentItemId = contentItem.id
                            val asCustomizationName = meta?.asCustomizationName
                            val unitPrice = contentItem.unitPrice ?: 0.0
                            val unitDeliveryPrice = contentItem.unitDeliveryPrice ?: 0.0
                            val listOptions = nutrition?.value
                            val maxQuantityForSelection = contentItem.countTowardsContentMax
                            val countTowardsPricingMax = contentItem.countTowardsCustomizationMax
                            // The candidate becomes a PAID option at sortOrder 2. It is priced
                            // from its unit prices (0.0 when missing), with calories from its own
                            // calorie entry and its counts towards the content and customization
                            // maxima.
                            val defaultOption = MenuItemOption(
                                sortOrder = 2,
                                id = parentItemId,
                                selectionType = SelectionType.PAID,
                                countTowardsCustomizationMax = countTowardsPricingMax,
                                countTowardsContentMax = maxQuantityForSelection,
                                label = asCustomizationName,
                                isSelected = false, isEnabled = contentItem.isAvailable, isHidden = false,
                                price = unitPrice,
                                deliveryPrice = unitDeliveryPrice,
                                calories = listOptions
                            )
                            // A default with no customizations of its own gets a SINGLE option for
                            // itself at sortOrder 0 and price 0.0, which stands for choosing the
                            // default alone.
                            val afterSizeList = secondGroupDefault.customizations.ifEmpty { // Check if there are any modifiers embedded into the default content
                                listOf(
                                    MenuItemOption(
                                        sortOrder = 0,
                                        id = secondGroupDefault.id,
                                        selectionType = SelectionType.SINGLE,
                                        label = secondGroupDefault.name, isSelected = false, isEnabled = secondGroupDefault.isAvailable, isHidden = false, price = 0.0, deliveryPrice = 0.0, calories = null
                                    )
                                )
                            } + defaultOption

                            // Options are sorted by sortOrder and then by price. For example, a
                            // SINGLE option (0, 0.0) and a PAID option (2, 1.5) stay in that
                            // order, and two options at sortOrder 2 order by price.
                            val defaultWithMods = secondGroupDefault.copy(
                                customizations = afterSizeList.sortedWith(compareBy<MenuItemOption>({ it.sortOrder }, { it.price }))
                            )

                            // Any earlier copy of the default is removed, so the merged default
                            // appears only once, at the end of the rows.
                            resolvedItems = resolvedItems.filter { it.id != defaultWithMods.id }.toMutableList()
                            resolvedItems.add(defaultWithMods)
                        } else {
                            resolvedItems.addAll(listOf(contentItem))
                        }
                    }

                    // These rows are appended to the section's own items, which the sorting below
                    // then reads.
                    itemMenuItems.addAll(resolvedItems)
                }
            }

        }

        // Empty sections are dropped, and the rest sorted by sortOrder. Both sorts are stable, so
        // sections and rows with equal sortOrder keep the order in which they were built.
        val sortedSections = list.filter { it.items.isNotEmpty() }
            .sortedBy { it.sortOrder }.onEach { section ->
            if (section.rows.size > 1) section.rows.sortBy { it.sortOrder }
            // For delivery, rewards-exclusive rows move ahead of the others, and both parts keep
            // their sorted order.
            if (isDelivery) {
                val itemsWithRewardFlag = section.rows.filter { isRewardsExclusive(it) }

                val itemsWithoutRewardFlag = section.rows.filter { !isRewardsExclusive(it) }
                section.rows.clear()
                section.rows.addAll(itemsWithRewardFlag)
                section.rows.addAll(itemsWithoutRewardFlag)
            }
        }

        // Items named after preferred proteins move to the front of protein sections
        if (ResponseUtils.unwrapOrNull(fillingSource.invoke(Unit)) == true) {
            // The flag is read once. The preferred names are then fetched again for every section
            // whose alias contains "Protein", and a non-success result or an empty list leaves
            // that section as it is.
            for (section in sortedSections) {
                if (section.alias?.contains("Protein") != true) continue
                val proteinResult = proteinSource.invoke(Unit)
                if (proteinResult is ApiSuccess<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val preferredNames = proteinResult.data as List<String>
                    if (preferredNames.isNotEmpty()) {
                        val sectionItems = section.rows
                        val preferredItems = ArrayList<MenuItem2>()
                        // Rows follow the order of the preferred names, and a row whose name
                        // contains a preferred name is placed under the first such name. For
                        // example, names ["Chicken", "Steak"] with rows [Steak, Grilled Chicken,
                        // Tofu] give [Grilled Chicken, Steak, Tofu]. The identity check keeps a
                        // row that matches two names from being added twice.
                        for (preferredName in preferredNames) {
                            preferredItems.addAll(sectionItems.filter { item -> item.name?.contains(preferredName) == true && preferredItems.none { it === item } })
                        }
                        // The section's list is rebuilt in place, so the returned section holds
                        // the new order.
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

    /**
     * The section's items viewed as a mutable list. buildSections fills and reorders every section
     * through it, so each section's items must be backed by a mutable list, or the first change
     * throws.
     */
    @Suppress("UNCHECKED_CAST")
    private val BuilderItemSection.rows: MutableList<MenuItem2>
        get() = items as MutableList<MenuItem2>

    /**
     * A LinkedHashSet keeps the ids in sortOrder and keeps only the first of any repeated id.
     */
    private fun MetadataGroup.getSortedItemIds(): Set<String> = items.sortedBy { it.sortOrder }.mapTo(LinkedHashSet()) { it.id }

    /** The item's calorie entry among its nutrition values. */
    private fun ItemMetadata.extractNutrition(): Nutrition? = nutrition.firstOrNull { it.name == "Calories" }

    /**
     * The badges of the item's dietary tags that are among the selected filters: the first group
     * holding the tag gives the badge's colour, the tag's preferred text (else the group's) its text.
     */
    private fun buildDietaryTags(groups: List<DietaryTagsGroup>, selected: List<String>, meta: ItemMetadata?): List<DietaryBadge> {
        // Metadata that is missing or has no dietary tags gives no badges.
        val tags = meta?.dietaryTags ?: return emptyList()
        // Badges follow the order of the item's tags. A selected tag that no group defines gets no
        // badge, and when two badges share the same text only the first is kept.
        return tags.filter { selected.contains(it) }.mapNotNull { tag ->
            groups.firstNotNullOfOrNull { group ->
                group.tags.firstOrNull { it.tagCode == tag }?.let { DietaryBadge(it.preferredBadgeText ?: group.badgeText, group.badgeColor) }
            }
        }.distinctBy { it.badgeText }
    }

    /** One entree content as the meal builder's content row, with its metadata. */
    private fun buildContentItem(content: ContentItem, dietaryList: List<String>, metadata: Metadata): EntreeContentItem {
        // Missing metadata leaves the row's thumbnail, group, description and similar fields null
        // or empty. Missing counts become 0.0, and a missing default flag reads as false.
        val meta = metadata.itemMetadata[content.itemId]
        return EntreeContentItem(
            id = content.itemId, type = content.itemType, name = content.itemName,
            unitPrice = content.unitPrice, unitDeliveryPrice = content.unitDeliveryPrice, unitCount = content.unitCount,
            eligibleForDelivery = content.eligibleForDelivery, isAvailable = content.isItemAvailable,
            thumbnailUrl = meta?.thumbnailUrl, groupName = meta?.groupName,
            groupDisplayName = meta?.groupName?.let { metadata.itemGroups[it]?.displayName },
            nutrition = meta?.nutrition ?: emptyList(), tags = meta?.tags ?: emptyList(),
            asCustomizationName = meta?.asCustomizationName,
            dietaryBadges = buildDietaryTags(metadata.dietaryTagGroups, dietaryList, meta),
            pricingReferenceItemId = content.pricingReferenceItemId,
            countTowardsCustomizationMax = content.countTowardsCustomizationMax ?: 0.0,
            countTowardsContentMax = content.countTowardsContentMax ?: 0.0,
            contentGroupName = content.contentGroupName, defaultContent = content.defaultContent ?: false,
            selectionType = SelectionType.UNSELECTED, description = meta?.description
        )
    }

    /**
     * An entree variation as the meal builder's filling row: its contents, and its universal half
     * and extra portions (the split and the double option).
     */
    private fun buildEntreeItem(variation: VariationMenuItem, dietaryList: List<String>, metadata: Metadata, universalFillings: List<ContentItem>, sortOrder: Int): FillingItem {
        // Only universal portions passed in are used, and only the first of each type. A half
        // portion makes the row splittable. An extra portion adds a DOUBLE option next to the
        // SINGLE option for the variation itself, and both options carry the variation's calories.
        val meta = metadata.itemMetadata[variation.itemId]
        val half = universalFillings.firstOrNull { it.itemType == "HalfPortion" }?.let { buildContentItem(it, dietaryList, metadata) }
        val extra = universalFillings.firstOrNull { it.itemType == "ExtraPortion" }?.let { buildContentItem(it, dietaryList, metadata) }
        val calories = meta?.extractNutrition()?.value
        // listOfNotNull drops the DOUBLE option when the variation has no extra portion, which
        // leaves the SINGLE option alone.
        val options = listOfNotNull(
            MenuItemOption(variation.itemId, variation.itemName, SelectionType.SINGLE, false, variation.isItemAvailable, false, variation.unitPrice ?: 0.0, variation.unitDeliveryPrice ?: 0.0, calories, 0),
            extra?.let { MenuItemOption(it.id, it.asCustomizationName ?: it.name, SelectionType.DOUBLE, false, it.isAvailable, false, it.unitPrice ?: 0.0, it.unitDeliveryPrice ?: 0.0, calories, 1) }
        )
        return FillingItem(
            itemId = variation.itemId, type = variation.itemType, name = variation.itemName,
            unitPrice = variation.unitPrice, unitDeliveryPrice = variation.unitDeliveryPrice, unitCount = variation.unitCount,
            eligibleForDelivery = variation.eligibleForDelivery ?: false, isAvailable = variation.isItemAvailable,
            sortOrder = sortOrder, thumbnailUrl = meta?.thumbnailUrl, groupName = meta?.groupName,
            customizations = options, sizeContents = emptyList(),
            nutrition = meta?.nutrition ?: emptyList(), tags = meta?.tags?.map { it.value } ?: emptyList(),
            asCustomizationName = meta?.asCustomizationName,
            dietaryBadges = buildDietaryTags(metadata.dietaryTagGroups, dietaryList, meta),
            imgGrabberContentDescription = "${variation.itemName} imgGrabber",
            primaryFillingName = variation.primaryFillingName, contentGroups = variation.contentGroups,
            contents = variation.contents.map { buildContentItem(it, dietaryList, metadata) },
            extraPortionItem = extra, halfPortionItem = half, maxQuantity = variation.maxQuantity,
            category = variation.itemCategory, selectionType = SelectionType.UNSELECTED,
            isSplitAllowed = half != null, description = meta?.description
        )
    }
}
