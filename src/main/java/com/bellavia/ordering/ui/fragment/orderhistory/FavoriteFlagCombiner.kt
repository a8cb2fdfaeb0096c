/*
 * ANDs the result's value, read with a default of false, with the given flag.
 */
package com.bellavia.ordering.ui.fragment.orderhistory

import com.bellavia.ApiResult
import com.bellavia.getOrDefault

internal suspend fun combineFavoriteFlag(result: ApiResult<Boolean>, flag: Boolean): Boolean {
    return result.getOrDefault(false) && flag
}
