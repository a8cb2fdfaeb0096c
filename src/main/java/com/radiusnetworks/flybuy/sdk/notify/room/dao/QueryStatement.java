/*
 * Supplies the SQL text for each fixed single-statement query the DAOs share, chosen by an integer
 * id given at construction. SharedSQLiteStatement calls createQuery when it compiles the
 * statement, and acquire and release let callers reuse that compiled statement.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class QueryStatement extends SharedSQLiteStatement {
    // Selects which SQL statement this instance produces.
    public final int queryId;

    public QueryStatement(RoomDatabase database, int id) {
        super(database);
        this.queryId = id;
    }

    @Override
    public final String createQuery() {
        // Ids 0 to 7 each have their own SQL; every other id, such as the 8 built in EventDao,
        // falls to DELETE FROM events.
        switch (queryId) {
            case 0: {
                String query = "DELETE FROM notifications";
                return query;
            }
            case 1: {
                String query = "DELETE FROM sites";
                return query;
            }
            case 2: {
                String query = "DELETE FROM trigger_events";
                return query;
            }
            case 3: {
                // Callers bind lastTriggeredAt at index 1 and campaignId at index 2, as
                // TriggerTimestampCallable does; with no matching row the update changes nothing.
                String query = "UPDATE trigger_events SET lastTriggeredAt=? WHERE campaignId = ?";
                return query;
            }
            case 4: {
                // TriggerDeleteCallable binds the campaign id at index 1.
                String query = "DELETE FROM trigger_events WHERE campaignId = ?";
                return query;
            }
            case 5: {
                String query = "DELETE FROM campaigns";
                return query;
            }
            case 6: {
                // Unlike the others this changes rows rather than deleting them, setting
                // isDeferred on every campaign with deferOnPickup equal to 1.
                String query = "UPDATE campaigns SET isDeferred = 1 WHERE deferOnPickup == 1";
                return query;
            }
            case 7: {
                String query = "DELETE FROM events WHERE guid = ?";
                return query;
            }
            default: {
                String query = "DELETE FROM events";
                return query;
            }
        }
    }
}
