/*
 * Builds a display string chosen by ordinal: ordinal 0 gives a title-prefixed detail, and any
 * other ordinal gives the dotted name's last segment.
 */
package com.bellavia

class OrderLineLambda(
    val orderLineState: LocaleSettingsProvider,
    val ordinal: Int,
) : Function0<String> {
    override fun invoke() : String {
        return when (ordinal) {
            0 -> {
                val title = orderLineState.title()
                val detail = orderLineState.detail as String
                // Title "Pizza" with detail "Large" gives "Pizza Large". Detail "Pizza Large" is
                // kept as it is, and the match is case-sensitive.
                if (!title.isBlank() && !detail.startsWith(orderLineState.title(), false)) {
                    "${orderLineState.title()} $detail"
                } else {
                    detail
                }
            }
            else -> {
                // Splits the dotted name on periods and returns the last part.
                (orderLineState.dottedName as String).split('.').last()
            }
        }
    }
}
