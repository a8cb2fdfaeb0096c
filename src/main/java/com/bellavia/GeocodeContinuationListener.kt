/*
 * Bridges the callback-based Geocoder listener to a suspended coroutine by resuming the given
 * continuation with an ApiResult.
 */
package com.bellavia

import android.location.Address
import android.location.Geocoder
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class GeocodeContinuationListener(
    private val continuation: CancellableContinuation<ApiResult<Address>>,
) : Geocoder.GeocodeListener {
    override fun onGeocode(matchingAddresses: MutableList<Address>) {
        // Only the first match is returned. An empty list becomes a Failure with code 0.
        if (matchingAddresses.isNotEmpty()) {
            continuation.resume(ApiSuccess(matchingAddresses.first()))
        } else {
            continuation.resume(Failure(ApiError("No Address Found", 0)))
        }
    }

    override fun onError(errorMessage: String?) {
        // A null message falls back to a fixed text, also with code 0.
        continuation.resume(Failure(ApiError(errorMessage ?: "Geocoding failed", 0)))
    }
}
