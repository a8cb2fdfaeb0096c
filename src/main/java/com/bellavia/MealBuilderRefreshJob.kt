/*
 * Pairs a refresh coroutine Job with subcategory, variation and refreshing flag.
 */
package com.bellavia

import kotlinx.coroutines.Job as JobRef

data class MealBuilderRefreshJob(
    val subcategoryId: String?,
    val variationId: String?,
    val isRefreshing: Boolean,
    val ref: JobRef,
)
