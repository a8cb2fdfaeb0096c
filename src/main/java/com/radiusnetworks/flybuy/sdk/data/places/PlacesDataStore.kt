/*
 * Implements PlacesRepository by running MapboxApi requests through executeApi with the
 * application context. Suggestion search sends the query with type and country filters and an
 * optional proximity point, then maps the response to Places. Coordinate lookup takes a place id
 * and maps the response to a PlaceLocation.
 */
package com.radiusnetworks.flybuy.sdk.data.places

import android.content.Context

import com.radiusnetworks.flybuy.api.mapbox.MapboxApi
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.common.executeApi

class PlacesDataStore(
    private val applicationContext: Context,
) : PlacesRepository {

    override fun suggest(
        query: String,
        types: List<String>,
        countryCodes: List<String>,
        proximityLatitude: Double?,
        proximityLongitude: Double?,
        callback: (List<Place>?, SdkError?) -> Unit
    ) {
        // executeApi receives the request, a response mapper and a fixed error message, and the
        // caller's callback is handed over unchanged.
        executeApi(
            applicationContext,
            apiCall = {
                MapboxApi.getSearchBoxSuggestion(
                    query,
                    types = types,
                    countries = countryCodes,
                    proximityLatitude = proximityLatitude,
                    proximityLongitude = proximityLongitude
                )
            },
            onSuccess = { response ->
                response.toSuggestions()
            },
            onErrorMessage = { "Suggestions request failed" },
            callback = callback,
        )
    }

    override fun retrieveCoordinate(
        placeId: String,
        callback: (PlaceLocation?, SdkError?) -> Unit
    ) {
        // A successful response missing either coordinate still maps to a null PlaceLocation.
        executeApi(
            applicationContext,
            apiCall = {
                MapboxApi.getSearchBoxRetrieve(
                    placeId
                )
            },
            onSuccess = { response ->
                response.toCoordinate()
            },
            onErrorMessage = { "Placed Coordinate request failed" },
            callback = callback,
        )
    }
}
