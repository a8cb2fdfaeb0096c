/*
 * Defines the notify database's schema for Room's open helper: it creates five data tables plus
 * the master table holding the schema identity hash, drops the five data tables on a destructive
 * reset, and checks on open that each table on disk matches the expected columns. RoomOpenHelper
 * decides which of these methods to call. onOpen stores the SQLite handle on the
 * NotifyDatabase_Impl instance and sets up its invalidation tracker before registered callbacks
 * get onOpen. onValidateSchema rebuilds the expected TableInfo for each table and compares it with
 * what TableInfo.read finds, so the CREATE statements and the column descriptions must be changed
 * together.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Creates, drops and validates the tables of the notify database.
 */
public final class NotifyDatabaseOpenDelegate extends RoomOpenHelper.Delegate {

    /**
     * Schema version given to the superclass constructor; RoomOpenHelper compares it with the
     * version stored in the SQLite file to choose between creating, migrating or just opening the
     * database.
     */
    private static final int VERSION = 8;

    /**
     * Room database object whose callback list, SQLite handle and invalidation tracker the
     * lifecycle methods below read and set.
     */
    public final NotifyDatabase_Impl database;

    public NotifyDatabaseOpenDelegate(NotifyDatabase_Impl database) {
        super(VERSION);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so running creation on a file that already holds
        // some of these tables leaves them untouched. The DEFAULT clauses here must equal the
        // default strings passed to TableInfo.Column in onValidateSchema, for example DEFAULT
        // 'geofence' against "'geofence'".
        final SupportSQLiteDatabase sqliteDb = _db;
        //  @formatter:off
        sqliteDb.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`orderedIndex` INTEGER NOT NULL, `campaignId` INTEGER NOT NULL, `siteId` INTEGER, `content` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`orderedIndex`))");
        sqliteDb.execSQL("CREATE TABLE IF NOT EXISTS `campaigns` (`id` INTEGER NOT NULL, `startDay` TEXT NOT NULL, `endDay` TEXT NOT NULL, `repeatIntervalDays` INTEGER NOT NULL DEFAULT 0, `geofenceRadiusMeters` INTEGER, `content` TEXT NOT NULL, `deferOnPickup` INTEGER NOT NULL DEFAULT 0, `isDeferred` INTEGER NOT NULL DEFAULT 0, `regionType` TEXT NOT NULL DEFAULT 'geofence', `beaconUUID` TEXT, `beaconMajor` INTEGER, PRIMARY KEY(`id`))");
        sqliteDb.execSQL("CREATE TABLE IF NOT EXISTS `sites` (`id` INTEGER NOT NULL, `distanceMeters` REAL NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `beaconMinor` INTEGER, PRIMARY KEY(`id`))");
        sqliteDb.execSQL("CREATE TABLE IF NOT EXISTS `events` (`guid` TEXT NOT NULL, `name` TEXT NOT NULL, `occurredAt` TEXT NOT NULL, `campaignId` INTEGER NOT NULL, `params` TEXT NOT NULL, PRIMARY KEY(`guid`))");
        sqliteDb.execSQL("CREATE TABLE IF NOT EXISTS `trigger_events` (`campaignId` INTEGER NOT NULL, `lastTriggeredAt` TEXT NOT NULL, PRIMARY KEY(`campaignId`))");
        // INSERT OR REPLACE on a fixed id keeps the master table to a single row even when
        // creation runs more than once.
        sqliteDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        sqliteDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + "5a713bc63bfcf906cc81ec77c6c97301" + "')");
        //  @formatter:on
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is left in place here; its row is overwritten by INSERT OR REPLACE
        // when createAllTables runs.
        final SupportSQLiteDatabase sqliteDb = _db;
        //  @formatter:off
        sqliteDb.execSQL("DROP TABLE IF EXISTS `notifications`");
        sqliteDb.execSQL("DROP TABLE IF EXISTS `campaigns`");
        sqliteDb.execSQL("DROP TABLE IF EXISTS `sites`");
        sqliteDb.execSQL("DROP TABLE IF EXISTS `events`");
        sqliteDb.execSQL("DROP TABLE IF EXISTS `trigger_events`");
        //  @formatter:on
        final List<? extends RoomDatabase.Callback> callbacks = NotifyDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.getClass();
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> callbacks = NotifyDatabase_Impl.getCallbacksCopy(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.getClass();
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase _db) {
        // The SQLite handle is stored on the database before the invalidation tracker is
        // initialized with it. Each registered callback gets onOpen, in list order, only after
        // both steps; a null callback list skips that loop.
        NotifyDatabase_Impl.setDatabase(database, _db);
        NotifyDatabase_Impl.initInvalidationTracker(database, _db);
        final List<? extends RoomDatabase.Callback> callbacks = NotifyDatabase_Impl.getCallbacksView(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(_db);
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's FTS content-sync triggers before any migration SQL runs; onPostMigrate has
        // no matching step.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase _db) {
        // nothing to do!
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments are name, SQL type, NOT NULL flag, position in the primary key (1 for
        // the single key column, 0 otherwise) and default-value text. For example, content is NOT
        // NULL with default "''", which matches DEFAULT '' in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(4);
        _columnsNotifications.put("orderedIndex", new TableInfo.Column("orderedIndex", "INTEGER", true, 1, null, 1));
        _columnsNotifications.put("campaignId", new TableInfo.Column("campaignId", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("siteId", new TableInfo.Column("siteId", "INTEGER", false, 0, null, 1));
        _columnsNotifications.put("content", new TableInfo.Column("content", "TEXT", true, 0, "''", 1));
        // Empty sets state that no foreign keys or indices are expected for this table.
        final HashSet _foreignKeysNotifications = new HashSet(0);
        final HashSet _indicesNotifications = new HashSet(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        // Reads the live table's structure from SQLite. A missing table yields info with no
        // columns, which then fails the equals check.
        final TableInfo _existingNotifications = TableInfo.read(db, "notifications");
        if (!_infoNotifications.equals(_existingNotifications)) {
            // Validation stops at the first table that doesn't match and returns a failed result.
            // Its message names the table, its entity class and both descriptions, and later
            // tables are not checked.
            return new RoomOpenHelper.ValidationResult(false, "notifications(com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification).\n"
                    + " Expected:\n" + _infoNotifications + "\n"
                    + " Found:\n" + _existingNotifications);
        }
        // Eleven columns, four of which carry SQL defaults that must match createAllTables
        // exactly.
        final HashMap<String, TableInfo.Column> _columnsCampaigns = new HashMap<String, TableInfo.Column>(11);
        _columnsCampaigns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCampaigns.put("startDay", new TableInfo.Column("startDay", "TEXT", true, 0, null, 1));
        _columnsCampaigns.put("endDay", new TableInfo.Column("endDay", "TEXT", true, 0, null, 1));
        _columnsCampaigns.put("repeatIntervalDays", new TableInfo.Column("repeatIntervalDays", "INTEGER", true, 0, "0", 1));
        _columnsCampaigns.put("geofenceRadiusMeters", new TableInfo.Column("geofenceRadiusMeters", "INTEGER", false, 0, null, 1));
        _columnsCampaigns.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsCampaigns.put("deferOnPickup", new TableInfo.Column("deferOnPickup", "INTEGER", true, 0, "0", 1));
        _columnsCampaigns.put("isDeferred", new TableInfo.Column("isDeferred", "INTEGER", true, 0, "0", 1));
        _columnsCampaigns.put("regionType", new TableInfo.Column("regionType", "TEXT", true, 0, "'geofence'", 1));
        _columnsCampaigns.put("beaconUUID", new TableInfo.Column("beaconUUID", "TEXT", false, 0, null, 1));
        _columnsCampaigns.put("beaconMajor", new TableInfo.Column("beaconMajor", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysCampaigns = new HashSet(0);
        final HashSet _indicesCampaigns = new HashSet(0);
        final TableInfo _infoCampaigns = new TableInfo("campaigns", _columnsCampaigns, _foreignKeysCampaigns, _indicesCampaigns);
        final TableInfo _existingCampaigns = TableInfo.read(db, "campaigns");
        if (!_infoCampaigns.equals(_existingCampaigns)) {
            return new RoomOpenHelper.ValidationResult(false, "campaigns(com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign).\n"
                    + " Expected:\n" + _infoCampaigns + "\n"
                    + " Found:\n" + _existingCampaigns);
        }
        // distanceMeters is the only REAL column, while latitude and longitude are checked as
        // TEXT.
        final HashMap<String, TableInfo.Column> _columnsSites = new HashMap<String, TableInfo.Column>(5);
        _columnsSites.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSites.put("distanceMeters", new TableInfo.Column("distanceMeters", "REAL", true, 0, null, 1));
        _columnsSites.put("latitude", new TableInfo.Column("latitude", "TEXT", true, 0, null, 1));
        _columnsSites.put("longitude", new TableInfo.Column("longitude", "TEXT", true, 0, null, 1));
        _columnsSites.put("beaconMinor", new TableInfo.Column("beaconMinor", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysSites = new HashSet(0);
        final HashSet _indicesSites = new HashSet(0);
        final TableInfo _infoSites = new TableInfo("sites", _columnsSites, _foreignKeysSites, _indicesSites);
        final TableInfo _existingSites = TableInfo.read(db, "sites");
        if (!_infoSites.equals(_existingSites)) {
            return new RoomOpenHelper.ValidationResult(false, "sites(com.radiusnetworks.flybuy.sdk.notify.room.domain.Site).\n"
                    + " Expected:\n" + _infoSites + "\n"
                    + " Found:\n" + _existingSites);
        }
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(5);
        // guid is the primary key, so events are keyed by text rather than by an integer.
        _columnsEvents.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
        _columnsEvents.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsEvents.put("occurredAt", new TableInfo.Column("occurredAt", "TEXT", true, 0, null, 1));
        _columnsEvents.put("campaignId", new TableInfo.Column("campaignId", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("params", new TableInfo.Column("params", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysEvents = new HashSet(0);
        final HashSet _indicesEvents = new HashSet(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(db, "events");
        if (!_infoEvents.equals(_existingEvents)) {
            return new RoomOpenHelper.ValidationResult(false, "events(com.radiusnetworks.flybuy.sdk.notify.room.domain.Event).\n"
                    + " Expected:\n" + _infoEvents + "\n"
                    + " Found:\n" + _existingEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsTriggerEvents = new HashMap<String, TableInfo.Column>(2);
        // campaignId is the whole primary key, so this table holds at most one row per campaign.
        _columnsTriggerEvents.put("campaignId", new TableInfo.Column("campaignId", "INTEGER", true, 1, null, 1));
        _columnsTriggerEvents.put("lastTriggeredAt", new TableInfo.Column("lastTriggeredAt", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysTriggerEvents = new HashSet(0);
        final HashSet _indicesTriggerEvents = new HashSet(0);
        final TableInfo _infoTriggerEvents = new TableInfo("trigger_events", _columnsTriggerEvents, _foreignKeysTriggerEvents, _indicesTriggerEvents);
        final TableInfo _existingTriggerEvents = TableInfo.read(db, "trigger_events");
        if (!_infoTriggerEvents.equals(_existingTriggerEvents)) {
            return new RoomOpenHelper.ValidationResult(false, "trigger_events(com.radiusnetworks.flybuy.sdk.notify.room.domain.TriggerEvent).\n"
                    + " Expected:\n" + _infoTriggerEvents + "\n"
                    + " Found:\n" + _existingTriggerEvents);
        }

        // Reached only when all five tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
