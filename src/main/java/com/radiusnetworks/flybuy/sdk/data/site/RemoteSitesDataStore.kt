/*
 * Requests pages of sites from the API, searching either by text query or by circular region. Each
 * call hands executeApi the request, a mapping of the response to PaginatedSites, a database save
 * step and the caller's callback. Only the query search saves anything, and only from a successful
 * response. When that response is for page 1, the site table is cleared before inserting, so
 * paging from the first page rebuilds the stored set. Region searches pass an empty save step and
 * leave the database unchanged.
 */
package com.radiusnetworks.flybuy.sdk.data.site

import android.content.Context
import com.radiusnetworks.flybuy.api.FlyBuyApi
import com.radiusnetworks.flybuy.api.network.common.ApiSuccessResponse
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.common.executeApi
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion
import com.radiusnetworks.flybuy.sdk.data.room.database.AppDatabase

internal class RemoteSitesDataStore(private val applicationContext: Context) :
    RemoteSitesRepository {

    override fun fetch(
        query: String?,
        page: Int?,
        per: Int?,
        operationalStatus: String?,
        matchPartnerIdentifier: Boolean?,
        callback: ((sites: PaginatedSites?, error: SdkError?) -> Unit)?
    ) {
        executeApi(
            applicationContext = applicationContext,
            fetchApiResponse = {
                FlyBuyApi.getSites(query, page, per, operationalStatus, matchPartnerIdentifier)
            },
            mapApiResponse = { it.toPaginatedSites() },
            saveToDatabase = { data ->
                if (data is ApiSuccessResponse) {
                    val database = AppDatabase.getInstance(applicationContext)
                    // Later pages only append: fetching page 1 and then page 2 stores both, but
                    // fetching page 2 alone adds its sites to whatever rows were already stored.
                    if (data.body.pagination.currentPage == 1) database.siteDao().deleteAll()
                    // The list is spread into varargs because insertAll takes individual sites.
                    database.siteDao().insertAll(*data.body.sites.toTypedArray())
                }
            },
            callback = callback
        )
    }

    override fun fetch(
        region: CircularRegion,
        page: Int?,
        per: Int?,
        operationalStatus: String?,
        callback: ((sites: PaginatedSites?, error: SdkError?) -> Unit)?
    ) {
        executeApi(
            applicationContext = applicationContext,
            fetchApiResponse = {
                FlyBuyApi.getSites(
                    region.latitude,
                    region.longitude,
                    region.radius,
                    page,
                    per,
                    operationalStatus
                )
            },
            mapApiResponse = { it.toPaginatedSites() },
            saveToDatabase = {},
            callback = callback
        )
    }
}
