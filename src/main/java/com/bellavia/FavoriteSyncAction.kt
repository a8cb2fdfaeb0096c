/*
 * A use case that refreshes user favorites. It runs a profile check, reads an order count and,
 * only when enabled is true, syncs favorites with that count. It then records the outcome in
 * PreferencesStore under fav_time_stamp and fav_fetch_success.
 */
package com.bellavia

import java.util.Date
import com.bellavia.PreferencesStore
import com.bellavia.FavoriteSyncResponse

class FavoriteSyncAction(
    val enabledSource: ProfileCheckAction,
    val orderSource: OrderCountSuspendLambda,
    val favoriteSource: FavoriteSource,
    val preferences: PreferencesStore,
) : UseCase<Boolean, Any>() {

    override suspend fun execute(params: Boolean): Any {
        return runSync(params)
    }

    suspend fun runSync(enabled: Boolean): Any {
        // Stop unless the profile check result is true
        val isProfileResultEmpty = enabledSource.execute(Unit).valueOrDefault(false)

        // Whatever the check yields, the caller receives ApiSuccess(Unit). A false result only
        // skips the favorites work.
        if (!isProfileResultEmpty) return ApiSuccess(Unit)

        // Get order count
        val orderCountResult = ResponseUtils.valueOrNull(orderSource.execute(Unit)) as FavoriteSyncResponse?
        orderCountResult?.count?.let { perk ->
            updateFavorites(enabled, perk.toInt())
        }

        return ApiSuccess(Unit)
    }

    suspend fun updateFavorites(enabled: Boolean, count: Int) {
        // enabled is checked only here, so the profile check and the order count fetch run even
        // when it is false.
        if (!enabled) return

        val resultOfUserFavorite = favoriteSource.syncFavorites(count)

        // On success, store the fetch time and mark the fetch as successful
        if (resultOfUserFavorite is ApiSuccess<*>) {

            val timeStamp: String = DateFormatting.formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss")
            preferences.putString("fav_time_stamp", timeStamp)
            preferences.putBoolean("fav_fetch_success", true)
        }
        // A Failure whose error is UnknownError leaves both preferences untouched, and so does any
        // result that is neither ApiSuccess nor Failure.
        if (resultOfUserFavorite is Failure && resultOfUserFavorite.error !is UnknownError) {
            preferences.remove("fav_time_stamp")
            preferences.putBoolean("fav_fetch_success", false)
        }
    }
}
