/*
 * Runs one of several actions chosen by kind on the single argument p1. Kind 0 configures an event
 * builder, kind 2 copies a ScreenState3, and kind 3 starts a navigation. Kinds 1, 4 and the rest
 * place the entries of items in a PlacementScope. Kind 2 returns the copied state; every other
 * kind returns Unit.
 */
package com.bellavia

import androidx.compose.ui.layout.Placeable.PlacementScope

class ActionLambda2(
    private val kind: Int,
    private val items: ArrayList<Any?>
) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Mode 0 is the tracker's favorited-meal XDM: ProductListConfigurer.
            0 -> ProductListConfigurer(kind, items).invoke(p1 as XdmEventBuilder)
            // Every entry of items must be a ScrollOffsetState, or the cast fails; each is placed
            // at offset (0, 0) in list order.
            1 -> {
                val scope = p1 as PlacementScope
                val size = items.size
                var index = 0
                while (index < size) {
                    val item = items.get(index)
                    scope.placeItem(item as ScrollOffsetState, 0, 0)
                    index++
                }
            }
            // This is the only kind that returns something other than Unit: a copy of the state
            // whose items list is replaced by this object's items.
            2 -> {
                val it = p1 as ScreenState3
                return it.copy(items = items)
            }
            3 -> {
                val it = p1 as NavigationBuilder
                // The navigation result is supplied by a ThunkSupplier built with mode 0 and this
                // object's items list.
                it.navigateWithResult(ThunkSupplier(0, items))
            }
            4 -> {
                val scope = p1 as PlacementScope
                val size = items.size
                var index = 0
                while (index < size) {
                    val set = items.get(index) as LayoutRun

                    val position = set.children
                    val value = set.reversed
                    // Integer.MIN_VALUE means position was never set; this only logs a warning and
                    // placement still goes ahead.
                    if (set.position == Integer.MIN_VALUE) {
                        Logger4.warn("position() should be called first")
                    };
                    val size1 = position.size
                    var index1 = 0
                    while (index1 < size1) {
                        val child = position.get(index1) as ScrollOffsetState
                        val offsets = set.offsets
                        // offsets holds one x, y pair per child, so child i reads offsets[2i] and
                        // offsets[2i + 1]. For example, x = 3 and y = 5 pack to
                        // 0x0000000300000005. The 0xffffffff mask stops a negative y from filling
                        // the high half with sign bits.
                        val index2 = index1 * 2

                        // x goes into the high 32 bits, y into the low 32 bits
                        val offset = LongMath.alignOffset((offsets[index2].toLong() shl 32) or (offsets[index2 + 1].toLong() and 0xffffffffL), set.alignment)

                        // The run's reversed flag chooses which of the two placement calls is used
                        // for every child in that run.
                        if (value) {
                            scope.placeItemWithOffset(child, offset)
                        } else {
                            scope.placeItemAtOffset(child, offset)
                        }
                        index1++
                    }
                    index++
                }
            }
            else -> {
                // Any kind other than 0 to 4 ends up here and places every item at (0, 0) through
                // placeItemAtStart.
                val scope = p1 as PlacementScope
                val size = items.size
                var index = 0
                while (index < size) {
                    val item = items.get(index)
                    scope.placeItemAtStart(item as ScrollOffsetState, 0, 0)
                    index++
                }
            }
        }
        return Unit
    }
}
