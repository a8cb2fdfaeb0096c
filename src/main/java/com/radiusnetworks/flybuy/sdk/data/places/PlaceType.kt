/*
 * Lists place kinds, each with its lowercase typeString; POSTAL_CODE's is "postcode".
 */
package com.radiusnetworks.flybuy.sdk.data.places

enum class PlaceType(val typeString: String) {
    ADDRESS("address"),
    REGION("region"),
    POSTAL_CODE("postcode"),
    CITY("city"),
    POI("poi")
}
