/*
 * Forwards site lookups to RemoteSitesRepository, either by text query or by circular region, and
 * the caller's callback receives either the sites or an error.
 */
package com.radiusnetworks.flybuy.sdk.data.operations

import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion
import com.radiusnetworks.flybuy.sdk.data.site.PaginatedSites
import com.radiusnetworks.flybuy.sdk.data.site.RemoteSitesRepository

internal class RemoteSitesOperation(private val remoteSitesRepository: RemoteSitesRepository) {
    /**
     * page and per default to null, but operationalStatus and matchPartnerIdentifier need explicit
     * values, which may be null.
     */
    fun fetch(
        query: String? = null,
        page: Int? = null,
        per: Int? = null,
        operationalStatus: String?,
        matchPartnerIdentifier: Boolean?,
        callback: (PaginatedSites?, SdkError?) -> Unit
    ) {
        remoteSitesRepository.fetch(query, page, per, operationalStatus, matchPartnerIdentifier, callback)
    }

    /**
     * Region search passes no query or partner-identifier flag.
     */
    fun fetch(
        region: CircularRegion,
        page: Int? = null,
        per: Int? = null,
        operationalStatus: String?,
        callback: (PaginatedSites?, SdkError?) -> Unit
    ) {
        remoteSitesRepository.fetch(region, page, per, operationalStatus, callback)
    }
}
