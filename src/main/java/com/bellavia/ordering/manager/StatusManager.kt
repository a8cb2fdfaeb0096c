/*
 * Passes online-ordering status and deprecated-version lookups straight through to ServiceManager
 * and returns its DataResult unchanged, holding no state or cache of its own.
 */
package com.bellavia.ordering.manager

import android.content.Context
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.network.model.deprecation.DeprecatedVersionsResponse
import com.bellavia.ordering.network.model.status.OnlineOrderingStatusResponse

class StatusManager
    (context: Context, private var serviceManager: ServiceManager) : Manager(context) {

    /**
     * Checks with ServiceManager for updated online ordering hours
     * @return DataResult containing the online hours
     */
    fun retrieveOnlineOrderingStatus(): DataResult<OnlineOrderingStatusResponse>  {
        // Unlike the menu, reward and wallet managers, nothing is read from or saved to
        // persistence, so every call goes to the service.
        return serviceManager.retrieveOnlineOrderingStatus()
    }

    fun retrieveDeprecatedVersions(): DataResult<DeprecatedVersionsResponse>  {
        return serviceManager.retrieveDeprecatedVersions()
    }
}
