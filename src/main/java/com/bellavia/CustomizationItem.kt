/*
 * Holds one customization choice as a key and alias, with a selection state that defaults to
 * UNSELECTED and an optional menu item, plus a fixed list of error code strings. withSelectionType
 * returns a copy in which only the selection state differs.
 */
package com.bellavia

public data class CustomizationItem(
    public val key: String,
    public val alias: String,
    public val selectionType: SelectionType = SelectionType.UNSELECTED,
    public val menuItem: MenuItem2? = null
) {
    override fun toString(): String {
        return "NoneOption(key=$key, alias=$alias, selectionType=$selectionType, menuItem=$menuItem)"
    }

    public companion object {
        public val KNOWN_ERROR_CODES: List<String> = listOf(
            "CMG-5003",
            "CMG-5053",
            "CMG-5254",
            "CMG-5556",
            "CMG-5555"
        )

        public fun withSelectionType(
            original: CustomizationItem,
            selectionType: SelectionType
        ): CustomizationItem {
            return original.copy(selectionType = selectionType)
        }
    }
}
