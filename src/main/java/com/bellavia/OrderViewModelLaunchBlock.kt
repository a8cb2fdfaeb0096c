package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import kotlinx.coroutines.CoroutineScope

/**
 * OrderViewModel2's (update country screen) blocks started at construction, by kind: 0 follows the
 * stored profile's country, 1 reads whether the customer is a rewards member, 2 refreshes the
 * announcements (they depend on the country).
 */
class OrderViewModelLaunchBlock(
    private val viewModel: OrderViewModel2,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.repository.observe(Unit).collect { value ->
                val profile = value as Profile?
                val country = AddressFormatter.countryForCode(profile?.country)
                // The picked country stays picked; until there is one it is the profile's.
                viewModel.store.update {
                    it.copy(
                        currentCountry = country,
                        selectedCountry = it.selectedCountry ?: country,
                        countryOptions = AddressFormatter.supportedCountries,
                    )
                }
            }
            1 -> {
                val result = viewModel.settings.execute(Unit)
                if (result is ApiSuccess<*>) {
                    val member = result.data as Boolean
                    viewModel.store.update { it.copy(isRewardsMember = member) }
                }
            }
            else -> viewModel.analytics.execute(Unit)
        }
    }
}
