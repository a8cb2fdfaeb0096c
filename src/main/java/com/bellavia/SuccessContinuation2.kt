/*
 * Turns the raw result of an asynchronous callback into a value and resumes the suspended caller
 * with it. Every branch calls continuation.resume exactly once and never resumeWithException, so
 * even a logout failure reaches the caller as an ordinary FailureOutcome value.
 */
package com.bellavia

import android.location.Address
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Callback that resumes [continuation] with the outcome of a request: [tag] 0 handles a logout result,
 * 1 a fetched place converted to an [Address], any other value a string result.
 * @param continuation The continuation to be resumed with the outcome.
 *
 */
class SuccessContinuation2(
    val continuation: Continuation<Any?>,
    val tag: Int,
) : (Any?) -> Unit {

    /**
     * The expected argument type depends on tag, and a mismatch makes the cast throw before
     * anything is resumed.
     */
    override fun invoke(p1: Any?) {
        when (tag) {
            // A null SdkError counts as success; otherwise its code travels inside an
            // SdkOperationException wrapped in FailureOutcome.
            0 -> { val exception = p1 as SdkError?
                if (exception != null) { val code = exception.code
                    val t = SdkOperationException("Failed to logout.", code)
                    continuation.resume(FailureOutcome(t))
                } else {
                    continuation.resume(SuccessOutcome(Unit))
                }
            }
            1 -> { val place: Place = (p1 as FetchPlaceResponse).place
                // The Address is built with Locale.US regardless of the device locale.
                val locale = Locale.US
                val invoke = Address(locale)
                val addressComponents: AddressComponents? = place.addressComponents
                // Without address components, every lookup below runs against an empty list.
                val collection = addressComponents?.asList() ?: emptyList()
                val invoke2 = findComponent("street_number", collection)
                val invoke3 = findComponent("route", collection)
                invoke.setAddressLine(0, "$invoke2 $invoke3")
                invoke.subThoroughfare = invoke2
                invoke.thoroughfare = invoke3
                invoke.locality = findComponent("locality", collection)
                invoke.subAdminArea = findComponent("administrative_area_level_2", collection)
                invoke.adminArea = findComponent("administrative_area_level_1", collection)
                invoke.countryCode = findComponent("country", collection)
                invoke.postalCode = findComponent("postal_code", collection)
                val latLng: LatLng? = place.location
                // A place without a location ends up with latitude and longitude both 0.0.
                invoke.latitude = latLng?.latitude ?: 0.0
                val latLng2: LatLng? = place.location
                invoke.longitude = latLng2?.longitude ?: 0.0
                continuation.resume(AddressOutcome(invoke))
            }
            else -> { val t = p1 as String?
                continuation.resume(t ?: "")
            }
        }
    }
}
