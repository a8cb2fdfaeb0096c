/*
 * Value type for a font resource with a weight and variation settings, whose equality, hash and
 * text treat style and loading strategy as fixed.
 */
package com.bellavia

import androidx.compose.ui.text.font.FontVariation.Settings
import androidx.compose.ui.text.font.FontWeight as FontWeightHolder

class ResourceFont(
    val resId: Int,
    val weight: FontWeightHolder,
    val fontVariation: Settings,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ResourceFont) {
            if (resId == other.resId && weight == other.weight && fontVariation.equals(other.fontVariation)) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Style and loading strategy are fixed, so they contribute constant zero hashes.
        val partial = (((resId * 31 + weight.weight) * 31 + 0) * 31 + 0) * 31
        // With resId 1 and weight 400, partial is 431*31*31*31 = 12839921 before the settings hash
        // is added; Int arithmetic wraps on overflow.
        return fontVariation.settings.hashCode() + partial
    }

    override fun toString(): String {
        return "ResourceFont(resId=$resId, weight=$weight, style=Normal, loadingStrategy=Blocking)"
    }
}
