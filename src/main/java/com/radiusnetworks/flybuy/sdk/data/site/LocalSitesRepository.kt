/*
 * Contract for reading locally stored sites, as a list or as observable LiveData.
 */
package com.radiusnetworks.flybuy.sdk.data.site

import androidx.lifecycle.LiveData
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site

internal interface LocalSitesRepository {

    val all: List<Site>

    val allLiveData: LiveData<List<Site>>
}
