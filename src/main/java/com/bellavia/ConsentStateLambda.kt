/*
 * Serves as a suspend callback for two ApiResult streams of PaymentViewModel; kind selects which
 * stream it handles. Each handled case writes a copied state into owner.state. Kind 0 sets
 * scanFabIsAvailable from a successful Boolean and ignores any non-success result. Any other kind
 * drives the rewards badge from a successful list.
 */
package com.bellavia

import com.bellavia.ApiSuccess
import com.bellavia.UnknownErrorState

class ConsentStateLambda(
    val kind: Int,
    val owner: PaymentViewModel,
) : suspend (ApiResult<*>) -> Unit {

    override suspend fun invoke(updates: ApiResult<*>) {
        val formState = owner.state
        when (kind) {
            0 -> {
                if (updates is ApiSuccess) {
                    formState.value = formState.value.copy(scanFabIsAvailable = updates.data as Boolean)
                }
            }
            else -> {
                if (updates is ApiSuccess) {
                    // A success with a list of 3 gives rewardsBadgeCount "3" and
                    // showRewardsBadgeCount true. A null or empty list clears both.
                    val data = updates.data as List<*>?
                    if (data != null && data.isNotEmpty()) {
                        // Each assignment publishes a new state value, so the count and the flag
                        // are updated in two separate steps.
                        formState.value = formState.value.copy(rewardsBadgeCount = data.size.toString())
                        formState.value = formState.value.copy(showRewardsBadgeCount = data.isNotEmpty())
                    } else {
                        formState.value = formState.value.copy(rewardsBadgeCount = null)
                        formState.value = formState.value.copy(showRewardsBadgeCount = false)
                    }
                }
                // A Failure carrying UnknownErrorState leaves the badge as it was. Other failures clear it.
                if (updates is Failure && updates.error !is UnknownErrorState) {
                    formState.value = formState.value.copy(rewardsBadgeCount = null)
                    formState.value = formState.value.copy(showRewardsBadgeCount = false)
                }
            }
        }
    }
}
