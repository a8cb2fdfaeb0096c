/*
 * Resolves a free-text address to a single geocoded address and wraps the outcome in an ApiResult.
 * Before API 33 the blocking Geocoder lookup runs inline on the caller. From API 33 it is bridged
 * into the coroutine. Any exception other than cancellation becomes an UnexpectedError.
 */
package com.bellavia

import android.app.Application
import android.location.Geocoder
import android.os.Build
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Locale
import com.bellavia.ApiSuccess
import com.bellavia.Failure as FailureResult
import com.bellavia.ApiError
import com.bellavia.UnexpectedError

class GeocodingService(
    private val application: Application,
    val placesClient: PlacesClient
) : ApiCallWrapper() {

    suspend fun geocodeAddress(addressName: String): ApiResult<*> {
        try {
            val geocoder = Geocoder(application.applicationContext, Locale.getDefault())
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                val addressList = geocoder.getFromLocationName(addressName, GEOCODING_MAX_RESULTS)
                // A null or empty list means nothing matched and yields an ApiError with code 0
                // rather than an exception.
                if (addressList != null && addressList.isNotEmpty()) {
                    return ApiSuccess(addressList.first())
                }
                return FailureResult(ApiError("No Address Found", 0))
            }
            // From API 33 the lookup is asynchronous and reports through a listener
            return suspendCancellableCoroutine<ApiResult<*>> { continuation ->
                geocoder.getFromLocationName(
                    addressName,
                    GEOCODING_MAX_RESULTS,
                    GeocodeContinuationListener(continuation)
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being swallowed as an
            // UnexpectedError by the catch below.
            throw e
        } catch (e: Exception) {
            return FailureResult(UnexpectedError(e))
        }
    }

    companion object {
        /**
         * Only the first match is requested.
         */
        private const val GEOCODING_MAX_RESULTS = 1
        val SUPPORTED_COUNTRIES = listOf("us", "ca")
    }
}
