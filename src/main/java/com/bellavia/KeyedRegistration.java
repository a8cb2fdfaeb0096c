/*
 * An AutoCloseable handle that, when closed, removes the scope stored under its key from the
 * holder's analytics sender.
 */
package com.bellavia;

import org.koin.core.scope.Scope;
import java.util.concurrent.ConcurrentHashMap;

public final class KeyedRegistration implements AutoCloseable {
    public final SenderHolder holder;
    public final String key;

    public KeyedRegistration(String str, SenderHolder holder) {
        this.key = str;
        this.holder = holder;
    }

    @Override
    public final void close() {
        AnalyticsEventSender sender = (AnalyticsEventSender) this.holder.eventSender;
        String key = this.key;
        // If no scope is stored under the key, close returns without doing anything.
        Scope scope = (Scope) ((ConcurrentHashMap) sender.scopes).get(key);
        if (scope != null) {
            sender.removeScope(scope);
        }
    }
}
