/*
 * SheetEvent carrying a home card position and a bottom sheet title.
 */
package com.bellavia

data class Enroll(
    val homeCardPosition: Int,
    val bottomSheetTitle: String
) : SheetEvent()
