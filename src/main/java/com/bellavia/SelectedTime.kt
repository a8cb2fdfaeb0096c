package com.bellavia

/**
 * Contains the time string with selection state
 */
data class SelectedTime (
    val time: String,
    var selected: Boolean,
    var error: Boolean
) {
    companion object {
        /**
         * Copies [time] with the given [error]; the selection is kept only when bit 2 of [mask] is set,
         * otherwise it becomes selected.
         */
        @JvmStatic
        fun copy(time: SelectedTime, error: Boolean, mask: Int): SelectedTime {
            // Tests the bit of value 2 in mask. For example, mask 3 keeps the current selection,
            // while mask 1 forces selected to true.
            val selected = if ((mask and 2) != 0) time.selected else true
            return SelectedTime(time.time, selected, error)
        }
    }
}
