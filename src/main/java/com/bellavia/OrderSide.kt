/*
 * Immutable side entry of the menu model that implements MenuItem2, with some interface members
 * fixed rather than stored. groupDisplayName always returns null. hashCode and toString are
 * written by hand so that they still cover members that are not constructor properties. equals
 * remains the data-class version over the 22 constructor properties. hashCode mixes in all of
 * those plus constant slots, so equal objects still share a hash.
 */
package com.bellavia

data class OrderSide(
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
    override val customizations: List<Any>,
    val sizeContents: List<Any>,
    override val nutrition: List<Any>,
    override val tags: List<Any>,
    override val asCustomizationName: String?,
    override val dietaryBadges: List<Any>,
    override val imgGrabberContentDescription: String,
    val category: String?,
    val maxQuantity: Double?,
    val selectedQuantity: Double,
    override val description: String?
) : MenuItem2 {

    /**
     * Fixed rather than stored, so it plays no part in equals.
     */
    override val groupDisplayName: String?
        get() = null

    // Keeps the slots of the always-null groupDisplayName, defaultSizeContent and defaultCalories
    // and of the always-false isSelected
    override fun hashCode(): Int {
        var result = id.hashCode()
        // Each step is result * 31 plus the field's hash, and a null adds 0; for example, an id
        // hashing to 5 and a null type give 155 here. Int overflow simply wraps.
        result = result * 31 + (type?.hashCode() ?: 0)
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + (unitPrice?.hashCode() ?: 0)
        result = result * 31 + (unitDeliveryPrice?.hashCode() ?: 0)
        result = result * 31 + (unitCount?.hashCode() ?: 0)
        result = result * 31 + eligibleForDelivery.hashCode()
        result = result * 31 + isAvailable.hashCode()
        result = result * 31 + sortOrder
        result = result * 31 + (thumbnailUrl?.hashCode() ?: 0)
        result = result * 31 + (groupName?.hashCode() ?: 0)
        // Slot for groupDisplayName: the value is only multiplied, exactly as a null field would
        // leave it.
        result = result * 31
        result = result * 31 + customizations.hashCode()
        result = result * 31 + sizeContents.hashCode()
        // These two slots stand for defaultSizeContent and defaultCalories, both always null.
        result = result * 31
        result = result * 31
        result = result * 31 + nutrition.hashCode()
        result = result * 31 + tags.hashCode()
        result = result * 31 + (asCustomizationName?.hashCode() ?: 0)
        result = result * 31 + dietaryBadges.hashCode()
        result = result * 31 + imgGrabberContentDescription.hashCode()
        result = result * 31 + (category?.hashCode() ?: 0)
        result = result * 31 + (maxQuantity?.hashCode() ?: 0)
        // Slot for isSelected, which is always the hash of false.
        result = result * 31 + false.hashCode()
        result = result * 31 + selectedQuantity.hashCode()
        result = result * 31 + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The label reads SideMenuItem, not the class name, and the fixed members are printed as
        // literal null and false.
        return "SideMenuItem(id=$id, type=$type, name=$name, unitPrice=$unitPrice, unitDeliveryPrice=$unitDeliveryPrice, unitCount=$unitCount, eligibleForDelivery=$eligibleForDelivery, isAvailable=$isAvailable, sortOrder=$sortOrder, thumbnailUrl=$thumbnailUrl, groupName=$groupName, groupDisplayName=null, customizations=$customizations, sizeContents=$sizeContents, defaultSizeContent=null, defaultCalories=null, nutrition=$nutrition, tags=$tags, asCustomizationName=$asCustomizationName, dietaryBadges=$dietaryBadges, imgGrabberContentDescription=$imgGrabberContentDescription, category=$category, maxQuantity=$maxQuantity, isSelected=false, selectedQuantity=$selectedQuantity, description=$description)"
    }
}
