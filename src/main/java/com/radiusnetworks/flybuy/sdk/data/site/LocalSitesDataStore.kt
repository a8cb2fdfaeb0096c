/*
 * Reads the locally stored sites from the Room database, either as a list fetched once or as
 * LiveData that follows the site table. The list read blocks the caller while the query runs on
 * the IO dispatcher.
 */
package com.radiusnetworks.flybuy.sdk.data.site

import androidx.lifecycle.LiveData
import com.radiusnetworks.flybuy.sdk.data.room.database.AppDatabase
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class LocalSitesDataStore(private val db: AppDatabase) : LocalSitesRepository {

    override val all: List<Site>
        get() = runBlocking {
            var sites: List<Site>? = null
            val job =
                CoroutineScope(Dispatchers.IO).launch {
                    sites = db.siteDao().all()
                }
            // Waits for the IO query so the getter can return its result synchronously; if sites
            // was never set, an empty list is returned.
            job.join()
            return@runBlocking sites ?: listOf()
        }

    override val allLiveData: LiveData<List<Site>>
        get() = db.siteDao().allLiveData()
}
