// Stand-in for the Adobe Experience Platform Edge Network extension (com.adobe.marketing.mobile:edge),
// which no registry here serves: the manager that keeps a request's completion callback by request
// id until Edge answers. No Edge answer comes here, so a kept callback is never called.
package com.adobe.marketing.mobile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CompletionCallbacksManager {
    private static final CompletionCallbacksManager INSTANCE = new CompletionCallbacksManager();
    private final Map<String, Object> callbacks = new ConcurrentHashMap<>();

    private CompletionCallbacksManager() {
    }

    public static CompletionCallbacksManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(String requestEventId, Object callback) {
        if (requestEventId != null && callback != null) {
            callbacks.put(requestEventId, callback);
        }
    }

    public void unregisterCallback(String requestEventId) {
        if (requestEventId != null) {
            callbacks.remove(requestEventId);
        }
    }
}
