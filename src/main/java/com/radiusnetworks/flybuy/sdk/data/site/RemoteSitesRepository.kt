package com.radiusnetworks.flybuy.sdk.data.site

import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion

/**
 * Internal Contract for accessing the Sites API
 */
internal interface RemoteSitesRepository {
    /**
     * Network request to retrieve a page of [Site]s
     *
     * @param query name to search by
     * @param page page number
     * @param per per page
     * @param operationalStatus filter to restrict sites returned to a particular status
     * @param matchPartnerIdentifier filter by if the site has a partner identifier
     * @param callback callback closure that will return a paginated list of sites or an error
     */
    fun fetch(
        query: String? = null,
        page: Int? = null,
        per: Int? = null,
        operationalStatus: String?,
        matchPartnerIdentifier: Boolean?,
        callback: ((sites: PaginatedSites?, error: SdkError?) -> Unit)? = null
    )

    /**
     * Network request to retrieve a page of [Site]s
     *
     * @param region location based region
     * @param page page number
     * @param per per page
     * @param operationalStatus filter to restrict sites returned to a particular status
     * @param callback callback closure that will return a paginated list of sites or an error
     */
    fun fetch(
        region: CircularRegion,
        page: Int? = null,
        per: Int? = null,
        operationalStatus: String?,
        callback: ((sites: PaginatedSites?, error: SdkError?) -> Unit)? = null
    )
}
