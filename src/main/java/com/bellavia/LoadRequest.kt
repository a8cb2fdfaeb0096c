/*
 * Pairs a paging LoadType with a mutable, nullable ContextElement held as pagingState.
 */
package com.bellavia

import androidx.paging.LoadType

class LoadRequest(
    val loadType: LoadType,
    var pagingState: ContextElement?,
) {
}
