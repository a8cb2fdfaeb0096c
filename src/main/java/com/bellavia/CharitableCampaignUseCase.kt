package com.bellavia

import com.bellavia.data.network.model.charity.CharitableCampaign
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The charitable campaign the checkout offers (CheckoutViewModel3.refreshCharitableCampaign; the
 * other checkout's FirstActiveCharitableCampaignUseCase plays the same role): the first of the
 * donation service's campaigns for the stored profile's country. AppModule builds it with no
 * arguments, so it takes the service and the profile from Koin. No campaign gives
 * Failure(NoDataError); a failed request gives its error.
 */
class CharitableCampaignUseCase : UseCase<Unit, ApiResult<*>>(), KoinComponent {
    private val donationApi: DonationApi by inject()
    private val profileRepository: ProfileRepository by inject()

    override suspend fun execute(params: Unit): ApiResult<*> {
        val country = AddressFormatter.countryForCode(profileRepository.getProfile()?.country)
        val result = object : ApiCallWrapper() {}.executeSuspend {
            donationApi.getCharitableCampaigns(country.countryCode)
        }
        if (result !is ApiSuccess<*>) {
            return result
        }
        val campaign = (result.data as List<*>).firstOrNull() as CharitableCampaign?
        return if (campaign != null) ApiSuccess(campaign) else Failure(NoDataError)
    }
}
