package com.bellavia

import com.bellavia.data.database.ChipotleDatabase
import com.bellavia.data.network.model.customer.Profile
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow as DataFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class LocationRepository2(val database: ChipotleDatabase) {
    /**
     * Returns the profile's mostRecentRestaurantId, or null when no profile row exists.
     */
    suspend fun getProfileName(): Int? = database.getProfileDao().findProfile()?.mostRecentRestaurantId

    suspend fun getProfile(): Profile? = database.getProfileDao().findProfile()?.profile

    fun profileFlow(): DataFlow<Profile?> {
        val dao = database.getProfileDao()
        // Observes the "profile" table, so the flow emits again after the table changes.
        // The same profile read as OrderingStateLambdas case 28 (ProfileQuery, case 27).
        val flow = createFlow(dao.db, false, arrayOf("profile"), ProfileQuery())
        return (OrderHistoryFlow(flow, 7) as DataFlow<Profile?>).distinctUntilChanged()
    }
}
