/*
 * Pairs one page of domain sites with the pagination that describes it.
 */
package com.radiusnetworks.flybuy.sdk.data.site

import com.radiusnetworks.flybuy.sdk.data.common.Pagination
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site

data class PaginatedSites(val sites: List<Site>, val pagination: Pagination)
