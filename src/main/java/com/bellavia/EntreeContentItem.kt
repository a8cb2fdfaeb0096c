/*
 * Holds a single menu item with its prices, availability, grouping, nutrition, badges and counting
 * weights, with equality, hashing, printing and copying written by hand instead of generated.
 * equals and hashCode read the same fields in the same order, so two items that compare equal also
 * hash alike. copy changes only three fields and passes every other value through as stored.
 */
package com.bellavia

import com.bellavia.MenuItemOption
import com.bellavia.MenuItem2
import com.bellavia.data.network.model.menu.metadata.Nutrition
import com.bellavia.data.network.model.menu.metadata.Tag as ContentTag
import com.bellavia.data.network.model.menu.metadata.Calories
import java.util.Objects

/**
 * sortOrder defaults to the largest Int, so an item with no set order sorts after every item given
 * a real order. imgGrabberContentDescription is worked out from name at construction, so a name of
 * Salad gives "Salad imgGrabber" and a null name gives "null imgGrabber".
 */
class EntreeContentItem(override val id: String, override val type: String?, override val name: String?, override val unitPrice: Double?, override val unitDeliveryPrice: Double?, val unitCount: Int?, override val eligibleForDelivery: Boolean, override val isAvailable: Boolean, override val sortOrder: Int = Integer.MAX_VALUE, override val thumbnailUrl: String? = null, override val groupName: String? = null, override val groupDisplayName: String? = null, override val customizations: List<MenuItemOption> = emptyList(), val sizeContents: List<MenuItem2> = emptyList(), val defaultCalories: Calories? = null, override val nutrition: List<Nutrition>, override val tags: List<ContentTag> = emptyList(), override val asCustomizationName: String? = null, override val dietaryBadges: List<DietaryBadge> = emptyList(), override val imgGrabberContentDescription: String = "$name imgGrabber", val pricingReferenceItemId: String? = null, val countTowardsCustomizationMax: Double = 0.0, val countTowardsSideCustomizationMax: Double = 0.0, val countTowardsContentMax: Double = 0.0, val contentGroupName: String? = null, val defaultContent: Boolean = false, val selectionType: SelectionType, override val description: String?) : MenuItem2 {

    /** Copies this item, replacing only the sort order, customizations and selection type. **/
    fun copy(sortOrder: Int = this.sortOrder, customizations: List<MenuItemOption> = this.customizations, selectionType: SelectionType = this.selectionType): EntreeContentItem {
        // imgGrabberContentDescription is passed through as stored rather than worked out again
        // from name, so a copy keeps the original text.
        return EntreeContentItem(id, type, name, unitPrice, unitDeliveryPrice, unitCount, eligibleForDelivery, isAvailable, sortOrder, thumbnailUrl, groupName, groupDisplayName, customizations, sizeContents, defaultCalories, nutrition, tags, asCustomizationName, dietaryBadges, imgGrabberContentDescription, pricingReferenceItemId, countTowardsCustomizationMax, countTowardsSideCustomizationMax, countTowardsContentMax, contentGroupName, defaultContent, selectionType, description)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntreeContentItem) return false
        // The three count weights are compared with compareTo rather than ==, so 0.0 and -0.0
        // differ and NaN matches NaN, in step with the Double.hashCode values used in hashCode.
        // The boxed prices go through Objects.equals, which gives the same result for two nulls.
        return id == other.id && type == other.type && name == other.name &&
            Objects.equals(unitPrice, other.unitPrice) && Objects.equals(unitDeliveryPrice, other.unitDeliveryPrice) &&
            unitCount == other.unitCount && eligibleForDelivery == other.eligibleForDelivery &&
            isAvailable == other.isAvailable && sortOrder == other.sortOrder &&
            thumbnailUrl == other.thumbnailUrl && groupName == other.groupName &&
            groupDisplayName == other.groupDisplayName && customizations == other.customizations &&
            sizeContents == other.sizeContents && defaultCalories == other.defaultCalories &&
            nutrition == other.nutrition && tags == other.tags &&
            asCustomizationName == other.asCustomizationName && dietaryBadges == other.dietaryBadges &&
            imgGrabberContentDescription == other.imgGrabberContentDescription &&
            pricingReferenceItemId == other.pricingReferenceItemId &&
            countTowardsCustomizationMax.compareTo(other.countTowardsCustomizationMax) == 0 &&
            countTowardsSideCustomizationMax.compareTo(other.countTowardsSideCustomizationMax) == 0 &&
            countTowardsContentMax.compareTo(other.countTowardsContentMax) == 0 &&
            contentGroupName == other.contentGroupName && defaultContent == other.defaultContent &&
            selectionType == other.selectionType && description == other.description
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash, with null
        // fields adding 0; for an id of "a" (hash 97) with null type and null name, the value goes
        // 97, 3007, 93217. Int overflow wraps without error.
        var result = id.hashCode()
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
        result = result * 31 + (groupDisplayName?.hashCode() ?: 0)
        result = result * 31 + customizations.hashCode()
        // the default size content is always null and adds 0
        result = result * 31
        result = result * 31 + sizeContents.hashCode()
        result = result * 31 + (defaultCalories?.hashCode() ?: 0)
        result = result * 31 + nutrition.hashCode()
        result = result * 31 + tags.hashCode()
        result = result * 31 + (asCustomizationName?.hashCode() ?: 0)
        result = result * 31 + dietaryBadges.hashCode()
        result = result * 31 + imgGrabberContentDescription.hashCode()
        result = result * 31 + (pricingReferenceItemId?.hashCode() ?: 0)
        result = result * 31 + countTowardsCustomizationMax.hashCode()
        result = result * 31 + countTowardsSideCustomizationMax.hashCode()
        result = result * 31 + countTowardsContentMax.hashCode()
        result = result * 31 + (contentGroupName?.hashCode() ?: 0)
        result = result * 31 + defaultContent.hashCode()
        result = result * 31 + selectionType.hashCode()
        result = result * 31 + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // defaultSizeContent is printed as a fixed null because the class stores no such field.
        return "EntreeContentItem(id=$id, type=$type, name=$name, unitPrice=$unitPrice, unitDeliveryPrice=$unitDeliveryPrice, unitCount=$unitCount, eligibleForDelivery=$eligibleForDelivery, isAvailable=$isAvailable, sortOrder=$sortOrder, thumbnailUrl=$thumbnailUrl, groupName=$groupName, groupDisplayName=$groupDisplayName, customizations=$customizations, defaultSizeContent=null, sizeContents=$sizeContents, defaultCalories=$defaultCalories, nutrition=$nutrition, tags=$tags, asCustomizationName=$asCustomizationName, dietaryBadges=$dietaryBadges, imgGrabberContentDescription=$imgGrabberContentDescription, pricingReferenceItemId=$pricingReferenceItemId, countTowardsCustomizationMax=$countTowardsCustomizationMax, countTowardsSideCustomizationMax=$countTowardsSideCustomizationMax, countTowardsContentMax=$countTowardsContentMax, contentGroupName=$contentGroupName, defaultContent=$defaultContent, selectionType=$selectionType, description=$description)"
    }
}
