package com.bellavia

/**
 * Immutable; forceRefresh is a field, so two states that differ only in it compare unequal.
 */
data class HomeUiCardState(

    val homeCards: List<*>,
    val isLoading: Boolean,
    val forceRefresh: Boolean

) {
    companion object {
        /** What a placeholder card shows: loading, with no cards yet. */
        val PLACEHOLDER = HomeUiCardState(emptyList<HomeListItem>(), true, false)
    }
}
