/*
 * Resolves a query to a place result. A place id is fetched through the places client, and any
 * other text goes to the gateway's geocoder; execute just delegates here.
 */
package com.bellavia

import com.google.android.libraries.places.api.model.Place
import com.bellavia.Query as PlaceQuery
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FetchPlaceUseCase(
    val placesGateway: GeocodingService
) : UseCase<PlaceQuery, Any?>() {
    suspend fun fetchPlaceDetails(query: PlaceQuery): Any? {
        val placeResult: ApiResult<*> = if (query.isGooglePlaceId) {
            // Task callbacks are bridged into the coroutine. Success resumes with ApiSuccess
            // wrapping the place, which carries only address components and location. Failure
            // resumes with the exception, so it is thrown from this call instead of being wrapped.
            suspendCoroutine { continuation ->
                val request = FetchPlaceRequest.newInstance(
                    query.value,
                    listOf(Place.Field.ADDRESS_COMPONENTS, Place.Field.LOCATION)
                )

                placesGateway.placesClient
                    .fetchPlace(request)
                    .addOnSuccessListener { response ->
                        continuation.resume(ApiSuccess(response.place))
                    }
                    .addOnFailureListener { exception ->
                        continuation.resumeWithException(exception)
                    }
            }
        } else {
            placesGateway.geocodeAddress(query.value)
        }

        return placeResult
    }

    override suspend fun execute(params: PlaceQuery): Any? = fetchPlaceDetails(params)
}
