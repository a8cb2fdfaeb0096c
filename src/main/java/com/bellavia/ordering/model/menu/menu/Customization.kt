/*
 * Models one customization option, with SerializedName on id, name and the two count weights, and
 * a companion that defines id constants and builds the two preset options.
 */
package com.bellavia.ordering.model.menu.menu

import com.google.gson.annotations.SerializedName

class Customization {
    @SerializedName("id")
    var id: Int = 0

    /**
     * Carries no SerializedName annotation, unlike id and name.
     */
    var alias: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("countTowardsCustomizationMax")
    var countTowardsCustomizationMax: Double = 0.toDouble()

    @SerializedName("countTowardsContentMax")
    var countTowardsContentMax: Double = 0.toDouble()

    var sortOrder: Int? = 0

    var isHidden: Boolean = false

    var price: Double = 0.toDouble()

    companion object {

        // Variant ids are zero or negative while the plain ids are zero or positive, so only the
        // NORMAL value 0 appears in both sets.
        const val CUSTOMIZATION_VARIANT_ID_NORMAL = 0
        const val CUSTOMIZATION_VARIANT_ID_EXTRA = -5
        const val CUSTOMIZATION_VARIANT_ID_SPLIT_HALF = -3
        const val CUSTOMIZATION_VARIANT_ID_SPLIT_EXTRA = -4
        const val CUSTOMIZATION_ID_NORMAL = 0
        const val CUSTOMIZATION_ID_LIGHT = 1
        const val CUSTOMIZATION_ID_EXTRA = 2
        const val CUSTOMIZATION_ID_SPLIT = 4
        const val CUSTOMIZATION_ID_SIDE = 3
        private const val CUSTOMIZATION_NAME_NORMAL = "Normal"
        private const val CUSTOMIZATION_NAME_EXTRA = "Double"

        // Returns a new option with id 0 and name "Normal"; price stays 0.0 and sortOrder 0.
        fun normalCustomization(): Customization {
            val normal = Customization()
            normal.id = CUSTOMIZATION_ID_NORMAL
            normal.name = CUSTOMIZATION_NAME_NORMAL
            return normal
        }

        // Uses the variant id -5, not CUSTOMIZATION_ID_EXTRA (2), names it "Double" and stores the
        // given price on a fresh instance each call.
        fun extraCustomization(price: Double): Customization {
            val extra = Customization()
            extra.id = CUSTOMIZATION_VARIANT_ID_EXTRA
            extra.name = CUSTOMIZATION_NAME_EXTRA
            extra.price = price
            return extra
        }
    }

}
