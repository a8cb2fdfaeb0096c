/*
 * Runs one of several coroutine jobs for a profile view model, chosen by caseId. Cases 0 to 2
 * collect the user, rewards and orders flows, and case 3 collects the settings flow; collectLatest
 * drops the previous handler when a new value arrives, so these calls suspend for as long as their
 * flows stay active. Any other caseId refreshes the profile, wrapping the call in two store
 * updates.
 */
package com.bellavia

import com.bellavia.ordering.enums.UserType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope as TaskScope

class HostSuspendLambda(
    @JvmField val caseId: Int,
    @JvmField val host: ProfileViewModel3
) : suspend (TaskScope) -> Any? {

    override suspend fun invoke(scope: TaskScope): Any? = run()

    suspend fun run(): Any? {
        return  when(caseId) {
            0 -> {
                host.observeUser.observe(Unit).collectLatest(ProfileLambda(0,host,null))
                Unit
            }
            1 -> {
                host.observeRewards.observe(Unit).collectLatest(ProfileLambda(1,host,null))
                Unit
            }
            2 -> {
                host.observeOrders.observe(Unit).collectLatest(ProfileLambda(2,host,null))
                Unit
            }
            3 -> {
                host.observeSettings.flow().collectLatest(ProfileCollector(host,null,9))
                Unit
            }
            else ->            {
                host.store.update(SharedFunction(17))
                val refreshUseCase = host.refreshProfile
                val result = refreshUseCase.call(Unit) as CallResult
                // After a successful refresh, a returning user who is not subscribed moves to the
                // next screen, while a new user goes back and is then routed as a new user.
                if (result is CallSuccess) {
                    if (!(((host.store.state as StateHolder).flow as StateValue).value as ProfileUiState).isNewUser) {
                        if ((((host.store.state as StateHolder).flow as StateValue).value as ProfileUiState)
                                .account.preferences().subscriptionStatus() != SubscriptionStatus.SUBSCRIBE) {
                            AppHelpers.navigateNext(host)
                        }
                    } else {
                        AppHelpers.navigateBack(host)
                        AppHelpers.navigateForUser(
                            host, host.screenName
                        , UserType.NEW)
                    }
                }
                // Loading is switched off only for API errors that are not cancellations.
                if (result is ApiError && result.error !is CancellationError) {
                    host.setLoading(false)
                }
                host.store.update(SharedFunction(18))
                Unit
            }
        }}

}
