/*
 * Declares how site data is obtained: two paged remote searches (one by free text and optional
 * coordinates, one by circular region) plus reads of locally held sites.
 */
package com.radiusnetworks.flybuy.sdk.data.site

import androidx.lifecycle.LiveData
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site

interface SitesRepository {
    /**
     * operationalStatus and the location arguments have no defaults, so callers must pass them
     * explicitly, even as null.
     */
    fun fetch(
        query: String? = null,
        page: Int? = null,
        per: Int? = null,
        operationalStatus: String?,
        matchPartnerIdentifier: Boolean?,
        latitude: Double?,
        longitude: Double?,
        accuracy: Float?,
        callback: ((PaginatedSites, SdkError) -> Unit)? = null,
    )
    fun fetch(
        region: CircularRegion,
        page: Int? = null,
        per: Int? = null,
        operationalStatus: String?,
        accuracy: Float?,
        callback: ((PaginatedSites, SdkError) -> Unit)? = null,
    )

    /**
     * The return type allows null, but SitesDataStore returns an empty list instead.
     */
    fun getAll(): List<Site>?
    fun getAllLiveData(): LiveData<List<Site>>
}
