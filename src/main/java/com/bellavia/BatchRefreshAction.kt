/*
 * Runs one of several actions on a single argument, chosen by mode. Modes 0, 1, 2 and any other
 * value treat the argument as a Compose PlacementScope and place every Placeable in items at
 * offset (0, 0). Mode 3 treats the argument as a LoadStateTracker and uses items as an output list
 * of LoadType values.
 */
package com.bellavia

import java.util.ArrayList
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.paging.LoadStates as LoadState2
import androidx.paging.LoadType

class BatchRefreshAction(
    val mode: Int,
    val items: ArrayList<Any?>,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // Modes 0, 1 and the default apply one placement call to every item with zero offsets; modes 0
        // and 1 differ only in how the index range is written.
        when (mode) {
            0 -> {
                val scope = p1 as PlacementScope
                for (i in items.indices) {
                    // placeRelative mirrors the position in right-to-left layouts; at (0, 0) this
                    // still depends on the parent's width.
                    with(scope) { (items[i] as Placeable).placeRelative(0, 0) }
                }
            }

            1 -> {
                val scope = p1 as PlacementScope
                for (i in 0..items.lastIndex) {
                    with(scope) { (items[i] as Placeable).placeRelative(0, 0) }
                }
            }

            2 -> {
                val scope = p1 as PlacementScope
                for (i in items.indices) {
                    // place uses absolute coordinates, with no right-to-left mirroring.
                    with(scope) { (items[i] as Placeable).place(0, 0) }
                }
            }

            3 -> {
                val loadStates = p1 as LoadStateTracker
                // All three per-type reads happen before the loop below nulls every slot of
                // loadStates.b, so these snapshots keep the earlier values.
                val beforeLoadStates = loadStates.b(LoadType.REFRESH)
                val afterLoadStates = loadStates.b(LoadType.APPEND)
                val beforeLoadStates2 = loadStates.b(LoadType.PREPEND)
                val currentLoadStates = LoadState2(beforeLoadStates, beforeLoadStates2, afterLoadStates)
                // Captured once so the later checks know whether REFRESH was a request, whatever
                // happens to the tracker afterwards.
                val fromRefresh = beforeLoadStates is PagingRequest
                val loadStateMap = loadStates.b
                for (key in loadStateMap.indices) {
                    loadStateMap[key] = null
                }
                // Mode 3 appends to the same list passed in the constructor, so callers read the
                // updated load types from it.
                val updatedLoadTypes = items
                if (beforeLoadStates is PagingRequest) {
                    updatedLoadTypes.add(LoadType.REFRESH)
                    loadStates.d(LoadType.REFRESH, LoadBlockState.UNBLOCKED)
                }
                if (currentLoadStates.c is PagingRequest) {
                    // When REFRESH was a request, APPEND is not added to the list, but a(APPEND)
                    // still runs. Example: refresh and this check both hold, so the list gains
                    // only REFRESH.
                    if (!fromRefresh) {
                        updatedLoadTypes.add(LoadType.APPEND)
                    }
                    loadStates.a(LoadType.APPEND)
                }
                if (currentLoadStates.b is PagingRequest) {
                    if (!fromRefresh) {
                        updatedLoadTypes.add(LoadType.PREPEND)
                    }
                    loadStates.a(LoadType.PREPEND)
                }
            }

            else -> {
                val scope = p1 as PlacementScope
                for (i in items.indices) {
                    // placeWithLayer places each item with a graphics layer, unlike the other
                    // modes.
                    with(scope) { (items[i] as Placeable).placeWithLayer(0, 0) }
                }
            }
        }
    }
}
