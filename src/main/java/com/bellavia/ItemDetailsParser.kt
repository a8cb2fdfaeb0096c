/*
 * Handles the callback's map result by taking the first item-details entry under the tracker's
 * itemDetailsKey and parsing its JSON array "itemDetails". It resumes the waiting coroutine with a
 * map from each cmgId to its itemName, itemSubCopy and itemPillCopy. Before resuming, it marks the
 * log event as success or failure and logs it. On a parse error it resumes with an empty map.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import com.adobe.marketing.mobile.AdobeCallback as ResponseCallback
import com.bellavia.core.logevent.LogEvent

import java.util.HashMap

import kotlin.coroutines.resume

import org.json.JSONObject
import kotlinx.coroutines.CancellableContinuationImpl as ResumableContinuation

class ItemDetailsParser(
    private val source: AnalyticsTracker2,
    private val event: LogEvent,
    private val callback: ResumableContinuation<Any?>,
) : ResponseCallback<Any?> {
    override fun call(map: Any?) =
        run {
            val byLaunchTime = map as Map<*, *>

            val mutableMap: HashMap<String, Map<String, String>> =
                HashMap()


            // A missing key or an empty item list gives null, so the loop below runs zero times
            // and an empty map is resumed as a success.
            val cmsItemDetails: List<ItemDetailEntry>? = (byLaunchTime[source.itemDetailsKey.value] as ItemListResponse?)?.items

            val itemDetailEntry: ItemDetailEntry? = cmsItemDetails?.let { it.firstOrNull() }

            try {
                val jsonObj = itemDetailEntry?.json?.let { JSONObject(it) }
                val itemDetails = jsonObj?.getJSONArray("itemDetails")

                for (i in 0 until NullSafety.orZero(itemDetails?.length())) {
                    val item: JSONObject? = itemDetails?.getJSONObject(i)

                    // getString throws when a key is missing, which sends the whole parse to the
                    // catch path.
                    val cmgId: String = item?.getString("cmgId").toString()
                    val itemName: String = item?.getString("itemName").toString()
                    val itemSubCopy: String = item?.getString("itemSubCopy").toString()
                    val itemPillCopy: String = item?.getString("itemPillCopy").toString()
                    // A repeated cmgId overwrites the earlier entry.
                    mutableMap[cmgId] = mapOf("itemName" to itemName, "itemSubCopy" to itemSubCopy, "itemPillCopy" to itemPillCopy)
                }

                event.success()
                event.log()
                callback.resume(mutableMap)
            } catch (e: Exception) {
                event.failure(e)
                event.log()
                callback.resume(HashMap<String, Map<String, String>>())
            }
        }
}
