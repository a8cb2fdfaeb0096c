package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersResponse
import java.time.LocalDate

/**
 * The birthday rewards a guest may choose from: eligible while their birthday is at most
 * [BIRTHDAY_WINDOW_DAYS] days back (the reward expires birthday + 30 days), the choice for this year
 * is not yet redeemed, and the reward store lists birthday offers.
 */
class BirthdayRewardsRepository(
    private val profileRepository: ProfileRepository,
    private val extrasRepository: ExtrasRepository
) {

    /** Both callers pass false; true asks for the answer even when this year's choice was redeemed. */
    suspend fun checkEligibility(ignoreRedeemed: Boolean): BirthdayEligibility {
        val profile = profileRepository.getProfile()
        val daysSince = profile?.daysSinceBirthday
        if (daysSince == null || daysSince < 0 || daysSince > BIRTHDAY_WINDOW_DAYS) {
            return BirthdayEligibility.NotEligible
        }
        if (!ignoreRedeemed && profile.cyobRedeemedForYear == LocalDate.now().year) {
            return BirthdayEligibility.NotEligible
        }
        // Case 0 is the reward store's birthday offers call.
        val result = extrasRepository.executeSuspend(MultiStepSuspendLambda2(0, extrasRepository))
        if (result !is ApiSuccess<*>) {
            return BirthdayEligibility.FetchFailure
        }
        val offers = (result.data as RewardsExchangeOffersResponse?)?.rewardsExchangeOffers.orEmpty()
        return if (offers.isEmpty()) BirthdayEligibility.NotEligible else BirthdayEligibility.EligibleResult(daysSince, offers.size)
    }

    companion object {
        const val BIRTHDAY_WINDOW_DAYS = 30
    }
}

/** The outcome of [BirthdayRewardsRepository.checkEligibility]. */
sealed class BirthdayEligibility {
    /** [daysSince] days since the birthday; [count] birthday rewards to choose from. */
    data class EligibleResult(val daysSince: Int, val count: Int) : BirthdayEligibility()

    object NotEligible : BirthdayEligibility()

    object FetchFailure : BirthdayEligibility()
}
