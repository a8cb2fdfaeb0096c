package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

/**
 * Collects a flow of results into a screen state: the loading state when collection starts, then
 * each success merged by [collect] and each failure by [onUnknownError].
 */
suspend fun <T, S> Flow<ApiResult<T>>.collectResourceAndUpdate(
    state: MutableStateFlow<S>,
    setLoading: (S) -> S,
    collect: (ApiSuccess<T>, S) -> S,
    onUnknownError: (Failure, S) -> S,
) {
    onStart { state.update(setLoading) }.collect { result ->
        when (result) {
            is ApiSuccess<T> -> state.update { collect(result, it) }
            is Failure -> state.update { onUnknownError(result, it) }
            else -> {}
        }
    }
}

/** The screen-wide state a failed load leaves. */
fun Failure.errorGlobalState(): GlobalState = GlobalState.Error
