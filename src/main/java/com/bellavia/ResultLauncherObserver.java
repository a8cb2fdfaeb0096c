/*
 * Ties the registration of a result callback to a lifecycle. On start it registers the callback
 * with its contract and flushes any result stored under the key. On stop it drops the callback,
 * and on destroy it unregisters the key from the registry.
 */
package com.bellavia;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ResultLauncherObserver implements LifecycleEventObserver {
    public final PreviewResponseListener callback;
    public final ResultContract contract;
    public final String key;
    public final ResultRegistry registry;

    public ResultLauncherObserver(final ResultRegistry registry, final String key, final PreviewResponseListener callback, final ResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public final void onStateChanged(final LifecycleOwner lifecycleOwner, final Event event) {
        final Map e = registry.keyToCallback;
        final String s = key;
        if (Event.ON_START == event) {
            final Bundle g = registry.pendingResults;
            final ResultContract contract = this.contract;
            final PreviewResponseListener callback = this.callback;
            e.put(s, new ContractCallbackHolder(contract, callback));
            final LinkedHashMap f = registry.parsedPendingResults;
            // Each stored result is removed before delivery, so it reaches the callback at most
            // once. An already-parsed result and a raw ActivityResult can both be delivered in the
            // same start.
            if (f.containsKey(s)) {
                final Object value = f.get(s);
                f.remove(s);
                callback.onResult(value);
            }
            final ActivityResult activityResult = (ActivityResult) BundleCompat.getParcelable(g, s, ActivityResult.class);
            if (activityResult != null) {
                g.remove(s);
                // The raw result is parsed through the contract from the ActivityResult's a and b
                // fields.
                callback.onResult(contract.parseResult(activityResult.a, activityResult.b));
            }
        } else if (Event.ON_STOP == event) {
            e.remove(s);
        } else if (Event.ON_DESTROY == event) {
            registry.unregister(s);
        }
    }
}
