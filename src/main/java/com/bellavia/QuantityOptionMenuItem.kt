/*
 * Menu item that takes only an id, type, name, sort order and description and fixes every other
 * MenuItem2 property: zero price and count, available and eligible for delivery, empty lists and
 * null texts. equals, hashCode and toString are written by hand over these values. The always-null
 * properties are left out of equality but appear as literal nulls in toString.
 */
package com.bellavia

class QuantityOptionMenuItem(
    override val id: String,
    override val type: String?,
    override val name: String?,
    override val sortOrder: Int,
    override val description: String?
) : MenuItem2 {
    override val unitPrice: Double? = 0.0
    /**
     * Takes the value of unitPrice, so it is also 0.0. The declaration order matters, because this
     * initializer reads the property above it.
     */
    override val unitDeliveryPrice: Double? = unitPrice
    val unitCount: Int? = 0
    override val eligibleForDelivery: Boolean = true
    val available: Boolean = true
    /**
     * Always true, because available is a constant true.
     */
    override val isAvailable: Boolean get() = available
    override val thumbnailUrl: String? = null
    override val customizations: List<Any?> = ArrayList()
    override val groupName: String? = null
    val sizeContents: List<Any?> = ArrayList()
    override val defaultSizeContent: String? = null
    override val nutrition: List<Any?> = emptyList()
    /**
     * tags and dietaryBadges below both reuse the nutrition list, so all three are the same empty
     * list.
     */
    override val tags: List<Any?> = nutrition
    override val asCustomizationName: String? = null
    /**
     * A null name becomes the text "null", giving "nullimgGrabber". A name of "Small" gives
     * "SmallimgGrabber".
     */
    override val imgGrabberContentDescription: String = name + "imgGrabber"
    override val dietaryBadges: List<Any?> = tags

    /**
     * Compares every property that is not fixed to null. Lists are compared by content, so two
     * items with the same five constructor values are always equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuantityOptionMenuItem) return false
        return id == other.id &&
                type == other.type &&
                name == other.name &&
                sortOrder == other.sortOrder &&
                description == other.description &&
                unitPrice == other.unitPrice &&
                unitDeliveryPrice == other.unitDeliveryPrice &&
                unitCount == other.unitCount &&
                eligibleForDelivery == other.eligibleForDelivery &&
                available == other.available &&
                customizations == other.customizations &&
                sizeContents == other.sizeContents &&
                nutrition == other.nutrition &&
                tags == other.tags &&
                imgGrabberContentDescription == other.imgGrabberContentDescription &&
                dietaryBadges == other.dietaryBadges
    }

    override fun hashCode(): Int {
        // Hashes the same properties that equals compares, so equal items always share a hash. A
        // null nullable value adds 0 before the next multiply.
        var result = id.hashCode()
        result = result * 31 + (type?.hashCode() ?: 0)
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + sortOrder.hashCode()
        result = result * 31 + (description?.hashCode() ?: 0)
        result = result * 31 + (unitPrice?.hashCode() ?: 0)
        result = result * 31 + (unitDeliveryPrice?.hashCode() ?: 0)
        result = result * 31 + (unitCount?.hashCode() ?: 0)
        result = result * 31 + eligibleForDelivery.hashCode()
        result = result * 31 + available.hashCode()
        // The larger multipliers stand for the always-null properties between these values
        result = result * 961 + customizations.hashCode()
        result = result * 29791 + sizeContents.hashCode()
        result = result * 29791 + nutrition.hashCode()
        result = result * 31 + tags.hashCode()
        result = result * 961 + imgGrabberContentDescription.hashCode()
        return result * 31 + dietaryBadges.hashCode()
    }

    /**
     * Builds the text in data-class form and writes the fixed null properties as literal text
     * inside the separator strings.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("QuantityOptionMenuItem(id=")
        sb.append(id)
        sb.append(", type=")
        sb.append(type)
        sb.append(", name=")
        sb.append(name)
        sb.append(", sortOrder=")
        sb.append(sortOrder)
        sb.append(", description=")
        sb.append(description)
        sb.append(", unitPrice=")
        sb.append(unitPrice)
        sb.append(", unitDeliveryPrice=")
        sb.append(unitDeliveryPrice)
        sb.append(", unitCount=")
        sb.append(unitCount)
        sb.append(", eligibleForDelivery=")
        // The helper writes eligibleForDelivery, then ", isAvailable=", then available, then the
        // suffix. For this class that gives "true, isAvailable=true, thumbnailUrl=null,
        // customizations=".
        ReflectionAndParcelHelpers.appendBooleanPrimitives(sb, eligibleForDelivery, ", isAvailable=", available, ", thumbnailUrl=null, customizations=")
        appendTwoLists(sb, customizations, ", groupName=null, groupDisplayName=null, sizeContents=", sizeContents, ", defaultSizeContent=null, defaultCalories=null, nutrition=")
        appendTwoLists(sb, nutrition, ", tags=", tags, ", asCustomizationName=null, imgGrabberContentDescription=")
        sb.append(imgGrabberContentDescription)
        sb.append(", dietaryBadges=")
        sb.append(dietaryBadges)
        sb.append(")")
        return sb.toString()
    }
}
