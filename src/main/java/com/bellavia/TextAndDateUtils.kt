package com.bellavia

/**
 * The active order card's time texts from the order's ISO fulfilment time, formed as
 * ActiveOrderCardCollector forms them for the home card: the time itself ("01:04" for a pickup,
 * the normalized date-time for a delivery) and its am/pm marker.
 */
object TextAndDateUtils {

    /** [text] followed by [image] drawn inline (an image span at its own size); no image gives the text. */
    fun appendImage(text: String, image: android.graphics.drawable.Drawable?): CharSequence {
        if (image == null) return text
        image.setBounds(0, 0, image.intrinsicWidth, image.intrinsicHeight)
        val builder = android.text.SpannableStringBuilder(text).append("  ")
        builder.setSpan(android.text.style.ImageSpan(image), builder.length - 1, builder.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }


    @JvmStatic
    fun getDateTime(fulfilmentTime: String?, isDelivery: Boolean): String =
        if (!isDelivery) fulfilmentTime.formatShortTime() else fulfilmentTime.normalizeIsoDate()

    /** A delivery's am/pm marker, in UTC. */
    @JvmStatic
    fun getFulfilmentTime(fulfilmentTime: String?): String = fulfilmentTime.formatTimeOnly(true)

    /** A pickup's am/pm marker. */
    @JvmStatic
    fun getEtaLabel(fulfilmentTime: String?): String = fulfilmentTime.formatTimeOnly(false)

    // The same texts under the names OrderSummaryBinding2 reads.
    @JvmStatic
    fun formatOrderDate(fulfilmentTime: String?, isDelivery: Boolean): String = getDateTime(fulfilmentTime, isDelivery)

    @JvmStatic
    fun formatDeliveryTime(fulfilmentTime: String?): String = getFulfilmentTime(fulfilmentTime)

    @JvmStatic
    fun formatPickupTime(fulfilmentTime: String?): String = getEtaLabel(fulfilmentTime)
}
