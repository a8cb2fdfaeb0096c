/*
 * Holds one menu item's pricing, availability, portion and content data as an immutable MenuItem2,
 * with id read straight from itemId and groupDisplayName fixed at null. Equality comes from the
 * generated data class equals, while hashCode and toString are written out by hand. Both walk the
 * constructor properties in declaration order and keep fixed slots for three values this class
 * never holds.
 */
package com.bellavia

import com.bellavia.MenuItemOption
import com.bellavia.DietaryBadge
import com.bellavia.EntreeContentItem
import com.bellavia.data.network.model.menu.ContentGroup
import com.bellavia.data.network.model.menu.metadata.Nutrition

data class FillingItem(
    val itemId: String,
    override val type: String?,
    override val name: String?,
    override val unitPrice: Double?,
    override val unitDeliveryPrice: Double?,
    val unitCount: Int?,
    override val eligibleForDelivery: Boolean,
    override val isAvailable: Boolean,
    override val sortOrder: Int,
    override val thumbnailUrl: String?,
    override val groupName: String?,
    override val customizations: List<MenuItemOption>,
    val sizeContents: List<MenuItem2?>,
    override val nutrition: List<Nutrition?>,
    override val tags: List<String?>,
    override val asCustomizationName: String?,
    override val dietaryBadges: List<DietaryBadge?>,
    override val imgGrabberContentDescription: String,
    val primaryFillingName: String?,
    val contentGroups: List<ContentGroup?>,
    val contents: List<EntreeContentItem?>,
    val extraPortionItem: EntreeContentItem?,
    val halfPortionItem: EntreeContentItem?,
    val maxQuantity: Double?,
    val category: String?,
    val selectionType: SelectionType,
    val isSplitAllowed: Boolean,
    override val description: String?,
) : MenuItem2 {

    /**
     * id always mirrors itemId.
     */
    override val id: String
        get() = itemId

    /**
     * Stays null whatever groupName holds, so it adds nothing to hashCode and toString prints it
     * as null.
     */
    override val groupDisplayName: String?
        get() = null

    /**
     * Every constructor property feeds the hash, so two instances that the generated equals calls
     * equal also hash alike, and each nullable field adds 0 when null; for example, with type null
     * the second step leaves 31 * itemId.hashCode().
     */
    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (unitPrice?.hashCode() ?: 0)
        result = 31 * result + (unitDeliveryPrice?.hashCode() ?: 0)
        result = 31 * result + (unitCount?.hashCode() ?: 0)
        result = 31 * result + eligibleForDelivery.hashCode()
        result = 31 * result + isAvailable.hashCode()
        result = 31 * result + sortOrder.hashCode()
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (groupName?.hashCode() ?: 0)
        // groupDisplayName, defaultSizeContent and defaultCalories are always null and add 0
        result = 31 * result
        result = 31 * result + customizations.hashCode()
        // This slot belongs to defaultSizeContent, between customizations and sizeContents, the
        // same order toString uses.
        result = 31 * result
        result = 31 * result + sizeContents.hashCode()
        // This slot belongs to defaultCalories, just ahead of nutrition.
        result = 31 * result
        result = 31 * result + nutrition.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + (asCustomizationName?.hashCode() ?: 0)
        result = 31 * result + dietaryBadges.hashCode()
        result = 31 * result + imgGrabberContentDescription.hashCode()
        result = 31 * result + (primaryFillingName?.hashCode() ?: 0)
        result = 31 * result + contentGroups.hashCode()
        result = 31 * result + contents.hashCode()
        result = 31 * result + (extraPortionItem?.hashCode() ?: 0)
        result = 31 * result + (halfPortionItem?.hashCode() ?: 0)
        result = 31 * result + (maxQuantity?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + selectionType.hashCode()
        result = 31 * result + isSplitAllowed.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    /**
     * Output is headed EntreeVariationMenuItem rather than the class name, writes itemId under
     * id=, and prints the three unheld values as the literal text null, following the same field
     * order as hashCode.
     */
    override fun toString(): String =
        "EntreeVariationMenuItem(id=$itemId, type=$type, name=$name, unitPrice=$unitPrice" +
            ", unitDeliveryPrice=$unitDeliveryPrice, unitCount=$unitCount" +
            ", eligibleForDelivery=$eligibleForDelivery, isAvailable=$isAvailable, sortOrder=$sortOrder" +
            ", thumbnailUrl=$thumbnailUrl, groupName=$groupName, groupDisplayName=null" +
            ", customizations=$customizations, defaultSizeContent=null, sizeContents=$sizeContents" +
            ", defaultCalories=null, nutrition=$nutrition, tags=$tags" +
            ", asCustomizationName=$asCustomizationName, dietaryBadges=$dietaryBadges" +
            ", imgGrabberContentDescription=$imgGrabberContentDescription" +
            ", primaryFillingName=$primaryFillingName, contentGroups=$contentGroups, contents=$contents" +
            ", extraPortionItem=$extraPortionItem, halfPortionItem=$halfPortionItem" +
            ", maxQuantity=$maxQuantity, category=$category, selectionType=$selectionType" +
            ", isSplitAllowed=$isSplitAllowed, description=$description)"
}
