/*
 * Tracks, for each load type, a block state, a stored request result and any queued load requests,
 * and derives the load state that type reports. Both arrays are indexed by LoadType ordinal, so
 * each type has exactly one slot in each array.
 */
package com.bellavia

import androidx.paging.LoadType

class LoadStateTracker {
    var enabled: Boolean = false
    /**
     * Every type starts UNBLOCKED.
     */
    val blockStates: Array<BlockState> = Array(LoadType.values().size) { BlockState.UNBLOCKED }
    val pagingRequests: Array<PagingRequest?> = arrayOfNulls(LoadType.values().size)
    val queue: ArrayDeque<LoadRequest> = ArrayDeque<LoadRequest>()

    /**
     * Drops every queued request of this type and keeps the order of the rest.
     */
    fun clearPending(loadType: LoadType) {
        queue.removeAll { it.loadType == loadType }
    }

    /**
     * A queued request reports loading unless the type requires a refresh. Otherwise a stored
     * PagingRequest wins, and without one the block state decides.
     */
    fun getLoadState(lt: LoadType): LoadState {
        val blockState = blockStates[lt.ordinal]
        if (queue.any { it.loadType == lt }) {
            if (blockState != BlockState.REQUIRES_REFRESH) {
                return LoadingState
            }
        }
        val state = pagingRequests[lt.ordinal]
        if (state != null) {
            return state
        }
        // Ordinal 1 gives REFRESH an incomplete state but the other types a complete one. Ordinals
        // 0 and 2 are always incomplete.
        return when (blockState.ordinal) {
            1 -> if (lt == LoadType.REFRESH) {
                IdleState.incomplete
            } else {
                IdleState.complete
            }
            2 -> IdleState.incomplete
            0 -> IdleState.incomplete
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * REFRESH requests and requests of blocked types are never returned. The queue is only read
     * here, never changed.
     */
    fun nextPending(): Pair<LoadType, PageState>? {
        return queue.firstOrNull {
            it.loadType != LoadType.REFRESH && blockStates[it.loadType.ordinal] == BlockState.UNBLOCKED
        }?.let { loadRequest -> Pair(loadRequest.loadType, loadRequest.pagingState) }
    }

    fun setBlockState(loadType: LoadType, state: BlockState) {
        blockStates[loadType.ordinal] = state
    }

    fun setPagingRequest(loadType: LoadType, gt: PagingRequest?) {
        pagingRequests[loadType.ordinal] = gt
    }
}
