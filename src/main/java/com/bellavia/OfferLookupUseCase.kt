package com.bellavia

class OfferLookupUseCase(
    private val lookupRepository: CrashReporter,
) : UseCase<String, Result<Offer>>() {

    /**
     * Passes the code unchanged and wraps the lookup in a Result.
     */
    override suspend fun execute(code: String): Result<Offer> {
        return lookupRepository.lookupOffer(code).asResult()
    }
}
