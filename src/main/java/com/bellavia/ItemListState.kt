package com.bellavia

/**
 * StateHolderViewModel's state: the rows the developer menu shows and two flags that start false
 * (nothing reads them yet; the names are inferred).
 */
data class ItemListState(
    val items: List<Any?>,
    val isLoading: Boolean,
    val hasError: Boolean,
)
