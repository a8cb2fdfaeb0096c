/*
 * Turns a callback response into the result of a suspended coroutine. onResponse looks up an
 * ItemListResponse in the response map under the tracker's requestKey and parses the first item's
 * JSON. It then resumes the continuation with the object's first value when that value is a
 * String. Each path logs the event once, as success or failure, before resuming.
 */
package com.bellavia;

import kotlin.collections.CollectionsKt;

import com.bellavia.core.logevent.LogEvent;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CancellableContinuation;

import org.json.JSONObject;

public final class JsonResponseCallback implements ResponseCallback {
    public final CancellableContinuation<String> $continuation;
    public final LogEvent $logEvent;
    public final AdobeAnalyticsTracker store;

    public JsonResponseCallback(AdobeAnalyticsTracker adobeAnalyticsTracker, LogEvent logEvent, CancellableContinuation cancellableContinuation) {
        this.store = adobeAnalyticsTracker;
        this.$logEvent = logEvent;
        this.$continuation = cancellableContinuation;
    }

    @Override
    public final void onResponse(Object obj) {
        Map map = (Map) obj;
        // A missing key, an empty item list or a first item without JSON leaves json null; that
        // path still logs success and resumes with null.
        ItemListResponse itemListResponse = (ItemListResponse) map.get(this.store.requestKey.getValue());
        List items = itemListResponse != null ? itemListResponse.getItems() : null;
        String json = null;
        if (items != null) {
            Item firstOrNull = (Item) CollectionsKt.firstOrNull(items);
            if (firstOrNull != null) {
                json = firstOrNull.getJson();
            }
        }
        LogEvent logEvent = this.$logEvent;
        try {
            JSONObject jSONObject = json != null ? new JSONObject(json) : null;
            Map jsonMap = jSONObject != null ? AdobeAnalyticsTracker.jsonToMap(jSONObject) : null;
            // The first value of the parsed JSON object is the result
            Collection values = jsonMap != null ? jsonMap.values() : null;
            Object value = values != null ? CollectionsKt.firstOrNull(values) : null;
            // A first value that is not a string, such as a number or nested object, resumes with
            // null.
            String str = value instanceof String ? (String) value : null;
            logEvent.success();
            logEvent.log();
            this.$continuation.resumeWith(str);
        } catch (Exception e) {
            logEvent.failure(e);
            logEvent.log();
            this.$continuation.resumeWith(null);
        }
    }
}
