/*
 * Turns menu metadata (groups, item sections, per-item metadata) and the live menu into sections
 * for the meal builder, and turns orders into add/edit meal requests. Every category lookup goes
 * through checkIfMenuCategoryValid, which accepts a group only when it, or one of its sub-groups
 * checked recursively, is backed by an entree, side or drink on the menu. getMenuSections is the
 * entry point for the builder: it may first add a quantity selector, then
 * getMenuSectionsForCategory files the category's items into sections keyed by name, addContents
 * adds the primary entree's contents, and everything is sorted by sortOrder. Several steps write
 * sortOrder, thumbnails, tags and portion data straight onto the shared menu and metadata objects.
 * sortEntrees reorders a request's contents into fillings, then content groups, then leftovers.
 */
package com.bellavia.ordering.util

import com.bellavia.ordering.model.menu.mealbuilder.BuilderItemSection
import com.bellavia.ordering.model.menu.mealbuilder.GroupType
import com.bellavia.ordering.model.menu.mealbuilder.MealItemType
import com.bellavia.ordering.model.menu.menu.ContentItem
import com.bellavia.ordering.model.menu.menu.Customization
import com.bellavia.ordering.model.menu.menu.Menu
import com.bellavia.ordering.model.menu.menu.MenuItem
import com.bellavia.ordering.model.menu.menu.VariationMenuItem
import com.bellavia.ordering.model.menu.metadata.MetaData
import com.bellavia.ordering.model.menu.metadata.MetaDataGroup
import com.bellavia.ordering.model.menu.metadata.MetaDataSortOrder
import com.bellavia.ordering.model.menu.metadata.MetaDataTag
import com.bellavia.ordering.model.order.MealItem
import com.bellavia.ordering.model.order.OrderMeal
import com.bellavia.ordering.model.order.base.Meal
import com.bellavia.ordering.network.model.order.AddEditMealRequest
import com.bellavia.ordering.network.model.order.ContentRequest
import com.bellavia.ordering.network.model.order.EntreeRequest
import com.bellavia.ordering.network.model.order.MealItemRequest
import com.bellavia.ordering.network.model.order.MealRequest

import java.util.Locale

/**
 * Holds no instance state; every member lives in the companion object and is called statically.
 */
class MenuUtils {

    companion object {

        /**
         * Tag type keys that getTag matches case-insensitively; TAG_LINE feeds getTagLine, and
         * TAG_PROMO feeds both getPromoTag overloads.
         */
        private const val TAG_LINE = "tagline"
        private const val TAG_PROMO = "promo"

        /**
         * Fallback sortOrder for sections, items and contents that have no metadata entry, so that
         * ascending sorts place them after entries whose metadata gives a lower order.
         */
        private const val SORT_ORDER_END = 99

        /**
         * Content itemType values that mark portion add-ons; addContents keeps them out of the
         * visible sections and pairs them per entree instead, and sortFillings moves them to the
         * front of a request.
         */
        const val ITEM_TYPE_HALF_PORTION = "HalfPortion"
        const val ITEM_TYPE_EXTRA_PORTION = "ExtraPortion"

        /**
         * Keys into metaData.itemSections; getSidesAndDrinksSections builds the side and drink
         * sections in that order and then sorts them.
         */
        const val SECTION_TITLE_DRINK = "Drink"
        private const val SECTION_TITLE_SIDE = "Side"
        /**
         * Section key for contents that have neither a contentGroupName nor an itemType.
         */
        private const val SECTION_TITLE_OTHER = "Other"
        /**
         * Key and default title of the section that holds entree variants; addContents reads this
         * section back later to attach portions.
         */
        const val SECTION_TYPE_FILLING = "Filling"
        /**
         * Nutrition entry name that addMenuItemData copies into MenuItem.calories.
         */
        private const val NUTRITION_NAME_CALORIES = "Calories"

        /**
         * Resolves the top-level menu's group references into full groups that pass
         * checkIfMenuCategoryValid, and stamps each one with the sortOrder from its reference.
         * Each reference must carry a non-null id. The stamp is written onto the shared
         * MetaDataGroup, so anything else holding that group sees the new value. Example:
         * references B(2) and A(1), both valid, come back as [A, B]; an invalid reference is
         * dropped silently.
         */
        fun getTopCategories(menu: Menu, metaData: MetaData): List<MetaDataGroup> {
            val topLevelGroups: MutableList<MetaDataGroup> = mutableListOf()

            // retrieve top level groups
            metaData.topLevelMenu?.groups?.forEach { sortOrder ->
                val group = checkIfMenuCategoryValid(sortOrder.id!!, menu, metaData.groups)
                if (group != null) {
                    group.sortOrder = sortOrder.sortOrder
                    topLevelGroups.add(group)
                }
            }
            // sort the groups
            if (topLevelGroups.size > 1) {
                // sortBy is stable, so groups with equal sortOrder keep their order from
                // topLevelMenu.
                topLevelGroups.sortBy { group ->
                    group.sortOrder
                }
            }
            return topLevelGroups
        }

        /**
         * Returns null when no group has this id or when the group fails checkIfMenuCategoryValid;
         * a null menu or null metaData is tolerated.
         */
        fun getCategoryForId(categoryId: String?, menu: Menu?, metaData: MetaData?): MetaDataGroup? {
            val group = metaData?.groups?.firstOrNull {
                it.id == categoryId
            }
            // The presence check only decides whether to make the call. checkIfMenuCategoryValid
            // searches all groups again and returns the first valid group with this id, which need
            // not be the group found above if ids repeat.
            return if (group != null) {
                checkIfMenuCategoryValid(categoryId, menu, metaData?.groups)
            } else {
                null
            }
        }

        /**
         * Collects, in listed order, the valid sub-groups of every group whose id equals
         * categoryId. The referenced entries only supply ids; the returned objects are the full
         * groups from metaData.groups. A matching group must have a non-null groups list, and each
         * of its entries a non-null id.
         */
        fun getSubCategoriesForId(categoryId: String, menu: Menu, metaData: MetaData): List<MetaDataGroup> {
            val subCategories: MutableList<MetaDataGroup> = mutableListOf()

            metaData.groups?.forEach {
                if (it.id == categoryId) {
                    it.groups!!.forEach { subGroup ->
                        val menuCat = checkIfMenuCategoryValid(subGroup.id!!, menu, metaData.groups)
                        if (menuCat != null) {
                            subCategories.add(menuCat)
                        }
                    }
                }
            }
            return subCategories
        }

        /**
         * Decides validity by group type. A default group is valid when one of its items is an
         * entree, side or drink on the menu. A preconfigured group is always valid. Any other
         * type, and a default group with no items, is valid when at least one sub-group is valid,
         * checked recursively. A default group whose items are all missing from the menu is
         * rejected without looking at sub-groups. If several groups share the id, the first valid
         * one wins; null is returned when none qualifies.
         */
        private fun checkIfMenuCategoryValid(categoryId: String?, menu: Menu?, allGroups: List<MetaDataGroup>?): MetaDataGroup? {
            allGroups?.forEach { category ->
                if (category.id == categoryId) {
                    if (isDefault(category) && !category.items.isNullOrEmpty()) {
                        // Returns on the first item found, searching entrees, then sides, then
                        // drinks.
                        category.items!!.forEach { item ->
                            if (menu?.entrees?.any { it.itemId == item.id} == true) {
                                return category
                            } else if (menu?.sides?.any { it.itemId == item.id} == true) {
                                return category
                            } else if (menu?.drinks?.any { it.itemId == item.id} == true) {
                                return category
                            }
                        }
                    } else if (isPreconfigured(category)) {
                        return category
                    } else {
                        // A group whose groups list is null is rejected here.
                        category.groups?.let { subGroups ->
                            if (subGroups.any { checkIfMenuCategoryValid(it.id!!, menu, allGroups) != null }) {
                                return category
                            }
                        }
                    }
                }
            }
            return null
        }

        /**
         * Builds the full section list for a category screen. For a quantity category, a selector
         * section listing its valid sub-categories comes first, followed by the sections of the
         * selected sub-category. For any other category, a non-empty subCategoryId picks the
         * category whose sections are built; otherwise categoryId is used. primaryVariantId
         * preselects an entree. Returns an empty list when categoryId is not a valid category.
         */
        fun getMenuSections(categoryId: String,
                            subCategoryId: String?,
                            menu: Menu, metaData: MetaData,
                            primaryVariantId: String? = null): List<BuilderItemSection> {
            val sectionList: MutableList<BuilderItemSection> = mutableListOf()
            val currentGroup = getCategoryForId(categoryId, menu, metaData)

            currentGroup?.let { category ->
                var selectedSectionId = subCategoryId
                // Example: a quantity category Q with valid sub-categories S1 and S2, opened with
                // a null subCategoryId, yields a selector with items S1 and S2 and
                // selectedSectionId S1, followed by the sections of S1.
                if (isQuantity(category)) {
                    // get sub categories
                    val subCategories = getSubCategoriesForId(categoryId, menu, metaData)

                    subCategories?.let {
                        val items: MutableList<MenuItem> = mutableListOf()
                        // Each sub-category becomes a placeholder MenuItem of type QUANTITY that
                        // carries the sub-category's display name and holds its id in
                        // itemCategory.
                        it.forEach { sub ->
                            val item = MenuItem()
                            item.mealItemType = MealItemType.QUANTITY
                            item.itemName = sub.displayName
                            item.itemCategory = sub.id
                            items.add(item)
                        }

                        val quantitySection = BuilderItemSection()
                        quantitySection.isQuantitySelectorSection = true
                        quantitySection.items = items
                        // An unknown or null subCategoryId falls back to the first valid
                        // sub-category, which needs at least one to exist.
                        val validSubItem = it.firstOrNull { item ->
                            item.id == subCategoryId
                        }
                        if (validSubItem == null) {
                            selectedSectionId = it.first().id
                        }
                        quantitySection.selectedSectionId = selectedSectionId!!
                        sectionList.add(quantitySection)
                    }
                }
                // selectedSectionId is empty only for a non-quantity category opened without a
                // sub-category; in that case the category itself is used.
                val categoryToUse = if (selectedSectionId.isNullOrEmpty()) categoryId else selectedSectionId
                // A null result, which comes from a category with no items, adds nothing, so any
                // selector section stays alone in the list.
                val menuSections = getMenuSectionsForCategory(categoryToUse!!, menu, metaData, primaryVariantId)
                menuSections?.let { sections ->
                    sectionList.addAll(sections)
                }
            }
            return sectionList
        }

        /**
         * Builds the sections for one category's items. Entrees go to the Filling section, other
         * items go via addItemFromList to the section of their itemCategory, and the primary
         * entree's contents go to sections built by addContents. Returns null when the category is
         * invalid or its item list is null or empty; otherwise returns a list sorted by section
         * sortOrder. The map keys sections by name, so items sharing a key merge into one section.
         */
        private fun getMenuSectionsForCategory(categoryId: String, menu: Menu, metaData: MetaData, primaryVariantId: String? = null): MutableList<BuilderItemSection>? {
            val currentGroup = getCategoryForId(categoryId, menu, metaData)
            // Stays null unless the category has items, which the caller treats as nothing to add.
            var sectionList: MutableList<BuilderItemSection>? = null

            // get current category
            currentGroup?.let {
                // check if group items
                it.items?.let { itemList ->
                    if (itemList.isNotEmpty()) {
                        // create sections
                        val itemSectionsMap: MutableMap<String, BuilderItemSection> = mutableMapOf()
                        // The requested variant becomes primary even when it is not one of this
                        // category's items. When none matches, the first entree met in item order
                        // takes the role below.
                        var primaryEntree: VariationMenuItem? =
                            menu.entrees?.firstOrNull {
                                units -> units.itemId == primaryVariantId
                            }

                        // organize items into sections
                        itemList.forEach { item ->
                            val variant = menu.entrees?.firstOrNull { entree -> item.id == entree.itemId }
                            // check if the item is an entree
                            val isEntree = if (variant != null) {
                                // entree found
                                variant.sortOrder = item.sortOrder
                                // The entree's sortOrder comes from this category's item reference
                                // and overwrites any value set by an earlier call on the same menu
                                // object.
                                addMenuItemData(variant, metaData)

                                val itemSection = itemSectionsMap[SECTION_TYPE_FILLING]
                                itemSection?.let { section ->
                                    // add to current section
                                    section.items.add(variant)
                                } ?: run {
                                    val section = BuilderItemSection()
                                    // The section's title, alias, order and select-none option
                                    // come from the Filling metadata section; without one, the key
                                    // doubles as the title and the section sorts last.
                                    val fillingSection = metaData.itemSections?.get(SECTION_TYPE_FILLING)
                                    if (fillingSection != null) {
                                        section.name = fillingSection.name
                                        section.alias = fillingSection.alias
                                        section.sortOrder = fillingSection.sortOrder
                                        section.hasSelectNoneOption = fillingSection.hasSelectNoneOption
                                    } else {
                                        // default section title and order
                                        section.name = SECTION_TYPE_FILLING
                                        section.alias = SECTION_TYPE_FILLING
                                        section.sortOrder = SORT_ORDER_END
                                    }
                                    section.items.add(variant)
                                    itemSectionsMap[SECTION_TYPE_FILLING] = section
                                }
                                // Re-sorted after every insertion so the section stays ordered by
                                // the category's item sortOrder.
                                itemSectionsMap[SECTION_TYPE_FILLING]?.items?.let { items ->
                                    if (items.size > 1) {
                                        items.sortBy { entree ->
                                            entree.sortOrder
                                        }
                                    }
                                }
                                // selectedSectionId marks the preselected entree. It is rewritten
                                // for each entree, so it always ends as the primary's id, and a
                                // single space is used when that id is null.
                                if (primaryEntree == null) {
                                    // no primary entree yet, select this one
                                    itemSectionsMap[SECTION_TYPE_FILLING]?.selectedSectionId = variant.itemId ?: " "
                                    primaryEntree = variant
                                } else {
                                    // get the primary entree
                                    itemSectionsMap[SECTION_TYPE_FILLING]?.selectedSectionId = primaryEntree?.itemId ?: " "
                                }
                                true
                            } else {
                                false
                            }
                            // check if the item is a side
                            if (!isEntree) {
                                // Sides are searched before drinks, and an item found in neither
                                // list is dropped.
                                if (!addItemFromList(item, menu.sides, itemSectionsMap, metaData)) {
                                    // check if the item is a drink
                                    addItemFromList(item, menu.drinks, itemSectionsMap, metaData)
                                }
                            }
                        }

                        // prepare content options and customizations
                        addContents(primaryEntree, itemSectionsMap, menu, metaData)

                        // Sections enter the list in the map's insertion order and the sort below
                        // is stable, so sections with equal sortOrder keep the order in which they
                        // were first created.
                        sectionList = mutableListOf()

                        itemSectionsMap.forEach { map ->
                            sectionList!!.add(map.value)
                        }

                        // sort the sections
                        if (sectionList!!.size > 1) {
                            sectionList!!.sortBy { section ->
                                section.sortOrder
                            }
                        }
                        // Side and drink sections are appended after the sort, so they always
                        // follow the category's own sections whatever their sortOrder.
                        if (it.includeAdditionalItemSections) {
                            // add side and drink sections
                            sectionList!!.addAll(getSidesAndDrinksSections(menu, metaData))
                        }
                    }
                }
            }
            return sectionList
        }

        /**
         * Builds one section for all menu sides and one for all drinks, skipping any list that is
         * null or empty, and returns them ordered by section sortOrder. Item order inside each
         * section comes from the matching metadata section, and items it does not list get
         * SORT_ORDER_END. Writes sortOrder and metadata straight onto the menu's items.
         */
        private fun getSidesAndDrinksSections(menu: Menu, metaData: MetaData): List<BuilderItemSection> {
            val sectionList: MutableList<BuilderItemSection> = mutableListOf()

            arrayOf(SECTION_TITLE_SIDE, SECTION_TITLE_DRINK).forEach { sectionTitle ->
                val menuItems = if (sectionTitle == SECTION_TITLE_SIDE) menu.sides else menu.drinks
                if (!menuItems.isNullOrEmpty()) {
                    val menuItemSortOrder: MutableMap<String?, Int> = mutableMapOf()

                    // When a metadata section is present, its items list must be non-null and each
                    // entry needs an id.
                    val itemSection = metaData.itemSections?.get(sectionTitle)
                    val section = BuilderItemSection()
                    if (itemSection != null) {
                        section.name = itemSection.name
                        section.alias = itemSection.alias
                        section.sortOrder = itemSection.sortOrder
                        section.hasSelectNoneOption = itemSection.hasSelectNoneOption
                        itemSection.items!!.forEach { item ->
                            menuItemSortOrder[item.id!!] = item.sortOrder
                        }
                    } else {
                        // default section title and order
                        section.name = menuItems.first().itemCategory
                        // Without a metadata section, the first item's category names the section
                        // and the section sorts last.
                        section.alias = menuItems.first().itemCategory
                        section.sortOrder = SORT_ORDER_END
                    }
                    // Example: the metadata lists drink D2 at order 1 and the menu has D1 and D2;
                    // D2 gets 1 and D1 gets 99, so the section reads D2, D1.
                    menuItems.forEach { menuItem ->
                        val sortOrder = menuItemSortOrder[menuItem.itemId]
                        if (sortOrder != null) {
                            menuItem.sortOrder = sortOrder
                        } else {
                            menuItem.sortOrder = SORT_ORDER_END
                        }
                        addMenuItemData(menuItem, metaData)
                        // add item to section
                        section.items.add(menuItem)
                    }

                    // sort items
                    if (section.items.size > 1) {
                        section.items.sortBy { item ->
                            item.sortOrder
                        }
                    }
                    sectionList.add(section)
                }
            }

            // sort the sections
            if (sectionList.size > 1) {
                sectionList.sortBy { section ->
                    section.sortOrder
                }
            }
            return sectionList
        }

        /**
         * Turns the primary entree's contents into sections, then attaches half and extra portion
         * data to entries in the Filling section. Does nothing when no primary entree was found;
         * otherwise its contents list must be non-null. Contents, their customizations and the
         * variants are all modified in place.
         */
        private fun addContents(contentVariantMenuItem: VariationMenuItem?, itemSectionsMap: MutableMap<String, BuilderItemSection>, menu: Menu, metaData: MetaData) {
            contentVariantMenuItem?.let {
                it.contents!!.forEach { content ->
                    val sectionName = if (content.contentGroupName.isNullOrEmpty()) content.itemType else content.contentGroupName
                    val sectionTitle = sectionName ?: SECTION_TITLE_OTHER
                    // check if portion item
                    if (sectionTitle != ITEM_TYPE_HALF_PORTION && sectionTitle != ITEM_TYPE_EXTRA_PORTION) {
                        // check if item section exists
                        val itemSection = itemSectionsMap[sectionTitle]

                        itemSection?.let { section ->
                            // item section exists, add item to section
                            section.items.add(content)
                        } ?: run {
                            val section = BuilderItemSection()
                            val contentSection = metaData.itemSections?.get(sectionTitle)
                            if (contentSection != null) {
                                section.name = contentSection.name
                                section.alias = contentSection.alias
                                section.sortOrder = contentSection.sortOrder
                                section.hasSelectNoneOption = contentSection.hasSelectNoneOption
                            } else {
                                // default section title and order
                                section.name = content.itemType
                                // A new section without metadata takes its title from itemType
                                // even when the key came from contentGroupName, and it sorts last.
                                section.alias = content.itemType
                                section.sortOrder = SORT_ORDER_END
                            }
                            section.items.add(content)
                            itemSectionsMap[sectionTitle] = section
                        }
                        // get meta data item
                        val metaDataContent = metaData.itemSections?.get(sectionTitle)?.items?.firstOrNull { item ->
                            item.id == content.itemId
                        }
                        // The content's order comes from the metadata section with the same key,
                        // matched by item id; unmatched contents get SORT_ORDER_END.
                        if (metaDataContent != null) {
                            content.sortOrder = metaDataContent.sortOrder // sort order
                        } else {
                            content.sortOrder = SORT_ORDER_END
                        }
                        // add menu item data
                        addMenuItemData(content, metaData)
                        // sort customizations
                        if (content.customizations != null) {
                            // Runs after addMenuItemData has copied customization sortOrder from
                            // the metadata, so the comparator sees those values. Non-null orders
                            // are compared ascending, a customization without an order is placed
                            // ahead of one with an order, and two without an order fall back to
                            // ascending id.
                            content.customizations!!.sortWith { customizationOne, customizationTwo ->
                                if (customizationOne.sortOrder != null && customizationTwo.sortOrder != null) {
                                    if (customizationOne.sortOrder!! <= customizationTwo.sortOrder!!) return@sortWith -1
                                } else if (customizationOne.sortOrder != null && customizationTwo.sortOrder == null) {
                                    return@sortWith 1
                                } else if (customizationOne.sortOrder == null && customizationTwo.sortOrder != null) {
                                    return@sortWith -1
                                } else if (customizationOne.sortOrder == null && customizationTwo.sortOrder == null) {
                                    if (customizationOne.id <= customizationTwo.id) return@sortWith -1
                                }
                                return@sortWith 1
                            }

                            // Id 0 is treated as the normal customization. When a non-empty list
                            // lacks it, one is inserted at the front after sorting, so it leads in
                            // that case.
                            if (content.customizations!!.size > 0) {
                                val normalCustomization = content.customizations!!.firstOrNull { customization ->
                                    customization.id == 0
                                }
                                if (normalCustomization == null) {
                                    // add the normal customization
                                    content.customizations!!.add(0, Customization.normalCustomization())
                                }
                            }
                        }

                        // sort the items
                        itemSectionsMap[sectionTitle]?.items?.let { items ->
                            if (items.size > 1) {
                                // Re-sorted after every insertion so the section stays ordered by
                                // content sortOrder.
                                items.sortBy { section ->
                                    section.sortOrder
                                }
                            }
                        }
                    }
                }

                // get entree contents from menu
                val entreePortionMap: MutableMap<String?, Pair<ContentItem?, ContentItem?>> = mutableMapOf()
                // Scans the contents of every menu entree, not only the primary, and groups
                // portion contents by pricingReferenceItemId into a (half, extra) pair. Example: a
                // HalfPortion and an ExtraPortion that both reference X give X the pair (half,
                // extra). A later content with the same type and reference replaces the earlier
                // one.
                menu.entrees?.forEach { entree ->
                    entree.contents?.forEach { portionItem ->
                        var pair = entreePortionMap[portionItem.pricingReferenceItemId] ?: Pair(null, null)
                        if (portionItem.itemType == ITEM_TYPE_HALF_PORTION) {
                            pair = pair.copy(first = portionItem)
                            entreePortionMap[portionItem.pricingReferenceItemId] = pair
                        } else if (portionItem.itemType == ITEM_TYPE_EXTRA_PORTION) {
                            pair = pair.copy(second = portionItem)
                            entreePortionMap[portionItem.pricingReferenceItemId] = pair
                        }
                    }
                }

                // match custom portions to contents
                val fillingItems = itemSectionsMap[SECTION_TYPE_FILLING]
                // Every Filling entry was added as a VariationMenuItem in
                // getMenuSectionsForCategory, and the cast below relies on that.
                fillingItems?.let { items ->
                    items.items.forEach { entree ->
                        (entree as VariationMenuItem).let { variant ->
                            if (variant.customizations.isNullOrEmpty()) {
                                // Only variants with no customizations receive portion data; the
                                // pair is looked up by the variant's own itemId.
                                val portionItems = entreePortionMap[entree.itemId]
                                portionItems?.let { portions ->
                                    variant.halfPortionItem = portions.first
                                    variant.extraPortionItem = portions.second
                                    // A variant that has an extra portion gets a normal
                                    // customization and an extra customization priced at the extra
                                    // portion's unitPrice, in that order.
                                    variant.extraPortionItem?.let { portion ->
                                        variant.customizations!!.add(Customization.normalCustomization())
                                        variant.customizations!!.add(Customization.extraCustomization(portion.unitPrice))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Finds the menu item whose itemId matches the category entry's id and gives it the
         * sortOrder from the metadata section of its itemCategory, or SORT_ORDER_END. It then
         * enriches the item and files it under its category's section. Returns true only when the
         * item was found, so the caller can fall through from sides to drinks. A null list yields
         * false.
         */
        private fun addItemFromList(sortOrder: MetaDataSortOrder, itemList: List<MenuItem>?, itemSectionsMap: MutableMap<String, BuilderItemSection>, metaData: MetaData): Boolean {
            itemList?.let {
                val item = itemList.firstOrNull { item ->
                    item.itemId == sortOrder.id
                }

                if (item != null) {
                    // get meta data item
                    val metaDataItem = metaData.itemSections?.get(item.itemCategory)?.items?.firstOrNull { metaStuff ->
                        metaStuff.id == sortOrder.id
                    }

                    // The order is looked up in the item-section metadata rather than taken from
                    // the category entry, as it is for entrees.
                    item.sortOrder = metaDataItem?.sortOrder ?: SORT_ORDER_END // sort order from meta data
                    // add menu item data
                    addMenuItemData(item, metaData)

                    // add item to section
                    addItemToSection(item, itemSectionsMap, metaData)
                    return true
                }
            }
            return false
        }

        /**
         * Copies the thumbnail URL, the tags and the Calories nutrition entry from the item's
         * metadata, looked up by itemId, onto the item. For a ContentItem with customizations,
         * each customization whose id matches a metadata customizationId also takes its alias,
         * sortOrder and hidden flag. With no metadata for the item, nothing changes; when metadata
         * exists, these fields are overwritten even with nulls.
         */
        private fun addMenuItemData(menuItem: MenuItem, metaData: MetaData?) {
            metaData?.itemMetaData?.let { itemMetaData ->
                val data = itemMetaData[menuItem.itemId]
                data?.let {
                    menuItem.thumbnailUrl = data.thumbnailUrl
                    menuItem.tags = data.tags
                    // add calories
                    menuItem.calories = data.nutritionList?.firstOrNull { calories ->
                        calories.name == NUTRITION_NAME_CALORIES
                    }
                    // add customization data
                    if (menuItem is ContentItem && menuItem.customizations != null) {
                        menuItem.customizations!!.forEach { customization ->
                            data.customizations?.let { customizationList ->
                                val customMetaData = customizationList.firstOrNull { custom ->
                                    customization.id == custom.customizationId
                                }
                                if (customMetaData != null) {
                                    customization.alias = customMetaData.alias
                                    customization.sortOrder = customMetaData.sortOrder
                                    customization.isHidden = customMetaData.isHidden // hidden
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Adds the item to the section keyed by its itemCategory. A missing section is created
         * from the metadata section with that key, or from defaults that sort last; creating one
         * needs a non-null itemCategory. The section is re-sorted by item sortOrder after each
         * insertion.
         */
        private fun addItemToSection(menuItem: MenuItem, sectionMap: MutableMap<String, BuilderItemSection>, metaData: MetaData) {
            val itemSection = sectionMap[menuItem.itemCategory]
            itemSection?.let {
                // item section exists, add item to section
                itemSection.items.add(menuItem)
            } ?: run {
                val section = BuilderItemSection()
                val categorySection = metaData.itemSections?.get(menuItem.itemCategory)
                if (categorySection != null) {
                    section.name = categorySection.name
                    section.alias = categorySection.alias
                    section.sortOrder = categorySection.sortOrder
                    section.hasSelectNoneOption = categorySection.hasSelectNoneOption
                } else {
                    // default section title and order
                    section.name = menuItem.itemCategory
                    section.alias = menuItem.itemCategory
                    section.sortOrder = SORT_ORDER_END
                }
                section.items.add(menuItem)
                sectionMap[menuItem.itemCategory!!] = section
            }
            sectionMap[menuItem.itemCategory]?.items?.let { items ->
                if (items.size > 1) {
                    items.sortBy { mapItem ->
                        mapItem.sortOrder
                    }
                }
            }
        }

        /**
         * These predicates compare the group's type string with the GroupType value, so a type
         * string that equals no GroupType value matches none of them.
         */
        fun isNested(group: MetaDataGroup): Boolean {
            return group.type == GroupType.NESTED.value
        }

        fun isPreconfigured(group: MetaDataGroup): Boolean {
            return group.type == GroupType.PRECONFIGURED.value
        }
        fun isQuantity(group: MetaDataGroup): Boolean {
            return group.type == GroupType.QUANTITY.value
        }

        fun isDefault(group: MetaDataGroup): Boolean {
            return group.type == GroupType.DEFAULT.value
        }


        /**
         * The promo and tag-line lookups share getTag, so each returns an upper-cased value or
         * null.
         */
        fun getPromoTag(group: MetaDataGroup): String? {
            return getTag(group.tags, TAG_PROMO)
        }
        fun getPromoTag(item: MenuItem): String? {
            return getTag(item.tags, TAG_PROMO)
        }
        fun getTagLine(item: MenuItem): String? {
            return getTag(item.tags, TAG_LINE)
        }

        /**
         * Takes the first tag whose type equals the key, ignoring case, and upper-cases its value
         * with the default locale; for example, type PROMO with value new gives NEW. Null tags, no
         * match or a null value all give null.
         */
        private fun getTag(tags: List<MetaDataTag>?, tagKey: String): String? {
            val matchedTag = tags?.firstOrNull { tag ->
                tag.type.equals(tagKey, true)
            }
            return matchedTag?.value?.uppercase(Locale.getDefault())
        }

        /**
         * Builds an add/edit request from the first entree only, with that entree's contents
         * turned into ContentRequests, plus all sides and drinks. A null meal yields just the name
         * with empty lists, and a meal without entrees yields an empty entree list. An entree that
         * is present must have non-null contents.
         */
        fun getMealRequestFromMeal(meal: OrderMeal?, mealName: String): AddEditMealRequest {
            val contentRequests: MutableList<ContentRequest> = mutableListOf()
            var entreeRequests: List<EntreeRequest> = mutableListOf()

            meal?.getEntrees()?.firstOrNull()?.let { entree ->
                entree.getContents()!!.forEach { content ->
                    contentRequests.add(
                        ContentRequest(
                            content.menuItemId,
                            content.quantity,
                            content.customizationId
                        )
                    )
                }
                entreeRequests = listOf(EntreeRequest(entree.menuItemId, entree.quantity, entree.isUpSell, contentRequests))
            }
            return AddEditMealRequest(
                mealName,
                entreeRequests,
                getMealItemRequest(meal?.getSides()),
                getMealItemRequest(meal?.getDrinks()))
        }

        /**
         * Maps each meal item to its id, quantity and upsell flag; null input gives an empty list.
         */
        private fun getMealItemRequest(items: List<MealItem>?): List<MealItemRequest> {
            val requestList = mutableListOf<MealItemRequest>()
            items?.forEach { item ->
                requestList.add(MealItemRequest(item.menuItemId, item.quantity, item.isUpSell))
            }
            return requestList
        }

        /**
         * Finds the metadata groups for a meal, looked up by its entree id, else its first side's
         * id, else its first drink's id. The first result is the last group whose items list that
         * id, or an empty MetaDataGroup when none does or the id is null. When a quantity group
         * lists that group among its sub-groups, the first result becomes the quantity group and
         * the second becomes the group from metaData.groups whose id equals the sub-group's, which
         * is the leaf again. Otherwise the second result is null.
         */
        fun getCategoryForMeal(meal: Meal, metaData: MetaData?): Pair<MetaDataGroup?, MetaDataGroup?> {
            var parentCategory: MetaDataGroup? = null
            var category = MetaDataGroup()

            val mealItemId = meal.entree?.menuItemId ?: meal.mealSides?.firstOrNull()?.menuItemId ?: meal.mealDrinks?.firstOrNull()?.menuItemId
            if (mealItemId != null) {
                metaData?.groups?.let { metaGroup ->
                    // find the leaf sub category
                    metaGroup.forEach { group ->
                        group.items?.let { itemList ->
                            val foundItem = itemList.firstOrNull { item ->
                                item.id == mealItemId
                            }
                            // Later groups overwrite earlier matches, so when an item sits in
                            // several groups, the last one listed wins.
                            if (foundItem != null) {
                                category = group
                            }
                        }
                    }
                    // find the parent category
                    metaGroup.forEach { group ->
                        if (isQuantity(group)) {
                            group.groups?.let { subCategories ->
                                val parentSubCategory = subCategories.firstOrNull { sub ->
                                    sub.id == category.id
                                }
                                if (parentSubCategory != null) {
                                    // parentSubCategory.id equals category.id, so this fetches the
                                    // leaf group from the full list before category is replaced by
                                    // the quantity group.
                                    parentCategory = metaGroup.firstOrNull { parent ->
                                        parent.id == parentSubCategory.id
                                    }
                                    category = group
                                }
                            }
                        }
                    }
                }
            }
            return Pair(category, parentCategory)
        }

        /**
         * Wraps the new name in a rename request.
         */
        fun getRenameMealRequest(mealName: String): MealRequest {
            return MealRequest(mealName)
        }

        /**
         * Rebuilds the first entree request with its contents reordered: portion fillings first,
         * then contents in metadata content-group order, then any leftovers in their original
         * order. Later entrees are dropped, and null or empty input gives an empty list. The three
         * steps share contentRequests and must run in this order, because the later steps check
         * what the earlier ones already added.
         */
        fun sortEntrees(menuData: Menu?, metaData: MetaData?, entrees: List<EntreeRequest>?) : List<EntreeRequest> {
            var sortedRequests: List<EntreeRequest> = mutableListOf()
            entrees?.let {
                it.firstOrNull()?.let { entree ->
                    val contentRequests = mutableListOf<ContentRequest>()

                    // The menu entree supplies content types and group names; when the lookup
                    // returns null, the first two steps add nothing.
                    val menuItem = MenuDisplayUtils.getEntreeFromId(menuData, entree.menuItemId)
                    // sort fillings
                    sortFillings(entree, menuItem, contentRequests)
                    // sort additional content sections
                    sortContentGroups(entree, menuItem, contentRequests, metaData)
                    // sort items without any section
                    sortMealSubItems(entree, contentRequests)
                    sortedRequests = listOf(EntreeRequest(entree.menuItemId, entree.quantity, entree.isUpSell, contentRequests))
                }
            }
            return sortedRequests
        }

        /**
         * Appends each content whose menuItemId is not yet in the list, keeping the original
         * order; a second content with an id already present is not added.
         */
        private fun sortMealSubItems(entree: EntreeRequest, contentList: MutableList<ContentRequest>) {
            entree.contents?.forEach { content ->
                val match = contentList.firstOrNull {
                    it.menuItemId == content.menuItemId
                }
                if (match == null) {
                    contentList.add(content)
                }
            }
        }

        /**
         * Walks the metadata item sections in ascending sortOrder. When the menu entree has a
         * content group with the section's name, the request's contents are appended in the
         * section's listed item order. The request's contents that match the entree's contents
         * with that contentGroupName are then appended in menu order, skipping requests already in
         * the list by equality; only this second pass performs that check.
         */
        private fun sortContentGroups(entree: EntreeRequest,
                                      menuItem: VariationMenuItem?,
                                      contentList: MutableList<ContentRequest>,
                                      metaData: MetaData?) {
            // add additional filling sections
            val additionalSections = metaData?.itemSections?.values?.sortedBy { section ->
                section.sortOrder
            }
            additionalSections?.forEach { section ->
                val order = menuItem?.contentGroups?.firstOrNull { contentGroup ->
                    contentGroup.contentGroupName == section.name
                }
                if (order != null) {
                    // sort items
                    val items = section.items
                    items?.forEach { sortItem ->
                        val content = entree.contents?.firstOrNull { content ->
                            content.menuItemId == sortItem.id
                        }
                        content?.let { contentRequest ->
                            contentList.add(contentRequest)
                        }
                    }
                }

                val additionalFillings = menuItem?.contents?.filter { portion ->
                    portion.contentGroupName == section.name
                }
                additionalFillings?.forEach { filling ->
                    val content = entree.contents?.firstOrNull { content ->
                        content.menuItemId == filling.itemId
                    }

                    content?.let {
                        // add item if it hasn't been added already
                        if (!contentList.contains(it)) {
                            contentList.add(it)
                        }
                    }
                }
            }
        }

        /**
         * Appends, in request order, each content whose matching menu content is a half or extra
         * portion, so that portions lead the sorted list.
         */
        private fun sortFillings(entree: EntreeRequest, menuItem: VariationMenuItem?, contentList: MutableList<ContentRequest>) {
            entree.contents?.forEach { content ->
                // get the parent item
                menuItem?.contents?.let {
                    // check if the item is filling
                    val item = it.firstOrNull { portion ->
                        portion.itemId == content.menuItemId
                    }
                    if (item != null && (item.itemType == ITEM_TYPE_HALF_PORTION || item.itemType == ITEM_TYPE_EXTRA_PORTION)) {
                        // add filling
                        contentList.add(content)
                    }
                }
            }
        }
    }
}
