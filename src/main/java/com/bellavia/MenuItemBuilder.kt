/*
 * Turns an entree, a menu and its metadata into flat lists of MealContentItem rows. buildItems is
 * the shared factory that every other method feeds names, a portion type and a price into, so its
 * last-name-gets-the-price rule applies everywhere. buildMenuItems walks the metadata sections in
 * sortOrder and calls filterSectionItems for each one. It then calls filterSectionItems once more
 * with a null section to append the uncategorized contents. buildEntreeItems separately expands
 * the entree's half and extra portions. No state is kept between calls.
 */
package com.bellavia

import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.menu.VariationMenuItem
import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.data.network.model.menu.metadata.SectionMetadata
import com.bellavia.data.network.model.order.order.Entree
import com.bellavia.FillingPortion

class MenuItemBuilder {
    fun buildItems(
        list: List<String>,
        portionType: FillingPortion? = null,
        price: Double? = null,
        secondaryCustomization: String? = null,
        menuItemId: String? = null
    ): ArrayList<MealContentItem> {
        // Each name yields exactly one row. Portion type, secondary customization and menuItemId
        // are the same for all rows, and an empty list returns an empty list.
        val destination = ArrayList<MealContentItem>(list.size)
        for ((index, name) in list.withIndex()) {
            // Only the last entry gets the price.
            // For ["A","B"] at 2.5, A costs 0.0 and B costs 2.5. A null price gives 0.0.
            val unitPrice = if (index == list.lastIndex) price ?: 0.0 else 0.0
            destination.add(
                MealContentItem(
                    mealItemName = name,
                    primaryCustomization = portionType,
                    unitPrice = unitPrice,
                    secondaryCustomization = secondaryCustomization,
                    menuItemId = menuItemId
                )
            )
        }
        return destination
    }

    fun buildMenuItems(
        menu: Menu?,
        metaData: Metadata,
        entree: Entree?,
        customizeForDelivery: Boolean
    ): ArrayList<MealContentItem> {
        val result = ArrayList<MealContentItem>()
        // A null entree is looked up with an empty id. A null menu leaves menuItem null, so no
        // section matches and the uncategorized pass also finds no contents, which gives an empty
        // result.
        val id = entree?.menuItemId ?: ""
        val menuItem = menu?.findVariationItem(id)
        // sortedBy is stable, so sections with equal sortOrder keep the map's iteration order.
        val sections = metaData.itemSections.values.sortedBy { it.sortOrder }
        for (section in sections) {
            val contentGroups = menuItem?.contentGroups
            val sectionContentGroup = if (contentGroups != null) {
                contentGroups.find { it.contentGroupName == section.name }
            } else {
                null
            }
            // A section is emitted only if the menu item has a content group with the same name.
            // Other sections are skipped even when they allow select-none.
            if (sectionContentGroup != null) {
                val built = filterSectionItems(
                    item = menuItem,
                    section = section,
                    entree = entree,
                    customizeForDelivery = customizeForDelivery
                )
                // When nothing was chosen in a section that allows none, one NONE row is added at
                // price 0.0. Its name is the alias, else the section name, else an empty string.
                if (built.isEmpty() && section.hasSelectNoneOption) {
                    val alias = section.alias
                    val displayName = alias ?: (section.name ?: "")
                    val list = listOf(displayName)
                    result.addAll(buildItems(list, FillingPortion.NONE))
                } else {
                    result.addAll(built)
                }
            }
        }
        // Runs after every section, so uncategorized rows always come last.
        val uncategorized = filterSectionItems(
            item = menuItem,
            section = null,
            entree = entree,
            customizeForDelivery = customizeForDelivery
        )
        result.addAll(uncategorized)
        return result
    }

    fun buildEntreeItems(entree: Entree?, menu: Menu): ArrayList<MealContentItem> {
        val result = ArrayList<MealContentItem>()
        // A null entree still runs this lookup, but both later blocks require an entree, so the
        // result stays empty.
        val menuItem = menu.findVariationItem(entree?.menuItemId ?: "")
        if (entree != null) {
            val contents = entree.contents
            if (contents != null) {
                for (content in contents) {
                    val contentId = content.menuItemId
                    val contentIdentifier = contentId
                    val match = menuItem?.contents?.firstOrNull { it.itemId == contentIdentifier }
                    // With no matching content the portion lookup uses an empty id, and a missing
                    // portion item gives an empty secondary name.
                    val portionItemId = match?.pricingReferenceItemId ?: ""
                    val portionItem = menu.findVariationItem(portionItemId)
                    val portionSource = portionItem?.primaryFillingName
                    val defaultFilling = menuItem?.primaryFillingName ?: ""
                    val menuItemId = entree.menuItemId ?: ""
                    val price = content.itemUnitPrice
                    val itemCategory = match?.itemType
                    // Only HalfPortion and ExtraPortion contents produce rows here. Any other
                    // type, or content with no match, adds nothing.
                    val items = if (itemCategory == "HalfPortion") {
                        val secondary = portionSource ?: ""
                        // Gives the base filling, then the other half's filling. No price is
                        // passed, so both rows cost 0.0.
                        buildItems(
                            list = listOf(*arrayOf(defaultFilling, secondary)),
                            portionType = FillingPortion.HALF,
                            menuItemId = match?.itemId
                        )
                    } else if (itemCategory == "ExtraPortion") {
                        // If the extra portion is priced against the entree's own item, it counts
                        // as a double of the base filling. That gives one DOUBLE_FILLING row that
                        // carries the whole content price.
                        val isDoubled = match?.pricingReferenceItemId == menuItemId
                        if (isDoubled) {
                            buildItems(
                                list = listOf(defaultFilling),
                                portionType = FillingPortion.DOUBLE_FILLING,
                                price = price,
                                menuItemId = match?.itemId
                            )
                        } else {
                            // Two items are built, and the price lands only on the second.
                            val extraName = portionSource ?: ""
                            buildItems(
                                list = listOf(*arrayOf(defaultFilling, extraName)),
                                portionType = FillingPortion.EXTRA_FILLING,
                                price = price,
                                menuItemId = match?.itemId
                            )
                        }
                    } else {
                        emptyList()
                    }
                    result.addAll(items)
                }
            }
        }
        // If no half or extra rows were built, one plain row with the base filling name is added
        // at 0.0. A non-null entree therefore always yields at least one row.
        if (entree != null && result.isEmpty()) {
            val fallbackName = menuItem?.primaryFillingName ?: ""
            val items = listOf(fallbackName)
            result.addAll(buildItems(items))
        }
        return result
    }

    fun filterSectionItems(
        item: VariationMenuItem?,
        section: SectionMetadata?,
        entree: Entree?,
        customizeForDelivery: Boolean
    ): ArrayList<MealContentItem> {
        val contents = item?.contents
        // With a section, contents are chosen by group name. Without one, only ungrouped contents
        // are kept, and half and extra portions are excluded because buildEntreeItems expands
        // those types.
        val filteredContents = when {
            section != null -> contents?.filter { it.contentGroupName == section.name }
            else -> contents?.filter {
                val isUncategorized = it.contentGroupName.isNullOrEmpty()
                val isHalf = it.itemType == "HalfPortion"
                val isExtra = it.itemType == "ExtraPortion"
                isUncategorized && !isHalf && !isExtra
            }
        }
        val listItems = filteredContents ?: emptyList()
        val result = ArrayList<MealContentItem>()
        for (sectionContent in listItems) {
            // Rows come only from contents the entree also lists. A null customization id means
            // the content wasn't chosen, and it gives no rows.
            val entreeMatch = entree?.contents?.firstOrNull { it.menuItemId == sectionContent.itemId }
            val primaryMatch = item?.contents?.firstOrNull { it.itemId == sectionContent.itemId }
            val typeId = entreeMatch?.customizationId
            val itemsForContent = when {
                // NONE rows take the delivery or the regular unit price, depending on
                // customizeForDelivery. They get no portion type.
                typeId != null && typeId == FillingPortion.NONE.id -> {
                    val valueName = entreeMatch?.menuItemName ?: ""
                    buildItems(
                        list = listOf(valueName),
                        price = if (customizeForDelivery) primaryMatch?.unitDeliveryPrice else primaryMatch?.unitPrice,
                        menuItemId = entreeMatch?.menuItemId
                    )
                }
                // HALF rows pass no price, so they cost 0.0.
                typeId != null && typeId == FillingPortion.HALF.id -> {
                    val valueName = entreeMatch?.menuItemName ?: ""
                    buildItems(
                        list = listOf(valueName),
                        portionType = FillingPortion.HALF,
                        menuItemId = entreeMatch?.menuItemId
                    )
                }
                // Any other customization id is looked up among the content's customizations, and
                // its name becomes the secondary text. An unknown id gives an empty string.
                typeId != null -> {
                    val valueName = entreeMatch?.menuItemName ?: ""
                    val label = listOf(valueName)
                    val price = if (customizeForDelivery) primaryMatch?.unitDeliveryPrice else primaryMatch?.unitPrice
                    val customization = sectionContent.customizations.firstOrNull { it.id == typeId }?.name ?: ""
                    buildItems(
                        list = label,
                        secondaryCustomization = customization,
                        price = price,
                        menuItemId = entreeMatch?.menuItemId
                    )
                }
                else -> emptyList()
            }
            result.addAll(itemsForContent)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun hasItemFlag(itemKey: String?, metadata: Metadata): Boolean {
            // A null key, or a key missing from itemMetadata, passes an empty tag list to the
            // validator.
            val item = itemKey?.let { metadata.itemMetadata[it] }
            return MenuGroupValidator.hasRestrictedTag(item?.tags.orEmpty())
        }
    }
}
