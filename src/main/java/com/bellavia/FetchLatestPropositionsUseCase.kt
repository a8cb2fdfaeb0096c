package com.bellavia

/**
 * Asks Adobe Optimize for the latest propositions of the app's decision scopes, targeted at the
 * restaurant of the stored fulfilment and the signed-in state (a stored token).
 */
class FetchLatestPropositionsUseCase(
    val tracker: AdobeAnalyticsTracker,
    val fulfilmentRepository: FulfilmentRepository,
    val tokenProvider: TokenProvider,
) {
    suspend operator fun invoke() {
        // Like the tracker's own fetches, nothing is asked while Adobe is not enabled.
        if (!tracker.enabled) return
        val restaurantId = fulfilmentRepository.getFulfilment()?.restaurant?.restaurantNumber
        val loggedIn = tokenProvider.token != null
        UpdatePropositionsCoroutine(tracker, restaurantId, loggedIn).invoke()
    }
}
