package com.bellavia

import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import kotlin.coroutines.suspendCoroutine

/**
 * Fetches autocomplete place predictions, restricted to the supported countries.
 */
class PlacesPredictionFetcher(val source: GeocodingService) : UseCase<String, Any?>() {

    override suspend fun execute(params: String): Any? {
        return fetchPredictions(params)
    }

    suspend fun fetchPredictions(query: String): Any? {
        // Suspends until one of the task listeners resumes the continuation. Each query gets a new
        // session token, so requests are not grouped into one autocomplete session.
        val result = suspendCoroutine<AutocompleteResult> { continuation ->
            val predictionRequest = FindAutocompletePredictionsRequest.builder()
                .setQuery(query)
                .setCountries(GeocodingService.SUPPORTED_COUNTRIES)
                .setSessionToken(AutocompleteSessionToken.newInstance())

            val request = predictionRequest.build()
            val task: Task<*> = source.placesClient.findAutocompletePredictions(request)

            // The success path receives the query so results can be tied to it. Failures resume
            // through the continuation listener, so exactly one listener resumes.
            val successCallback = PredictionCallback(9, continuation, query)
            task.addOnSuccessListener(KetchListenerImpl(successCallback, 20))
                .addOnFailureListener(TaskContinuationListener(continuation))
        }
        // The raw autocomplete result is mapped before returning, so callers never see the Places
        // response type.
        return ResultMapper.map(result)
    }
}
