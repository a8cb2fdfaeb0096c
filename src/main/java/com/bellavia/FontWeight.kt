/*
 * A validated font weight in 1..1000 that orders, compares and hashes by the integer alone, so any
 * two instances with the same weight are interchangeable; the companion names the common weights.
 */
package com.bellavia

/**
 * Describes the thickness or boldness of the strokes of characters in a font.
 */
class FontWeight(val weight: Int) : Comparable<FontWeight> {

    init {
        // Both bounds are inclusive: 1 and 1000 pass, while 0 or 1001 are reported to
        // ValidationErrors.fail.
        if (weight !in 1..1000) {
            ValidationErrors.fail("Font weight can be in range [1, 1000]. Current value: $weight")
        }
    }

    override fun compareTo(other: FontWeight): Int {
        return weight.compareTo(other.weight)
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other is FontWeight && weight == other.weight)

    override fun hashCode(): Int {
        return weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    companion object {
        val W400 = FontWeight(400)
        val W500 = FontWeight(500)
        val W600 = FontWeight(600)
        val Light = FontWeight(300)
        /**
         * Normal, Medium and SemiBold are the very instances W400, W500 and W600.
         */
        val Normal = W400
        val Medium = W500
        val SemiBold = W600
        val Bold = FontWeight(700)
        val ExtraBold = FontWeight(800)
        val Black = FontWeight(900)
        /**
         * Nine weights in ascending order, 100 through 900.
         */
        val all: List<FontWeight> =
            listOf(FontWeight(100), FontWeight(200), Light, Normal, Medium, SemiBold, Bold, ExtraBold, Black)
    }
}
