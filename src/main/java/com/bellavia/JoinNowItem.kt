/*
 * SheetEvent carrying a home card position and a bottom sheet title, with equality defined on both
 * fields.
 */
package com.bellavia

class JoinNowItem(@JvmField val homeCardPosition: Int, @JvmField val bottomSheetTitle: String) : SheetEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is JoinNowItem) {
            return false
        }
        val otherEvent = other

        return homeCardPosition == otherEvent.homeCardPosition &&
                bottomSheetTitle == otherEvent.bottomSheetTitle
    }

    /**
     * The hash is position × 31 + title hash. For example, position 2 with a title hash of 5 gives
     * 67.
     */
    override fun hashCode(): Int {
        val result = homeCardPosition.hashCode() * 31
        return bottomSheetTitle.hashCode() + result
    }

    /**
     * Prints "JoinNow(" rather than the class name.
     */
    override fun toString(): String {
        return "JoinNow(homeCardPosition=" + homeCardPosition + ", bottomSheetTitle=" + bottomSheetTitle + ")"
    }
}
