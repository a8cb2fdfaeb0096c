/*
 * Fetches Adobe messaging propositions for one surface built from two settings keys. It records
 * every proposition item on the tracker's eventSinks and turns JSON-content items into CacheEntry2
 * records. The batch is emitted on a shared flow and also returned. fetchResponses bounds the
 * fetch with a timeout and falls back to an empty map.
 */
package com.bellavia

import com.bellavia.core.logevent.LogEvent
import kotlin.collections.toList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import com.adobe.marketing.mobile.messaging.Surface
import com.adobe.marketing.mobile.messaging.Proposition as ContentProposition
import com.adobe.marketing.mobile.messaging.SchemaType

class ContentRepository(
    val service: AdobeAnalyticsTracker,
) : RemoteContentSource {
    /**
     * Replay of one with DROP_OLDEST means tryEmit never fails and a new collector gets the latest
     * response.
     */
    val updates: MutableSharedFlow<RemoteContentResponse> = MutableSharedFlow(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val json = lazy { Json { ignoreUnknownKeys = true } }
    val updatesFlow = updates

    suspend fun fetchResponses(keys: List<Surface>): Map<Any?, Any?> {
        val initialResult = Ref.ObjectRef<Any?>()
        // Waits at most 7000 ms. The result is read from initialResult afterwards, so a timeout or
        // an unset value yields an empty map.
        withTimeoutOrNull(7000L, fetchPropositionsForSurfaces(initialResult, keys, this))
        return initialResult.element as Map<Any?, Any?>? ?: emptyMap()
    }

    suspend fun fetchContentItems(
        k: SettingsRequestKey,
        qk: SettingsRequestKey2
    ): Any? {
        val key = Surface(false, "${k.getAdobeName()}#${qk.getAdobeName()}")
        val response = fetchResponses(listOf(key))[key] as List<ContentProposition>?
        val internalAdobeIds = response?.map { it.items }?.let { it.flatten() }
        if (internalAdobeIds != null) {
            // Replaced only when a response exists; a missing surface leaves the previous sinks in
            // place.
            service.eventSinks = ArrayList(internalAdobeIds)
        }
        val allByteChunks = response?.map { proposition ->
            val offers = proposition.items
            (offers.mapNotNull { offer ->
                if (offer.schema == SchemaType.JSON_CONTENT) {
                    // Only JSON_CONTENT items contribute; items of any other schema are dropped.
                    offer.jsonContentArrayList
                } else {
                    null
                }
            }).flatten().toList()
        }?.let { it.flatten() } ?: emptyList()
        return allByteChunks.mapNotNull { chunk ->
            val content = chunk as Map<*, *>
            try {
                // Non-string values are dropped before decoding. Example: {"title":"A","count":3}
                // becomes {"title":"A"}.
                val items = content.filterValues {
                    it is String
                }
                json.value.encodeToJsonElement(
                    MapSerializer(String.serializer(), String.serializer()), items as Map<String, String>
                ).let {
                    json.value.decodeFromJsonElement(CacheEntry2.serializer(), it)
                }
            } catch (e: Exception) {
                // A chunk that fails to cast or decode is logged and skipped, so one bad entry
                // does not fail the batch.
                LogEvent.Companion.e(failure = e)
                null
            }
        }.let { RemoteContentResponse(ArrayList(it)) }.also {
            // The response is emitted even when it is empty.
            updates.tryEmit(it)
        }
    }
}
