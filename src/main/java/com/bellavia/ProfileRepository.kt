package com.bellavia

import com.bellavia.data.database.ChipotleDatabase
import com.bellavia.data.database.entity.ProfileEntity
import com.bellavia.data.network.model.customer.Profile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import okhttp3.Cache as DiskCache
import org.koin.java.KoinJavaComponent

/**
 * The signed-in customer's profile: the profile service (ProfileLocalSource, the Retrofit
 * interface), the copy stored in the database's "profile" table, and the HTTP disk cache that
 * holds the service's responses. Calls to the service go through executeSuspend.
 */
class ProfileRepository(
    val api: ProfileLocalSource,
    val database: ChipotleDatabase,
    val diskCache: DiskCache,
) : ApiCallWrapper() {

    /** The profile update service (the network module's ProfileApi), resolved on first use. */
    val profileApi: Lazy<ProfileApi> = KoinJavaComponent.inject(ProfileApi::class.java)

    /** The stored profile, or null when none is stored (signed out). */
    suspend fun getProfile(): Profile? = database.getProfileDao().findProfile()?.profile

    /**
     * Stores [profile]: the stored row keeps its id and most recent restaurant and takes the new
     * profile (the insert replaces by id); with none stored, a new row with id 0.
     */
    suspend fun saveProfile(profile: Profile) {
        val existing = database.getProfileDao().findProfile()
        database.getProfileDao().insertProfile(existing?.copy(profile = profile) ?: ProfileEntity(profile, 0, null))
    }

    /** Deletes the stored profile (the "profile" table's row). */
    suspend fun clear() {
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            connection.prepare("DELETE FROM profile").use { it.step() }
        }
    }

    /** The stored profile, read again each time the "profile" table changes. */
    fun observeProfile(): Flow<Profile?> =
        database.invalidationTracker.createFlow("profile").map { getProfile() }

    /** The customer's subscriptions for [countryCode] from the profile service. */
    suspend fun getSubscriptions(countryCode: String): ApiResult<*> =
        executeSuspend { api.getSubscriptions(countryCode) }

    /** Runs one consent update ([ConsentUpdateLambda]) against the profile service. */
    suspend fun updateConsent(update: suspend () -> Unit): ApiResult<*> = executeSuspend(update)
}
