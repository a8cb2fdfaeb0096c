package com.bellavia

/**
 * Whether the signed-in customer is enrolled in the loyalty programme, read once from the stored
 * profile (the rule of IsEnrolledInLoyaltyFlowUseCase); a failed read is the failure.
 */
class IsEnrolledInLoyaltyUseCase(
    val profileRepository: ProfileRepository,
) : UseCase<Unit, ApiResult<*>>() {
    override suspend fun execute(params: Unit): ApiResult<*> =
        profileRepository.executeSuspend {
            IsEnrolledInLoyaltyFlowUseCase.isEnrolledInLoyalty(profileRepository.getProfile())
        }
}
