/*
 * Lazily builds a menu-item key from an index, with the label format fixed by mode at
 * construction. Modes 0 and 1 use the index as given; any other mode, including the 2 set by the
 * LabelContext constructor, uses the index plus one.
 */
package com.bellavia

import com.bellavia.domain.model.menu.TopLevelMenuItem

class ItemLabelProvider : () -> Any? {
    val mode: Int
    val item: TopLevelMenuItem
    val index: Int

    constructor(item: TopLevelMenuItem, index: Int, mode: Int) {
        this.mode = mode
        this.item = item
        this.index = index
    }

    constructor(item: TopLevelMenuItem, context: LabelContext, index: Int) {
        mode = 2
        this.item = item
        this.index = index
    }

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val label = index.toString()
                return MenuItemKeys.of(item, label)
            }
            1 -> {
                val label = index.toString()
                return MenuItemKeys.of(item, label)
            }
            else -> {
                // Example: index 4 gives "05" and index 9 gives "10"; index -3 gives "-2", which
                // already has two characters, so it is not padded.
                val label = (index + 1).toString()
                val chars = label.toCharArray()
                // Pads a single-digit number with a leading zero.
                val padded = if (chars.size < 2) "0" + label else label
                return MenuItemKeys.of(item, padded)
            }
        }
    }
}
