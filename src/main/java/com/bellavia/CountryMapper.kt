package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The profile's home country as a stream: the stored profile's country code as an [AppCountry]
 * (the default country when there is no profile or the code is unknown), again each time the
 * profile changes. FindAppContextHolder (CardRepository) combines it with the fulfilment.
 */
class CountryMapper : FlowUseCase<Unit>(), KoinComponent {
    private val profileRepository: ProfileRepository by inject()

    override fun createFlow(params: Unit): Flow<Any?> =
        profileRepository.observeProfile().map { profile ->
            ApiSuccess(AddressFormatter.countryForCode(profile?.country))
        }
}
