package com.bellavia

/**
 * A menu item as the meal builder shows it (drinks, sides, quantity options): its ids, prices,
 * availability, order in the menu, images and the lists of customizations, nutrition, tags and
 * dietary badges.
 */
interface MenuItem2 {
    val id: String
    val type: String?
    val name: String?
    val description: String?
    val unitPrice: Double?
    val unitDeliveryPrice: Double?
    val eligibleForDelivery: Boolean
    val isAvailable: Boolean
    val sortOrder: Int
    val thumbnailUrl: String?
    val groupName: String?
    val customizations: List<Any?>
    val nutrition: List<Any?>
    val tags: List<Any?>
    val asCustomizationName: String?
    val dietaryBadges: List<Any?>
    val imgGrabberContentDescription: String

    /** No group display name unless an item names one. */
    val groupDisplayName: String?
        get() = null

    /** No default size unless an item names one. */
    val defaultSizeContent: String?
        get() = null
}
