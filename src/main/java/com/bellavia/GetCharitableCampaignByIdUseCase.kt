package com.bellavia

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The charitable campaign of the order's donation, looked up by its id (CheckoutViewModel3's
 * fetchCharitableCampaign; CharitableCampaignUseCase gives the first active one instead). Built
 * with no arguments like CharitableCampaignUseCase, so it takes the donation service from Koin. A
 * failed request gives its error.
 */
class GetCharitableCampaignByIdUseCase : UseCase<String, ApiResult<*>>(), KoinComponent {
    private val donationApi: DonationApi by inject()

    override suspend fun execute(params: String): ApiResult<*> =
        object : ApiCallWrapper() {}.executeSuspend {
            donationApi.getCharitableCampaign(params)
        }
}
