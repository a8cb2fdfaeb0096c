package com.bellavia

import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.bellavia.data.network.model.geocode.Place
import com.bellavia.UnexpectedError
import kotlin.coroutines.resume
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
        val result = suspendCoroutine<ApiResult<*>> { continuation ->
            val predictionRequest = FindAutocompletePredictionsRequest.builder()
                .setQuery(query)
                .setCountries(GeocodingService.SUPPORTED_COUNTRIES)
                .setSessionToken(AutocompleteSessionToken.newInstance())

            val request = predictionRequest.build()
            val task = source.placesClient.findAutocompletePredictions(request)

            // The success path receives the query so results can be tied to it. Failures resume
            // through the continuation listener, so exactly one listener resumes.
            // (PredictionCallback 9) Each prediction is tagged with the query that produced it; an
            // empty response resumes with an empty list.
            task.addOnSuccessListener { response ->
                val places = response.autocompletePredictions.map { prediction ->
                    Place(
                        prediction.placeId,
                        prediction.getPrimaryText(null).toString(),
                        prediction.getSecondaryText(null).toString(),
                        prediction.getFullText(null).toString(),
                        query
                    )
                }
                continuation.resume(ApiSuccess(places))
            }
                .addOnFailureListener { exception -> continuation.resume(Failure(UnexpectedError(exception))) }
        }
        // The raw autocomplete result is mapped before returning, so callers never see the Places
        // response type.
        return result
    }
}
