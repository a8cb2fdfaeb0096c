/*
 * Immutable drink entry implementing MenuItem2, carrying pricing, availability, customizations and
 * quantity data. It keeps the data-class equals but overrides hashCode and toString so that the
 * interface fields fixed for drinks take part as constants. Because of this, both methods keep
 * fixed positions for groupDisplayName, defaultSizeContent, defaultCalories and isSelected.
 */
package com.bellavia

import com.bellavia.MenuItemOption

data class DrinkMenuItem(
    override val id: String,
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
    val sizeContents: List<Any>,
    override val nutrition: List<Any>,
    override val tags: List<Any>,
    override val asCustomizationName: String?,
    override val dietaryBadges: List<Any>,
    override val imgGrabberContentDescription: String,
    val category: String?,
    val maxQuantity: Double?,
    val selectedQuantity: Double,
    override val description: String?,
) : MenuItem2 {
    override val groupDisplayName: String? get() = null

    // groupDisplayName, defaultSizeContent and defaultCalories are always null, isSelected is always false
    override fun hashCode(): Int {
        // Uses the usual 31-multiplier fold over all 22 constructor properties, so items that are
        // equal under the generated equals also hash equally.
        var result = id.hashCode()
        // A null contributes 0; with a null type, result is just id.hashCode() * 31 at this point.
        result = result * 31 + (type?.hashCode() ?: 0)
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + (unitPrice?.hashCode() ?: 0)
        result = result * 31 + (unitDeliveryPrice?.hashCode() ?: 0)
        result = result * 31 + (unitCount?.hashCode() ?: 0)
        result = result * 31 + eligibleForDelivery.hashCode()
        result = result * 31 + isAvailable.hashCode()
        result = result * 31 + sortOrder.hashCode()
        result = result * 31 + (thumbnailUrl?.hashCode() ?: 0)
        result = result * 31 + (groupName?.hashCode() ?: 0)
        // Shifts by one position without adding anything, which keeps later fields at the same
        // place in the fold.
        result = result * 31
        result = result * 31 + customizations.hashCode()
        result = result * 31 + sizeContents.hashCode()
        // Two further shifts with nothing added keep the positions of the two null default fields.
        result = result * 31
        result = result * 31
        result = result * 31 + nutrition.hashCode()
        result = result * 31 + tags.hashCode()
        result = result * 31 + (asCustomizationName?.hashCode() ?: 0)
        result = result * 31 + dietaryBadges.hashCode()
        result = result * 31 + imgGrabberContentDescription.hashCode()
        result = result * 31 + (category?.hashCode() ?: 0)
        result = result * 31 + (maxQuantity?.hashCode() ?: 0)
        // The constant false stands in for isSelected, so every item adds the same value here.
        result = result * 31 + false.hashCode()
        result = result * 31 + selectedQuantity.hashCode()
        result = result * 31 + (description?.hashCode() ?: 0)
        return result
    }

    /**
     * Writes out the constant fields as literals between the real properties, in the same order
     * the hash uses.
     */
    override fun toString(): String =
        "DrinkMenuItem(id=$id, type=$type, name=$name, unitPrice=$unitPrice, " +
            "unitDeliveryPrice=$unitDeliveryPrice, unitCount=$unitCount, " +
            "eligibleForDelivery=$eligibleForDelivery, isAvailable=$isAvailable, sortOrder=$sortOrder, " +
            "thumbnailUrl=$thumbnailUrl, groupName=$groupName, groupDisplayName=null, " +
            "customizations=$customizations, sizeContents=$sizeContents, defaultSizeContent=null, " +
            "defaultCalories=null, nutrition=$nutrition, tags=$tags, " +
            "asCustomizationName=$asCustomizationName, dietaryBadges=$dietaryBadges, " +
            "imgGrabberContentDescription=$imgGrabberContentDescription, category=$category, " +
            "maxQuantity=$maxQuantity, isSelected=false, selectedQuantity=$selectedQuantity, " +
            "description=$description)"
}
