package com.bellavia

import kotlinx.coroutines.flow.first

/**
 * The rewards wallet's sync that runs after sign-in (SignInCoordinator.walletSync) and the
 * signed-in gate of the reward-offer filter (ServiceFactory 26). Built by DependencyFactory 13 from
 * the member check and the rewards repository: a signed-in member gets the rewards table's current
 * rows, anyone else NotSignedInError.
 */
class Locator(
    val userStore: ProfileCheckAction,
    val rewardsRepository: RewardsRepository
) : UseCase<Unit, ApiResult<*>>() {

    override suspend fun execute(params: Unit): ApiResult<*> {
        val signedIn = userStore.checkProfile(Unit)
        if (signedIn !is ApiSuccess || !signedIn.data) {
            return Failure(NotSignedInError)
        }
        return ApiSuccess(rewardsRepository.rewardsFlow.first())
    }
}
