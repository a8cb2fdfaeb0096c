/*
 * Decides whether the current session may continue. Registered users and group order participants
 * pass at once, and a missing cache date passes through ResponseUtils.wrap. A cache date past the
 * age limit triggers an automatic logout and a false result, and any other case returns true.
 */
package com.bellavia

import com.bellavia.ProfileRepository

import com.bellavia.UseCase as BaseUseCase

import java.util.Calendar
import com.bellavia.ApiSuccess

class CacheRefreshCheck(
    private val storage: TokenProvider,
    private val profileSource: ProfileRepository,
    private val refresher: LogoutUseCase,
    private val preferences: PreferenceStore
) : BaseUseCase<Unit, Any>() {

    override suspend fun execute(params: Unit): Any {
        val cache = storage.storage
        var isUserLoggedIn = true
        val profile = profileSource.getProfile()
        val isGroupOrderParticipant = preferences.prefs.getBoolean("is_group_order_participant", false)
        // A null profile does not count as registered, because null == false is false, so it falls
        // through to the cache-date checks.
        if (profile?.isGuest == false || isGroupOrderParticipant) {
            return ApiSuccess(true)
        } else if (cache.prefs.getLong("KEY_CACHE_DATE", 0L) <= 0L) {
            return ResponseUtils.wrap(true)
        } else if (Calendar.getInstance().timeInMillis - cache.prefs.getLong("KEY_CACHE_DATE", 0L) > 43200000L) {
            // Cache older than 12 hours.
            refresher.execute(LoginType.AUTOMATIC)
            isUserLoggedIn = false
        }
        return ApiSuccess(isUserLoggedIn)
    }
}
