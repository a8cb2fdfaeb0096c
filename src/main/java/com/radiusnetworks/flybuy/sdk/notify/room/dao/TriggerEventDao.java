/*
 * Holds the trigger_events table's database handle, an insertion adapter and three shared
 * statements used by the trigger callables.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase_Impl;

public final class TriggerEventDao {
    public final NotifyDatabase_Impl database;
    public final EntityInsertionAdapter insertionAdapter;
    public final QueryStatement deleteAllStatement;
    public final QueryStatement deleteByCampaignStatement;
    public final QueryStatement updateTimestampStatement;

    public TriggerEventDao(NotifyDatabase_Impl notifyDatabase_Impl) {
        this.database = notifyDatabase_Impl;
        // Used by EntityQueryCallable mode 2 to insert one TriggerEvent and return its row id.
        this.insertionAdapter = new EntityInsertionAdapter(this,
                notifyDatabase_Impl, 1);
        // Constructed but not kept.
        new EntityDeletionAdapter(notifyDatabase_Impl, 4);
        new EntityDeletionAdapter(this, notifyDatabase_Impl, 5);
        // Ids 2, 3 and 4 give the delete-all, timestamp update and delete-by-campaign SQL, used by
        // DeleteAllCallable mode 1, TriggerTimestampCallable and TriggerDeleteCallable.
        this.deleteAllStatement = new QueryStatement(notifyDatabase_Impl, 2);
        this.updateTimestampStatement = new QueryStatement(notifyDatabase_Impl, 3);
        this.deleteByCampaignStatement = new QueryStatement(notifyDatabase_Impl, 4);
    }
}
