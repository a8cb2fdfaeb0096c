/*
 * Saves a guest's dietary tags. When the check action reports false, the tags are stored locally
 * as a JSON list of strings. Otherwise they go to the profile API, and on success the profile is
 * reloaded. Each successful path tracks DIETARY_TAGS_SAVED and returns ApiSuccess(Unit).
 */
package com.bellavia

import com.squareup.moshi.Types as JsonTypes
import com.squareup.moshi.internal.Util as JsonUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.bellavia.AnalyticsEvents
import com.bellavia.data.network.model.customer.UpdateProfileBody

class GuestDietaryTagsSaver(
    private val tagsSource: ProfileCheckAction,
    private val preferences: PreferencesStore,
    private val tagsFetcher: ProfileRepository,
    private val tagsSubmitter: PickupPreferenceLoader,
    private val eventTracker: AnalyticsTracker4,
) : UseCase<List<String>, ApiResult<Unit>>() {
    suspend fun saveGuestDietaryTags(tags: List<String>): ApiResult<Unit> {
        // A failed check counts as false and takes the local path.
        val shouldShowPrompt = tagsSource.execute(Unit).getOrDefault(false)

        if (!shouldShowPrompt) {
            val listType = JsonTypes.newParameterizedType(List::class.java, String::class.java)
            val jsonString = JsonAdapters.factory().adapter<Any?>(listType, JsonUtil.NO_ANNOTATIONS, null).toJson(tags)

            // The key carries the current day in dd/M/yyyy form, so each day writes a separate
            // entry.
            val date = SimpleDateFormat("dd/M/yyyy", Locale.US).format(Date())
            preferences.putString("guest_dietary_tags-${date}", jsonString)

            eventTracker.track(AnalyticsEvents.DIETARY_TAGS_SAVED)
            return ApiSuccess(Unit)
        }

        val response = tagsFetcher.executeSuspend { tagsFetcher.profileApi.value.updateProfile(UpdateProfileBody(dietaryTags = tags), false) }
        return when (response) {
            is ApiSuccess<*> -> {
                tagsSubmitter.loadProfile(Unit)
                eventTracker.track(AnalyticsEvents.DIETARY_TAGS_SAVED)
                ApiSuccess(Unit)
            }

            else -> response as ApiResult<Unit>
        }
    }

    override suspend fun execute(params: List<String>): ApiResult<Unit> = saveGuestDietaryTags(params)
}
