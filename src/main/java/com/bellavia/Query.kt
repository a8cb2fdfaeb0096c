/*
 * Pairs a search string with a flag telling whether it is a Google place ID.
 */
package com.bellavia

data class Query(val value: String, val isGooglePlaceId: Boolean)
