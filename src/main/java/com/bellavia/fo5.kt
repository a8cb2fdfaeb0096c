package com.bellavia

import java.util.Date
import com.bellavia.ProfileCheckAction as EnabledSource
import com.bellavia.ResponseUtils as ResourceUtils
import com.bellavia.OrderCountSuspendLambda as OrderSource
import com.bellavia.FavoriteSyncResponse as OrderCountResult
import com.bellavia.PreferencesStore as PreferenceStore

class SyncRecentFetchUseCase(
    private val enabledSource: EnabledSource,
    private val orderSource: OrderSource,
    private val orderHistoryLoader: OrderHistoryLoader,
    private val preferenceStore: PreferenceStore
): UseCase<Boolean, BaseResource>() {

    override suspend fun execute(shouldFetch: Boolean): BaseResource {
        val isOrderChatEnabled = ResourceUtils.getOrDefault(enabledSource.execute(Unit), false)
        // With order chat off, nothing is fetched and the call still succeeds.
        if (!isOrderChatEnabled)
            return ResourceUtils.successOf(Unit)
        return (orderSource.execute(Unit) as ApiResult<*>).let {
            when(it) {
                is ApiSuccess<*> -> {
                    val numberOfOrders = (it.data as OrderCountResult).count
                    // A missing order count or shouldFetch false skips the history fetch but still
                    // returns success.
                    if (numberOfOrders != null && shouldFetch) {
                        orderHistoryLoader.execute(numberOfOrders).apply {
                            if(this is ApiSuccess<*>) {
                                preferenceStore.putBoolean("recent_fetch_success", true)
                                // The timestamp is stored in local time with no zone, for example
                                // 2024-01-05T14:30:00.
                                preferenceStore.putString("recent_time_stamp", DateFormatting.formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss"))
                            }
                            // An UnknownError leaves the stored flags as they were. Other failures
                            // clear the timestamp and mark the fetch as failed.
                            if(this is Failure && this.error !is UnknownError) {
                                preferenceStore.remove("recent_time_stamp")
                                preferenceStore.putBoolean("recent_fetch_success", false)
                            }
                        }
                    }
                    // History fetch results are only stored, never returned; only a failed order
                    // lookup fails the call.
                    ApiSuccess(Unit)
                }
                is Failure -> {
                    it
                }
            }
        }
    }
}
