package com.bellavia

/** The customer's sustainability history (the yearly foodprint screen's load). */
class SustainabilityHistoryUseCase(
    private val sustainabilityRepository: SustainabilityRepository,
) : UseCase<Unit, ApiResult<*>>() {
    override suspend fun execute(params: Unit): ApiResult<*> = sustainabilityRepository.getHistory()
}
