package com.bellavia

import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.domain.model.widget.LoyaltyWidgetData

/**
 * The loyalty widget's data: the code its QR image shows (the id of the profile's active loyalty
 * subscription) and the current points balance from the loyalty API. Signed out, without a stored
 * profile or loyalty subscription, or when the points call fails, the result is a Failure.
 */
class GetLoyaltyWidgetDataUseCase(
    private val sessionChecker: ProfileCheckAction,
    private val profileRepository: ProfileRepository,
    private val pointsRepository: LoyaltyManager,
) : UseCase<Unit, ApiResult<LoyaltyWidgetData>>() {

    override suspend fun execute(params: Unit): ApiResult<LoyaltyWidgetData> {
        // A failed or missing session check counts as signed out.
        val signedIn = ResponseUtils.getOrDefault(sessionChecker(Unit), false)
        if (!signedIn) return Failure(NotSignedInError)

        val profile = profileRepository.getProfile() ?: return Failure(NoDataError)
        val scanCode = profile.subscriptions.firstOrNull {
            it.context == ConsentCategory.LOYALTY.value && it.isActive()
        }?.subscriptionId ?: return Failure(NoDataError)

        return when (val points = pointsRepository.executeSuspend { pointsRepository.api.getPoints() }) {
            is ApiSuccess<*> -> ApiSuccess(
                LoyaltyWidgetData(
                    scanFabData = scanCode,
                    currentPoints = NumberUtils.orZero((points.data as PointsResponse).currentPointsBalance),
                    isAuthenticated = true
                )
            )
            is Failure -> points
        }
    }
}
