/*
 * Holds the notifications table's database handle, insertion and deletion adapters, a delete-all
 * statement and the converters used when reading content. NotificationWriteCallable,
 * DeleteAllCallable and EntityQueryCallable reach these through the public fields.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.model.NotifyDatabaseProvider;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase_Impl;

public final class NotificationDao {
    public final NotifyDatabase_Impl database;
    public final EntityInsertionAdapter insertionAdapter;
    public final QueryStatement deleteAllStatement;
    public final EntityDeletionAdapter deletionAdapter;

    /**
     * Used by EntityQueryCallable to parse each row's content text into CampaignContent.
     */
    public final NotifyDatabaseProvider converters = new NotifyDatabaseProvider();


    public NotificationDao(NotifyDatabase_Impl notifyDatabase_Impl) {
        this.database = notifyDatabase_Impl;
        this.insertionAdapter = new EntityInsertionAdapter(this, notifyDatabase_Impl, 4, false);
        // Constructed but not kept.
        new EntityDeletionAdapter(notifyDatabase_Impl, 0);
        this.deletionAdapter = new EntityDeletionAdapter(this, notifyDatabase_Impl);
        // Id 0 gives DELETE FROM notifications, run by DeleteAllCallable's default mode.
        this.deleteAllStatement = new QueryStatement(notifyDatabase_Impl, 0);
    }
}
