/*
 * Refreshes recent order history when a feature check passes. If the check is off, the use case
 * succeeds without doing anything. Otherwise it fetches an order count and, when there is a count
 * and shouldFetch is true, loads that many orders and records in preferences whether the load
 * worked and when. The result is success whenever the count fetch succeeds, even if the history
 * load fails. Only a failed count fetch is passed back.
 */
package com.bellavia

import java.util.Date
import com.bellavia.ProfileCheckAction
import com.bellavia.ResponseUtils
import com.bellavia.OrderCountSuspendLambda
import com.bellavia.FavoriteSyncResponse
import com.bellavia.PreferencesStore

class SyncRecentFetchUseCase(
    private val enabledSource: ProfileCheckAction,
    private val orderSource: OrderCountSuspendLambda,
    private val orderHistoryLoader: OrderHistoryLoader,
    private val preferenceStore: PreferencesStore
): UseCase<Boolean, BaseResource>() {

    override suspend fun execute(shouldFetch: Boolean): BaseResource {
        val isOrderChatEnabled = ResponseUtils.getOrDefault(enabledSource.execute(Unit), false)
        if (!isOrderChatEnabled)
            return ResponseUtils.successOf(Unit)
        return (orderSource.execute(Unit) as ApiResult<*>).let {
            when(it) {
                is ApiSuccess<*> -> {
                    val numberOfOrders = (it.data as FavoriteSyncResponse).count
                    // A null count or shouldFetch false skips the load but still returns success.
                    if (numberOfOrders != null && shouldFetch) {
                        orderHistoryLoader.execute(numberOfOrders).apply {
                            if(this is ApiSuccess<*>) {
                                preferenceStore.putBoolean("recent_fetch_success", true)
                                // The timestamp pattern has seconds precision and no time-zone
                                // field.
                                preferenceStore.putString("recent_time_stamp", DateFormatting.formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss"))
                            }
                            // UnknownError failures leave the stored flag and timestamp untouched.
                            // Other failures remove the timestamp and mark the fetch as failed.
                            if(this is Failure && this.error !is UnknownError) {
                                preferenceStore.remove("recent_time_stamp")
                                preferenceStore.putBoolean("recent_fetch_success", false)
                            }
                        }
                    }
                    ApiSuccess(Unit)
                }
                is Failure -> {
                    it
                }
            }
        }
    }
}
