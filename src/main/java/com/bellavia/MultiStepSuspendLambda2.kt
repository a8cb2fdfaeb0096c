/*
 * Suspending lambda that runs one of four remote-source fetches chosen by caseIndex; any index
 * other than 0, 1 or 2 fetches extras campaigns.
 */
package com.bellavia

class MultiStepSuspendLambda2(
    private val caseIndex: Int,
    private val reference: ExtrasRepository
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return when (caseIndex) {
            0 -> reference.remoteSource.getBirthdayOffers()
            1 -> reference.remoteSource.getExtrasAchievements()
            2 -> reference.remoteSource.getOfferTypes()
            else -> reference.remoteSource.getExtrasCampaigns()
        }
    }


}
