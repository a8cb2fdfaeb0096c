package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase_Impl;

/**
 * Database-backed site storage: source is the database, inserter and cache the site insert and
 * update adapters, lazyClient the delete-all statement. (Its second role, the FlyBuy API's network
 * settings, stands in com.radiusnetworks.flybuy.api.network.common.ApiClientSettings.)
 */
public final class NotifyStore {
    public final Object source;
    public final Object cache;
    public final Object inserter;
    public final Object lazyClient;

    public NotifyStore(NotifyDatabase_Impl notifyDatabase_Impl) {
        this.source = notifyDatabase_Impl;
        this.inserter = new EntityInsertionAdapter(notifyDatabase_Impl);
        // Constructed but not kept.
        new EntityDeletionAdapter(notifyDatabase_Impl, 2, false);
        this.cache = new EntityDeletionAdapter(notifyDatabase_Impl, 3, false);
        // Id 1 makes this the "DELETE FROM sites" statement used by DeleteAllCallable mode 0.
        this.lazyClient = new QueryStatement(notifyDatabase_Impl, 1);
    }
}
