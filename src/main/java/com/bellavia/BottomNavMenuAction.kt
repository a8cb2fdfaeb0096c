package com.bellavia

import android.graphics.Path

import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.ordering.ui.view.MenuTabItem

/**
 * Shared callback: variant 0 binds a [MenuTabItem] from a [BottomNavTab]; any other variant
 * adds the selection path of a paragraph range to the target path.
 */
class BottomNavMenuAction(
    val target: Any, val displayStart: Int, val displayEnd: Int, val variant: Int
) : Function1<Any?, Unit> {

    override fun invoke(item: Any?) {
        when (variant) {
            0 -> {
                // Variant 0 requires a BottomNavTab target and a MenuTabItem argument; anything
                // else throws a cast exception.
                val tab = target as BottomNavTab
                val tabItem = item as MenuTabItem
                tabItem.id = tab.menuItem.destinationId
                val text = tabItem.context.getString(tab.menuItem.titleRes)
                tabItem.text = text
                // In this variant displayStart is the tab's own position and displayEnd the
                // selected one.
                tabItem.position = displayStart
                tabItem.selectedPosition = displayEnd
            }
            else -> {
                val targetPath = target as PathWrapper
                val slot = item as ParagraphSlot
                val paragraph = slot.paragraph
                // Display offsets are mapped to paragraph-local indices before the range check.
                val start = slot.toLocalIndex(displayStart)
                val end = slot.toLocalIndex(displayEnd)
                val text = paragraph.text as CharSequence
                // Requires 0 <= start <= end <= text length; equal values give an empty selection.
                if (start < 0 || start > end || end > text.length) {
                    ArgumentErrors.fail("start($start) or end($end) is out of range [0..${text.length}], or start > end!")
                }
                val path = Path()
                val layoutHolder = paragraph.layout as TextLayoutHolder
                layoutHolder.layout.getSelectionPath(start, end, path)
                val topPadding = layoutHolder.topPadding
                // Shifts by the layout's top padding, skipped for an empty path or zero padding.
                if (topPadding != 0 && !path.isEmpty) {
                    path.offset(0.0f, topPadding.toFloat())
                }
                val wrapped = PathWrapper(path)
                val top = slot.top
                // Packs the (0, top) offset into one long: x in the high bits, y in the low bits.
                wrapped.translate((0.0f.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL))
                PathWrapper.addPath(targetPath, wrapped)
            }
        }
    }
}
