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
                // The title is prefixed only when it is not blank and the check against the detail
                // returns false; otherwise only the detail is returned.
                if (!title.isBlank() && !gee.m0(detail, orderLineState.title(), false)) {
                    "${orderLineState.title()} $detail"
                } else {
                    detail
                }
            }
            else -> {
                // Splits the dotted name on periods and passes the parts to Q0.
                kk2.Q0((orderLineState.dottedName as String).split('.')) as String
            }
        }
    }
}
