package com.bellavia

/**
 * Where the loading of a screen's data stands.
 */
enum class LoadStatus {
    INITIAL,
    LOADING,
    READY,
    EMPTY,
    ERROR,
    ERROR_RETRY,
    ERROR_ACTION,
    ERROR_AUTH;

    companion object {
        val loadingStatuses: Set<LoadStatus> = setOf(LOADING)

        val readyStatuses: Set<LoadStatus> = setOf(READY)

        val errorStatuses: Set<LoadStatus> = setOf(ERROR, ERROR_RETRY, ERROR_ACTION)

        /**
         * True when any of the statuses is in the set.
         */
        fun anyIn(set: Set<LoadStatus>, vararg statuses: LoadStatus?): Boolean = statuses.any { it in set }
    }
}
