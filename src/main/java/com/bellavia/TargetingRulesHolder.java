/*
 * Fetches targeting rules while holding a lock and stores the result in a volatile field, so
 * readers can see it without taking the lock.
 */
package com.bellavia;

import io.split.android.client.dtos.TargetingRulesChange;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class TargetingRulesHolder {
    public final ReentrantLock lock = new ReentrantLock();

    public volatile TargetingRulesChange targetingRules = null;
    public volatile boolean initialized = false;

    public final void fetchRules(MultiRoleHandler roleHandler) {
        lock.lock();
        try {
            // Builds a request map with s, since and rbSince, the last two set to -1 as the
            // not-set marker. It resolves the request through the handler's target under
            // RulesKeys.DEFAULT.
            if (!initialized) {
                final MapResolver extractor = (MapResolver) roleHandler.target;
                Integer notSet = -1;
                final LinkedHashMap params = new LinkedHashMap();
                params.put("s", "1.3");
                params.put("since", notSet);
                params.put("rbSince", notSet);
                targetingRules = (TargetingRulesChange) extractor.resolve(params, RulesKeys.DEFAULT);
            }
        } finally {
            lock.unlock();
        }
    }

}
