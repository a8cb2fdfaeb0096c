/*
 * Holds the campaign table's database handle and the prepared write helpers that
 * CampaignDeleteCallable, CampaignWriteCallable and MapboxSuspendCall reach through its public
 * fields; nothing runs here except building these helpers.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.model.NotifyDatabaseProvider;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase_Impl;

public final class CampaignDao {
    public final NotifyDatabase_Impl database;
    public final EntityInsertionAdapter insertionAdapter;
    public final EntityDeletionAdapter deletionAdapter;
    /**
     * Built with id 5, so its SQL is DELETE FROM campaigns; mode 0 of CampaignDeleteCallable runs
     * it.
     */
    public final QueryStatement deleteAllStatement;
    /**
     * Id 6 gives UPDATE campaigns SET isDeferred = 1 WHERE deferOnPickup == 1, run by any non-zero
     * CampaignDeleteCallable mode.
     */
    public final QueryStatement markDeferredStatement;

    public final NotifyDatabaseProvider converters = new NotifyDatabaseProvider();


    public CampaignDao(NotifyDatabase_Impl notifyDatabase_Impl) {
        this.database = notifyDatabase_Impl;
        this.insertionAdapter = new EntityInsertionAdapter(this, notifyDatabase_Impl, 2);
        // Constructed but not kept.
        new EntityDeletionAdapter(notifyDatabase_Impl, 6);
        this.deletionAdapter = new EntityDeletionAdapter(this, notifyDatabase_Impl, 7);
        this.deleteAllStatement = new QueryStatement(notifyDatabase_Impl, 5);
        this.markDeferredStatement = new QueryStatement(notifyDatabase_Impl, 6);
    }
}
