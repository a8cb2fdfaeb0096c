package com.bellavia

/**
 * Handles load results for [OrderHistoryCardViewModel]. A [mode] of 0 handles a
 * [BaseResource]; any other value handles a list result.
 */
class LoadContentCoroutine(
    private val viewModel: OrderHistoryCardViewModel,
    private val mode: Int
) : suspend (Any?) -> Unit {

    /**
     * Any mode other than 0 casts the result to ApiSuccess, so a non-null result of another type
     * throws ClassCastException here.
     */
    override suspend fun invoke(result: Any?) {
        when (mode) {
            0 -> invokeBaseResource(result as BaseResource<*>?)
            else -> invokeSuccess(result as ApiSuccess<*>?)
        }
    }

    private fun invokeSuccess(success: ApiSuccess<*>?) {
        val stateLiveData = viewModel.state

        success?.let {
            // The data must be a List; any other type throws ClassCastException.
            val list = it.data as List<*>
            val status = if (list.isNotEmpty()) {
                val uiScope = viewModel.uiScope
                uiScope.value
                uiScope.value = EmptyPlaceholder
                // The ui scope is reset to EmptyPlaceholder before the list is posted, and this
                // happens only for a non-empty list.
                stateLiveData.post(ListBoundFunction(list, 21))
                LoadStatus.READY
            } else {
                LoadStatus.ERROR_RETRY
            }

            if (status == LoadStatus.READY) {
                // Only a non-empty list reaches the cache; an empty list yields ERROR_RETRY and
                // nothing is stored.
                viewModel.cache.store(list)
            }
        }

        // Posted on every call, including a null result or an empty list.
        stateLiveData.post(StateSelectorFunction(23))
    }

    private fun invokeBaseResource(baseResource: BaseResource<*>?) {
        // Results that are not ApiSuccess post nothing.
        if (baseResource is ApiSuccess<*>) {
            val dataWrapper = baseResource.data as AppContext
            val actionEvent = ActionEvent(dataWrapper, 0x11)
            viewModel.state.post(actionEvent)
        }
    }
}
