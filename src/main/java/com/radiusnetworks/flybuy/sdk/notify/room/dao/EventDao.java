/*
 * Holds the events table's database handle, an insertion adapter and a statement for deleting one
 * event by guid; construction only creates these helpers.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.model.NotifyDatabaseProvider;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase_Impl;

public final class EventDao {
    public final NotifyDatabase_Impl database;
    public final EntityInsertionAdapter insertionAdapter;
    public final QueryStatement deleteByGuidStatement;

    public final NotifyDatabaseProvider converters = new NotifyDatabaseProvider();


    public EventDao(NotifyDatabase_Impl notifyDatabase_Impl) {
        this.database = notifyDatabase_Impl;
        this.insertionAdapter = new EntityInsertionAdapter(this, notifyDatabase_Impl, 3, false);
        // Id 7 gives DELETE FROM events WHERE guid = ?, so the guid is bound at index 1.
        this.deleteByGuidStatement = new QueryStatement(notifyDatabase_Impl, 7);
        // Constructed but not kept.
        new QueryStatement(notifyDatabase_Impl, 8);
    }
}
