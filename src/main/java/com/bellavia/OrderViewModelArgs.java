/*
 * Bundles the arguments an order view model needs: an action scheduler, stored as store, and a
 * cache configuration.
 */
package com.bellavia;

public final class OrderViewModelArgs {
    public final ActionScheduler store;
    public final CacheConfig config;

    public OrderViewModelArgs(ActionScheduler actionScheduler, CacheConfig cacheConfig) {
        this.store = actionScheduler;
        this.config = cacheConfig;
    }
}
