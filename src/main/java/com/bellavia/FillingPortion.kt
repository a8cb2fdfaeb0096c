package com.bellavia

import com.bellavia.ordering.model.menu.menu.Customization

/**
 * The portion of a meal's filling: none, a split half, an extra portion of another filling, or a
 * double of the same filling. [id] is the customization id an order's entree content carries.
 */
enum class FillingPortion(val id: Int) {
    NONE(Customization.CUSTOMIZATION_ID_NORMAL),
    HALF(Customization.CUSTOMIZATION_ID_SPLIT),
    EXTRA_FILLING(Customization.CUSTOMIZATION_VARIANT_ID_SPLIT_EXTRA),
    DOUBLE_FILLING(Customization.CUSTOMIZATION_VARIANT_ID_EXTRA)
}
