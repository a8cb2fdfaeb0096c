package com.bellavia

/** DataFetchCoroutine's parameter: the id of the order to fetch. */
data class FetchParams(val orderId: String)
