/*
 * Builds the meal-builder restrictions for one selection from the default menu and its metadata.
 * resolveRestrictions loads the menu and picks the category group. For quantity categories it
 * picks a sub-category group instead. It resolves a variation item from that group, then derives
 * per-content-group quantity limits, portion flags and the variation's maximums into one
 * MealBuilderRestrictions. A failed menu load is returned unchanged, and execute runs the same
 * path with no builder sections.
 */
package com.bellavia

import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.menu.VariationMenuItem
import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.data.network.model.menu.metadata.MetadataGroup

class MealBuilderRestrictionLoader(
    private val menuRepository: MenuLoader2
) : MenuGroupValidator<MealBuilderSelection, ApiResult<MealBuilderRestrictions>>() {

    suspend fun resolveRestrictions(selection: MealBuilderSelection, mealBuilderSections: List<BuilderItemSection>): ApiResult<MealBuilderRestrictions> {
        // The loader's result is untyped here, so the success payload is unpacked below by cast as
        // a menu and metadata pair.
        val menuResult = menuRepository.loadDefaultMenuForced(selection.restaurantId, selection.refresh) as ApiResult<*>
        if (menuResult is Failure) {
            return menuResult
        }

        val (menu, metadata) = (menuResult as ApiSuccess<*>).data as Pair<*, *>
        menu as Menu
        metadata as Metadata
        var resolvedSubCategoryId:  String?  = selection.subCategoryId
        val itemSections = metadata.groups
        val category = findMatchingGroup(selection.categoryId, menu, itemSections)

        var subCategory: MetadataGroup? = null
        // Only quantity categories descend a level. With no requested sub-category, the child with
        // the lowest sortOrder is used: children sorted 3 and 1 give the one at 1.
        if (OptionSource.QUANTITY.matches(category?.type)) {
            if (resolvedSubCategoryId == null) {
                resolvedSubCategoryId = category?.groups?.minByOrNull { it.sortOrder }?.id
            }
            subCategory = findMatchingGroup(resolvedSubCategoryId, menu, itemSections)
        }
        // Every item lookup below uses the sub-category when one was found, else the category;
        // with neither, the id set is empty.
        val group = subCategory ?: category
        val sortedItemIds = group?.let { it.getSortedItemIds() } ?: emptySet<String>()
        val variationIds = selection.variationId?.let { setOf(it) } ?: sortedItemIds
        // A variation is only resolved when the group lists a known item; the requested one wins, else the first entree
        val variation: VariationMenuItem? = if (sortedItemIds.any { menu.findVariationItem(it) != null }) {
            variationIds.asSequence().mapNotNull { menu.findVariationItem(it) }.firstOrNull()
                ?: menu.entrees.firstOrNull() as VariationMenuItem?
        } else {
            null
        }
        val entrees = subCategory ?: category
        // dimension is the count of that group's distinct item ids, e.g. four listed items give 4.
        val dimension = entrees?.getSortedItemIds()?.size.orZero()
        val itemIds = entrees?.getSortedItemIds() ?: emptySet<String>()
        // True when any listed item that exists in the menu has an ExtraPortion content; ids not
        // found in the menu are dropped first, and the HalfPortion check below works the same way.
        val includesExtras = itemIds.mapNotNull { menu.findVariationItem(it) }
            .any { item -> item.contents.any { it.itemType == "ExtraPortion" } }
        val entrees2 = subCategory ?: category
        val itemIds2 = entrees2?.getSortedItemIds() ?: emptySet<String>()
        val includesHalfPortion = itemIds2.mapNotNull { menu.findVariationItem(it) }
            .any { item -> item.contents.any { it.itemType == "HalfPortion" } }
        // The added Filling restriction takes its alias, none-option flag and sort order from the
        // Filling metadata section when present, else the literal name, false and Int.MAX_VALUE.
        val fillingSection = metadata.itemSections["Filling"]
        val fillingSortOrder = fillingSection?.alias ?: "Filling"
        val hasSelectNoneOption = fillingSection?.hasSelectNoneOption ?: false
        val sortOrder = fillingSection?.sortOrder ?: Int.MAX_VALUE

        val contentGroupRestrictions = ContentGroupRestrictions(
            "Filling",
            fillingSortOrder,
            1.0,
            -1.0,
            hasSelectNoneOption,
            sortOrder,
            dimension
        )
        // Content groups are grouped by name, and the first entry of each supplies the min and max
        // quantity. The item count prefers the matching builder section's size over the metadata
        // section's item count.
        val forEach = (variation?.contentGroups.orEmpty()).groupBy { it.contentGroupName }
            .mapValues { entry ->
                val first = entry.value.first()
                val name = first.contentGroupName
                val metadataSection = metadata.itemSections[name]
                val alias = metadataSection?.alias ?: name
                val size = mealBuilderSections.find { it.name == name }?.items?.size
                ContentGroupRestrictions(
                    name,
                    alias,
                    first.minQuantity,
                    first.maxQuantity,
                    metadataSection?.hasSelectNoneOption ?: false,
                    metadataSection?.sortOrder ?: Int.MAX_VALUE,
                    size ?: metadataSection?.items?.size.orZero()
                )
            }
        // Map plus replaces an existing key, so when a variation resolved, the added Filling entry
        // overwrites any Filling group taken from the variation.
        val addKeysTo = if (variation != null) forEach + Pair("Filling", contentGroupRestrictions) else forEach
        // Without a resolved variation, every maximum falls back to -1.0.
        val maxFillingCustomizations = variation?.maxContents ?: -1.0
        val maxCustomizations = variation?.maxOnTheSideCustomizations ?: -1.0
        val maxExtraItems = variation?.maxCustomizations ?: -1.0
        val maxHalfItems = variation?.maxExtras ?: -1.0
        val maxExtrasPlusHalfs = variation?.maxHalfs ?: -1.0
        val maxOnTheSideCustomizations = variation?.maxExtrasPlusHalfs ?: -1.0
        return ApiSuccess(MealBuilderRestrictions(
            maxFillingCustomizations,
            maxExtraItems,
            maxCustomizations,
            maxHalfItems,
            maxExtrasPlusHalfs,
            maxOnTheSideCustomizations,
            addKeysTo,
            (variation != null),
            includesExtras,
            includesHalfPortion
        ))
    }

    /**
     * With an empty section list, each content group's item count comes only from its metadata
     * section.
     */
    override suspend fun execute(params: MealBuilderSelection): ApiResult<MealBuilderRestrictions> = resolveRestrictions(params, emptyList<BuilderItemSection>())
}

/** The group's item ids in their sort order. */
private fun MetadataGroup.getSortedItemIds(): Set<String> = items.sortedBy { it.sortOrder }.mapTo(LinkedHashSet()) { it.id }
