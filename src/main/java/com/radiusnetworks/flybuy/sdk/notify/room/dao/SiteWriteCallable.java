/*
 * Writes a batch of sites through the adapters held by a NotifyStore, inside one transaction on
 * its database. Mode 0 inserts the array with the inserter adapter and returns the row id list;
 * any other mode passes it to the cache adapter's handleMultiple and returns Unit. The casts on
 * source, inserter and cache rely on the types NotifyStore's constructor stores in those Object
 * fields.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase_Impl;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SiteWriteCallable implements Callable {
    // 0 inserts the sites, anything else runs them through the update adapter.
    public final int mode;

    public final NotifyStore holder;
    public final Site[] sites;

    public SiteWriteCallable(NotifyStore holder, Site[] sites, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.sites = sites;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                Object insertAndReturnIdsList;
                ((NotifyDatabase_Impl) this.holder.source).beginTransaction();
                try {
                    // The id list is returned only after success is marked; if the insert throws,
                    // endTransaction rolls back and no list is returned.
                    insertAndReturnIdsList = ((EntityInsertionAdapter) this.holder.inserter).
                            insertAndReturnIdsList(this.sites);
                    ((NotifyDatabase_Impl) this.holder.source).setTransactionSuccessful();
                    return insertAndReturnIdsList;
                } finally {
                    ((NotifyDatabase_Impl) this.holder.source).endTransaction();
                }
            }
            default: {
                ((NotifyDatabase_Impl) this.holder.source).beginTransaction();
                try {
                    ((EntityDeletionAdapter) this.holder.cache).handleMultiple(this.sites);
                    ((NotifyDatabase_Impl) this.holder.source).setTransactionSuccessful();
                    // cache holds the EntityDeletionAdapter built with id 3 in NotifyStore; the
                    // whole array is handled in one call within the transaction.
                    return Unit.INSTANCE;
                } finally {
                    ((NotifyDatabase_Impl) this.holder.source).endTransaction();
                }
            }
        }
    }
}
