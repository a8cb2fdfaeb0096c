/*
 * Loads the customer's dietary tags. When the ProfileCheckAction yields true, it takes them from
 * the loaded profile. Otherwise it reads a JSON list stored under a key for today's date, parses
 * it with a Moshi adapter, and reports a non-empty result to analytics. Every path returns an
 * ApiResult, and a profile Failure is passed through unchanged.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.squareup.moshi.Types as JsonTypes
import com.squareup.moshi.internal.Util
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DietaryTagsLoader(
    val guestRepository: ProfileCheckAction,
    val profileRepository: ProfileLoader,
    val keyValueStore: PreferencesStore,
    val analytics: AnalyticsTracker4
) : UseCase<Unit, ApiResult<List<String>>>() {

    override suspend fun execute(params: Unit): ApiResult<List<String>> {
        // A failed check counts as false.
        if (guestRepository.execute(Unit).getOrDefault(false)) {
            return when (val profileResult = profileRepository.execute(Unit) as ApiResult<*>) {
                is ApiSuccess<*> -> ApiSuccess((profileResult.data as Profile).dietaryTags)
                is Failure -> profileResult
            }
        } else {
            // The pattern dd/M/yyyy pads the day but not the month, so tags saved on an earlier
            // day are never found under today's key.
            val key = "guest_dietary_tags-${SimpleDateFormat("dd/M/yyyy", Locale.US).format(Date())}"
            val json = keyValueStore.getValue(key)
            return if (json.isEmpty()) {
                ApiSuccess(listOf())
            } else {
                val type = JsonTypes.newParameterizedType(List::class.java, String::class.java)
                // A stored JSON null parses to null and becomes an empty list.
                val tags = (JsonAdapters.factory().adapter<Any?>(type, Util.NO_ANNOTATIONS, null).fromJson(json) as List<String>?)
                    ?: listOf()
                if (tags.isNotEmpty()) {
                    val event = DietaryTagsEvent(tags)
                    analytics.accountState.onEvent(event)
                }
                ApiSuccess(data = tags)
            }
        }
    }
}

/** The view models' name for [DietaryTagsLoader]: the customer's selected dietary tags. */
typealias SelectedDietaryFiltersUseCase = DietaryTagsLoader
