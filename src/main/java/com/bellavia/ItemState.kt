/*
 * Data class holding one item's display fields (nullable text, image URL, cost and calories), a
 * context, and flags for group-order participation and adding in progress.
 */
package com.bellavia

data class ItemState(
    @JvmField
    val appContext: AppContext?,
    @JvmField
    val groupOrderParticipant: Boolean,
    @JvmField
    val title: String?,
    @JvmField
    val subTitle: String?,
    @JvmField
    val imageUrl: String?,
    @JvmField
    val cost: String?,
    @JvmField
    val calories: String?,
    @JvmField
    val description: String?,
    @JvmField
    val isAddingItem: Boolean
) {
    /**
     * Replaces the generated toString so the output starts with "State(" instead of the class
     * name. Equals and hashCode stay generated over all nine fields.
     */
    override fun toString(): String {
        return "State(appContext=" + appContext + ", groupOrderParticipant=" + groupOrderParticipant +
                ", title=" + title + ", subTitle=" + subTitle + ", imageUrl=" + imageUrl +
                ", cost=" + cost + ", calories=" + calories + ", description=" + description +
                ", isAddingItem=" + isAddingItem + ")"
    }
}
