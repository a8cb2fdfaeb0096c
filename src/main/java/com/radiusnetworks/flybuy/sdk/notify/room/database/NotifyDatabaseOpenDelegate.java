package com.radiusnetworks.flybuy.sdk.notify.room.database;

import com.bellavia.ActionComposable;
import com.bellavia.AppDatabase2;
import com.bellavia.DatabaseCallback;
import com.bellavia.DatabaseConnection;
import com.bellavia.DatabaseOpenDelegate;
import com.bellavia.SchemaValidationResult;
import com.bellavia.SqlDatabase;
import com.bellavia.TableColumn;
import com.bellavia.TableSchema;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Creates, drops and validates the tables of the notify database.
 */
public final class NotifyDatabaseOpenDelegate extends DatabaseOpenDelegate {

    /**
     * Schema version passed to the superclass; change it together with the table definitions and
     * the identity hash below.
     */
    private static final int VERSION = 8;

    public final NotifyDatabase_Impl database;

    /**
     * The database is kept so the lifecycle hooks can reach its callbacks and invalidation
     * tracker.
     */
    public NotifyDatabaseOpenDelegate(NotifyDatabase_Impl database) {
        super(VERSION);
        this.database = database;
    }

    @Override
    public final void createAllTables(AppDatabase2 _db) {
        final SqlDatabase sqliteDb = (SqlDatabase) _db;
        //  @formatter:off
        sqliteDb.execSql("CREATE TABLE IF NOT EXISTS `notifications` (`orderedIndex` INTEGER NOT NULL, `campaignId` INTEGER NOT NULL, `siteId` INTEGER, `content` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`orderedIndex`))");
        // Columns added with NOT NULL carry a DEFAULT so rows written before they existed still
        // satisfy the constraint.
        sqliteDb.execSql("CREATE TABLE IF NOT EXISTS `campaigns` (`id` INTEGER NOT NULL, `startDay` TEXT NOT NULL, `endDay` TEXT NOT NULL, `repeatIntervalDays` INTEGER NOT NULL DEFAULT 0, `geofenceRadiusMeters` INTEGER, `content` TEXT NOT NULL, `deferOnPickup` INTEGER NOT NULL DEFAULT 0, `isDeferred` INTEGER NOT NULL DEFAULT 0, `regionType` TEXT NOT NULL DEFAULT 'geofence', `beaconUUID` TEXT, `beaconMajor` INTEGER, PRIMARY KEY(`id`))");
        sqliteDb.execSql("CREATE TABLE IF NOT EXISTS `sites` (`id` INTEGER NOT NULL, `distanceMeters` REAL NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `beaconMinor` INTEGER, PRIMARY KEY(`id`))");
        sqliteDb.execSql("CREATE TABLE IF NOT EXISTS `events` (`guid` TEXT NOT NULL, `name` TEXT NOT NULL, `occurredAt` TEXT NOT NULL, `campaignId` INTEGER NOT NULL, `params` TEXT NOT NULL, PRIMARY KEY(`guid`))");
        sqliteDb.execSql("CREATE TABLE IF NOT EXISTS `trigger_events` (`campaignId` INTEGER NOT NULL, `lastTriggeredAt` TEXT NOT NULL, PRIMARY KEY(`campaignId`))");
        // Room reads this table to compare the stored identity hash against the one it expects,
        // and a mismatch fails the open.
        sqliteDb.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is fixed, so INSERT OR REPLACE keeps a single row holding the current hash
        // instead of adding one per create.
        sqliteDb.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + "5a713bc63bfcf906cc81ec77c6c97301" + "')");
        //  @formatter:on
    }

    /**
     * Drops only the five data tables; room_master_table stays and is overwritten on the next
     * create.
     */
    @Override
    public final void dropAllTables(AppDatabase2 _db) {
        final SqlDatabase sqliteDb = (SqlDatabase) _db;
        //  @formatter:off
        sqliteDb.execSql("DROP TABLE IF EXISTS `notifications`");
        sqliteDb.execSql("DROP TABLE IF EXISTS `campaigns`");
        sqliteDb.execSql("DROP TABLE IF EXISTS `sites`");
        sqliteDb.execSql("DROP TABLE IF EXISTS `events`");
        sqliteDb.execSql("DROP TABLE IF EXISTS `trigger_events`");
        //  @formatter:on
        final List<? extends DatabaseCallback> callbacks = NotifyDatabase_Impl.getCallbacks(database);
        // A null callback list is allowed and means nothing runs.
        if (callbacks != null) {
            for (DatabaseCallback callback : callbacks) {
                // The loop calls only getClass, so each callback is touched but none of its hooks
                // runs here.
                callback.getClass();
            }
        }
    }

    /**
     * Runs after createAllTables on a fresh database; callbacks are read from a copy rather than
     * the live list.
     */
    @Override
    public final void onCreate(AppDatabase2 _db) {
        final List<? extends DatabaseCallback> callbacks = NotifyDatabase_Impl.getCallbacksCopy(database);
        if (callbacks != null) {
            for (DatabaseCallback callback : callbacks) {
                callback.getClass();
            }
        }
    }

    /**
     * The connection must be stored and the invalidation tracker set up before callbacks run,
     * because a callback's onOpen may query the database.
     */
    @Override
    public final void onOpen(AppDatabase2 _db) {
        NotifyDatabase_Impl.setDatabase(database, (SqlDatabase) _db);
        database.internalInitInvalidationTracker(_db);
        final List<? extends DatabaseCallback> callbacks = NotifyDatabase_Impl.getCallbacksView(database);
        if (callbacks != null) {
            for (DatabaseCallback callback : callbacks) {
                // Callbacks run in list order, each getting the same raw database handle.
                callback.onOpen(_db);
            }
        }
    }

    @Override
    public final void onPreMigrate(AppDatabase2 _db) {
        // Runs before migration steps so the connection is prepared before any schema change is
        // applied.
        ActionComposable.prepareForMigration(new DatabaseConnection(_db));
    }

    @Override
    public final void onPostMigrate(AppDatabase2 _db) {
        // nothing to do!
    }

    /**
     * Checks the tables one at a time and returns on the first mismatch, so the message names only
     * that table and any later one goes unchecked.
     */
    @Override
    public final SchemaValidationResult onValidateSchema(AppDatabase2 db) {
        final HashMap<String, TableColumn> _columnsNotifications = new HashMap<String, TableColumn>(4);
        // The first argument is the primary-key position, 1 for the key column and 0 otherwise;
        // the boolean is NOT NULL, and the last argument is the default exactly as written in the
        // DDL.
        _columnsNotifications.put("orderedIndex", new TableColumn(1, "orderedIndex", "INTEGER", 1, true, null));
        _columnsNotifications.put("campaignId", new TableColumn(0, "campaignId", "INTEGER", 1, true, null));
        _columnsNotifications.put("siteId", new TableColumn(0, "siteId", "INTEGER", 1, false, null));
        // The default must read "''" with quotes to match the DEFAULT '' in createAllTables; a
        // different spelling fails validation.
        _columnsNotifications.put("content", new TableColumn(0, "content", "TEXT", 1, true, "''"));
        // No foreign keys or indices exist, so these sets are empty and an index added to the
        // database alone breaks equality.
        final HashSet _foreignKeysNotifications = new HashSet(0);
        final HashSet _indicesNotifications = new HashSet(0);
        final TableSchema _infoNotifications = new TableSchema("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableSchema _existingNotifications = TableSchema.read(db, "notifications");
        // Equality compares name, columns, foreign keys and indices; extra or missing columns fail
        // too.
        if (!_infoNotifications.equals(_existingNotifications)) {
            return new SchemaValidationResult(false, "notifications(com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification).\n"
                    + " Expected:\n" + _infoNotifications + "\n"
                    + " Found:\n" + _existingNotifications);
        }
        // Eleven entries, one per column in the campaigns CREATE statement; keep both in step.
        final HashMap<String, TableColumn> _columnsCampaigns = new HashMap<String, TableColumn>(11);
        _columnsCampaigns.put("id", new TableColumn(1, "id", "INTEGER", 1, true, null));
        _columnsCampaigns.put("startDay", new TableColumn(0, "startDay", "TEXT", 1, true, null));
        _columnsCampaigns.put("endDay", new TableColumn(0, "endDay", "TEXT", 1, true, null));
        _columnsCampaigns.put("repeatIntervalDays", new TableColumn(0, "repeatIntervalDays", "INTEGER", 1, true, "0"));
        _columnsCampaigns.put("geofenceRadiusMeters", new TableColumn(0, "geofenceRadiusMeters", "INTEGER", 1, false, null));
        _columnsCampaigns.put("content", new TableColumn(0, "content", "TEXT", 1, true, null));
        _columnsCampaigns.put("deferOnPickup", new TableColumn(0, "deferOnPickup", "INTEGER", 1, true, "0"));
        _columnsCampaigns.put("isDeferred", new TableColumn(0, "isDeferred", "INTEGER", 1, true, "0"));
        // Quoted default matching DEFAULT 'geofence' in the DDL.
        _columnsCampaigns.put("regionType", new TableColumn(0, "regionType", "TEXT", 1, true, "'geofence'"));
        _columnsCampaigns.put("beaconUUID", new TableColumn(0, "beaconUUID", "TEXT", 1, false, null));
        _columnsCampaigns.put("beaconMajor", new TableColumn(0, "beaconMajor", "INTEGER", 1, false, null));
        final HashSet _foreignKeysCampaigns = new HashSet(0);
        final HashSet _indicesCampaigns = new HashSet(0);
        final TableSchema _infoCampaigns = new TableSchema("campaigns", _columnsCampaigns, _foreignKeysCampaigns, _indicesCampaigns);
        final TableSchema _existingCampaigns = TableSchema.read(db, "campaigns");
        if (!_infoCampaigns.equals(_existingCampaigns)) {
            return new SchemaValidationResult(false, "campaigns(com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign).\n"
                    + " Expected:\n" + _infoCampaigns + "\n"
                    + " Found:\n" + _existingCampaigns);
        }
        // Latitude and longitude are TEXT in both places, so switching either to REAL has to
        // change both.
        final HashMap<String, TableColumn> _columnsSites = new HashMap<String, TableColumn>(5);
        _columnsSites.put("id", new TableColumn(1, "id", "INTEGER", 1, true, null));
        _columnsSites.put("distanceMeters", new TableColumn(0, "distanceMeters", "REAL", 1, true, null));
        _columnsSites.put("latitude", new TableColumn(0, "latitude", "TEXT", 1, true, null));
        _columnsSites.put("longitude", new TableColumn(0, "longitude", "TEXT", 1, true, null));
        _columnsSites.put("beaconMinor", new TableColumn(0, "beaconMinor", "INTEGER", 1, false, null));
        final HashSet _foreignKeysSites = new HashSet(0);
        final HashSet _indicesSites = new HashSet(0);
        final TableSchema _infoSites = new TableSchema("sites", _columnsSites, _foreignKeysSites, _indicesSites);
        final TableSchema _existingSites = TableSchema.read(db, "sites");
        if (!_infoSites.equals(_existingSites)) {
            return new SchemaValidationResult(false, "sites(com.radiusnetworks.flybuy.sdk.notify.room.domain.Site).\n"
                    + " Expected:\n" + _infoSites + "\n"
                    + " Found:\n" + _existingSites);
        }
        // The primary key is the TEXT guid, so two events with the same guid cannot both be
        // stored.
        final HashMap<String, TableColumn> _columnsEvents = new HashMap<String, TableColumn>(5);
        _columnsEvents.put("guid", new TableColumn(1, "guid", "TEXT", 1, true, null));
        _columnsEvents.put("name", new TableColumn(0, "name", "TEXT", 1, true, null));
        _columnsEvents.put("occurredAt", new TableColumn(0, "occurredAt", "TEXT", 1, true, null));
        _columnsEvents.put("campaignId", new TableColumn(0, "campaignId", "INTEGER", 1, true, null));
        _columnsEvents.put("params", new TableColumn(0, "params", "TEXT", 1, true, null));
        final HashSet _foreignKeysEvents = new HashSet(0);
        final HashSet _indicesEvents = new HashSet(0);
        final TableSchema _infoEvents = new TableSchema("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableSchema _existingEvents = TableSchema.read(db, "events");
        if (!_infoEvents.equals(_existingEvents)) {
            return new SchemaValidationResult(false, "events(com.radiusnetworks.flybuy.sdk.notify.room.domain.Event).\n"
                    + " Expected:\n" + _infoEvents + "\n"
                    + " Found:\n" + _existingEvents);
        }
        // campaignId is the primary key, so each campaign has at most one trigger row.
        final HashMap<String, TableColumn> _columnsTriggerEvents = new HashMap<String, TableColumn>(2);
        _columnsTriggerEvents.put("campaignId", new TableColumn(1, "campaignId", "INTEGER", 1, true, null));
        _columnsTriggerEvents.put("lastTriggeredAt", new TableColumn(0, "lastTriggeredAt", "TEXT", 1, true, null));
        final HashSet _foreignKeysTriggerEvents = new HashSet(0);
        final HashSet _indicesTriggerEvents = new HashSet(0);
        final TableSchema _infoTriggerEvents = new TableSchema("trigger_events", _columnsTriggerEvents, _foreignKeysTriggerEvents, _indicesTriggerEvents);
        final TableSchema _existingTriggerEvents = TableSchema.read(db, "trigger_events");
        if (!_infoTriggerEvents.equals(_existingTriggerEvents)) {
            return new SchemaValidationResult(false, "trigger_events(com.radiusnetworks.flybuy.sdk.notify.room.domain.TriggerEvent).\n"
                    + " Expected:\n" + _infoTriggerEvents + "\n"
                    + " Found:\n" + _existingTriggerEvents);
        }

        // Reached only when all five tables match; the null message means nothing to report.
        return new SchemaValidationResult(true, null);
    }
}
