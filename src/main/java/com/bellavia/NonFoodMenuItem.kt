/*
 * Holds a non-food menu item that meets the MenuItem2 contract. Its customization, sizing, badge
 * and selection members are fixed empty, null, false or zero values. It defines its own equals,
 * hashCode and toString. Equality and hashing cover every constructor value plus those fixed
 * members, and the fixed members are identical in every instance.
 */
package com.bellavia

import com.bellavia.data.network.model.menu.metadata.Nutrition

class NonFoodMenuItem(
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
    override val nutrition: List<Nutrition>,
    override val tags: List<String>,
    override val asCustomizationName: String?,
    val category: String?,
    val maxQuantity: Double?,
    override val description: String?,
) : MenuItem2 {
    /**
     * String concatenation on a nullable name turns null into text, so a null name yields
     * "nullimgGrabber".
     */
    override val imgGrabberContentDescription: String = name + "imgGrabber"
    /**
     * These members never vary between instances, so they never make two items unequal.
     */
    override val groupDisplayName: String? = null
    override val customizations: List<Any?> = emptyList()
    override val defaultSizeContent: String? = null
    val defaultCalories: Int? = null
    val sizeContents: List<Any?> = emptyList()
    override val dietaryBadges: List<String> = emptyList()
    val isSelected: Boolean = false
    val selectedQuantity: Double = 0.0

    /**
     * Every constructor parameter is compared here. The other members checked are the fixed ones,
     * which always match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // The class is final, so this type check only accepts exact NonFoodMenuItem instances.
        if (other !is NonFoodMenuItem) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (unitPrice != other.unitPrice) return false
        if (unitDeliveryPrice != other.unitDeliveryPrice) return false
        if (unitCount != other.unitCount) return false
        if (eligibleForDelivery != other.eligibleForDelivery) return false
        if (isAvailable != other.isAvailable) return false
        if (sortOrder != other.sortOrder) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (groupName != other.groupName) return false
        if (customizations != other.customizations) return false
        if (sizeContents != other.sizeContents) return false
        if (nutrition != other.nutrition) return false
        if (tags != other.tags) return false
        if (asCustomizationName != other.asCustomizationName) return false
        if (dietaryBadges != other.dietaryBadges) return false
        if (imgGrabberContentDescription != other.imgGrabberContentDescription) return false
        if (category != other.category) return false
        if (maxQuantity != other.maxQuantity) return false
        if (selectedQuantity != other.selectedQuantity) return false
        if (description != other.description) return false
        
        return true
    }

    /**
     * Folds each value in with multiplier 31, and a null contributes 0. Members left out of equals
     * are constants here, so equal items always get equal hashes. Example: with an id hash of h
     * and a null type, the second step gives 31*h.
     */
    override fun hashCode(): Int {
        var r = id.hashCode()
        r = 31 * r + (type?.hashCode() ?: 0)
        r = 31 * r + (name?.hashCode() ?: 0)
        r = 31 * r + (unitPrice?.hashCode() ?: 0)
        r = 31 * r + (unitDeliveryPrice?.hashCode() ?: 0)
        r = 31 * r + (unitCount?.hashCode() ?: 0)
        r = 31 * r + eligibleForDelivery.hashCode()
        r = 31 * r + isAvailable.hashCode()
        r = 31 * r + sortOrder.hashCode()
        r = 31 * r + (thumbnailUrl?.hashCode() ?: 0)
        r = 31 * r + (groupName?.hashCode() ?: 0)
        // Adds a constant zero slot, which only contributes the multiplication by 31.
        r = 31 * r + 0
        r = 31 * r + customizations.hashCode()
        r = 31 * r + sizeContents.hashCode()
        r = 31 * r + (defaultSizeContent?.hashCode() ?: 0)
        r = 31 * r + (defaultCalories?.hashCode() ?: 0)
        r = 31 * r + nutrition.hashCode()
        r = 31 * r + tags.hashCode()
        r = 31 * r + (asCustomizationName?.hashCode() ?: 0)
        r = 31 * r + dietaryBadges.hashCode()
        r = 31 * r + imgGrabberContentDescription.hashCode()
        r = 31 * r + (category?.hashCode() ?: 0)
        r = 31 * r + (maxQuantity?.hashCode() ?: 0)
        r = 31 * r + isSelected.hashCode()
        r = 31 * r + selectedQuantity.hashCode()
        r = 31 * r + (description?.hashCode() ?: 0)
        return r
    }

    /**
     * Lists every property, including the fixed ones that equals skips.
     */
    override fun toString(): String {
        return "NonFoodMenuItem(" +
            "id=$id, " +
            "type=$type, " +
            "name=$name, " +
            "unitPrice=$unitPrice, " +
            "unitDeliveryPrice=$unitDeliveryPrice, " +
            "unitCount=$unitCount, " +
            "eligibleForDelivery=$eligibleForDelivery, " +
            "isAvailable=$isAvailable, " +
            "sortOrder=$sortOrder, " +
            "thumbnailUrl=$thumbnailUrl, " +
            "groupName=$groupName, " +
            "groupDisplayName=$groupDisplayName, " +
            "customizations=$customizations, " +
            "sizeContents=$sizeContents, " +
            "defaultSizeContent=$defaultSizeContent, " +
            "defaultCalories=$defaultCalories, " +
            "nutrition=$nutrition, " +
            "tags=$tags, " +
            "asCustomizationName=$asCustomizationName, " +
            "dietaryBadges=$dietaryBadges, " +
            "imgGrabberContentDescription=$imgGrabberContentDescription, " +
            "category=$category, " +
            "maxQuantity=$maxQuantity, " +
            "isSelected=$isSelected, " +
            "selectedQuantity=$selectedQuantity, " +
            "description=$description" +
            ")"
    }
}
