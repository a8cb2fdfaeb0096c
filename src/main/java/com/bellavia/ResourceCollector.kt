/*
 * Sends a BaseResource result to a SubscriptionViewModel's eventChannel, with the flag choosing
 * which updater to post. Flag 0 forwards every result, whether it succeeded or failed. Flags 1 and
 * 2 act only on ApiSuccess and ignore any other result.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.Profile

class ResourceCollector(
    private val viewModel: SubscriptionViewModel,
    private val flag: Int = 0,
) : suspend (BaseResource) -> Unit {
    override suspend fun invoke(result: BaseResource) {
        when (flag) {
            0 -> {
                viewModel.eventChannel.update(MenuStateUpdater(result, 3));
            };

            1 -> {
                if (result is ApiSuccess<*>) {
                    val profile: Profile = result.data as Profile;
                    // The same profile produces two updates, code 4 and then code 5, in that
                    // order.
                    viewModel.eventChannel.update(ProfileStateUpdater(profile, 4));
                    viewModel.eventChannel.update(ProfileStateUpdater(profile, 5));
                };
            };

            else -> {
                if (result is ApiSuccess<*>) {
                    // The cast throws if a successful payload is not an AppContext.
                    val appContext: AppContext = result.data as AppContext;
                    viewModel.eventChannel.update(AppContextStateUpdater(appContext, 14));
                };
            };
        };
    }
}
