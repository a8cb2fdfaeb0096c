/*
 * Carries a home card position and a bottom sheet title for a login sheet event.
 */
package com.bellavia

data class LoginConfig(@JvmField val homeCardPosition: Int, @JvmField val bottomSheetTitle: String) : SheetEvent() {
    override fun toString(): String = "Login(homeCardPosition=$homeCardPosition, bottomSheetTitle=$bottomSheetTitle)"
}
