/*
 * Forwards audio routing changes to its owning CacheHolder by handing a ListenerRunnable, tagged
 * 11 and carrying the router, to the executor returned by CoreQualifiers.y().
 */
package com.bellavia;

import android.media.AudioRouting;

public final class AudioRoutingListener implements AudioRouting.OnRoutingChangedListener {
    public final CacheHolder owner;

    public AudioRoutingListener(CacheHolder cacheHolder) {
        this.owner = cacheHolder;
    }

    @Override
    public final void onRoutingChanged(AudioRouting router) {
        CacheHolder cacheHolder = this.owner;
        // While owner.e is null the change is dropped and nothing is posted.
        if (((AudioRoutingListener) cacheHolder.e) == null) {
            return;
        }
        CoreQualifiers.y().execute(new ListenerRunnable(11, cacheHolder, router));
    }
}
