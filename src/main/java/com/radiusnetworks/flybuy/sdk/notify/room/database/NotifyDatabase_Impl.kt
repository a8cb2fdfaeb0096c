/*
 * Room's concrete database empties all five tables, builds the open helper and invalidation
 * tracker, lists the auto-migrations and hands out one DAO per table. Each DAO getter builds its
 * DAO on the first call under a lock on this object. It caches the DAO in a volatile field, so
 * later calls skip the lock. The companion gives static access to Room's protected callback list,
 * its open-database field and its tracker setup.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.database

import com.bellavia.DataFixMigration
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.InvalidationTracker
import androidx.room.migration.Migration
import androidx.room.DatabaseConfiguration
import java.util.HashMap
import java.util.HashSet

public class NotifyDatabase_Impl : com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase() {

    public override fun clearAllTables() {
        // Room's check throws when this is called on the main thread, since the deletes and VACUUM
        // below block.
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            // All five deletes share one transaction: if any throws, setTransactionSuccessful is
            // skipped and endTransaction rolls every delete back.
            super.beginTransaction()
            db.execSQL("DELETE FROM `notifications`")
            db.execSQL("DELETE FROM `campaigns`")
            db.execSQL("DELETE FROM `sites`")
            db.execSQL("DELETE FROM `events`")
            db.execSQL("DELETE FROM `trigger_events`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // This runs in finally, so the checkpoint happens even after a failed delete; query()
            // returns a cursor that has to be closed.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still
            // holds an outer one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /**
     * There are no shadow or view tables, so both maps are empty; the tracker watches the five
     * table names passed below.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, MutableSet<String>>(0)
        return InvalidationTracker(this, shadowTablesMap, viewTables, "notifications", "campaigns", "sites", "events", "trigger_events")
    }

    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper compares these identity and legacy hashes with the ones stored in the
        // database file to decide whether the schema matches.
        val callback = RoomOpenHelper(config, NotifyDatabaseOpenDelegate(this),
            "5a713bc63bfcf906cc81ec77c6c97301", "ba66719791e6edd36c68fb4c8a4e11de")
        val configuration = Configuration(config.context, config.name, callback, false, false)
        // The !! throws if the configuration has no open-helper factory.
        return config.sqliteOpenHelperFactory!!.create(configuration)
    }

    /**
     * A SchemaMigration built from one number takes its versions from that number:
     * SchemaMigration(2) covers 4 to 5 and runs branch 2, while SchemaMigration(3) covers 7 to 8
     * and rebuilds campaigns with repeatIntervalDays.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val autoMigrations = mutableListOf<Migration>()
        autoMigrations.add(DataFixMigration(4))
        autoMigrations.add(SchemaMigration(2))
        autoMigrations.add(DataFixMigration(5))
        autoMigrations.add(DataFixMigration(6))
        autoMigrations.add(SchemaMigration(3))
        return autoMigrations
    }

    /**
     * The set is empty, so no AutoMigrationSpec class has to be supplied when building the
     * database.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val specs = HashSet<Class<out AutoMigrationSpec>>()
        return specs
    }

    /**
     * Every DAO maps to an empty list, so none needs a type converter.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        typeConvertersMap.put(com.radiusnetworks.flybuy.sdk.notify.room.dao.CampaignDao::class.java, emptyList())
        typeConvertersMap.put(com.radiusnetworks.flybuy.sdk.notify.room.dao.NotificationDao::class.java, emptyList())
        typeConvertersMap.put(com.radiusnetworks.flybuy.sdk.notify.room.dao.NotifyStore::class.java, emptyList())
        typeConvertersMap.put(com.radiusnetworks.flybuy.sdk.notify.room.dao.EventDao::class.java, emptyList())
        typeConvertersMap.put(com.radiusnetworks.flybuy.sdk.notify.room.dao.TriggerEventDao::class.java, emptyList())
        return typeConvertersMap
    }

    public override fun notificationDao(): com.radiusnetworks.flybuy.sdk.notify.room.dao.NotificationDao {
        if (_notificationDao != null) {
            return _notificationDao!!
        } else {
            synchronized(this) {
                if(_notificationDao == null) {
                    _notificationDao = com.radiusnetworks.flybuy.sdk.notify.room.dao.NotificationDao(this)
                }
                return _notificationDao!!
            }
        }
    }

    public override fun siteDao(): com.radiusnetworks.flybuy.sdk.notify.room.dao.NotifyStore {
        if (_siteDao != null) {
            return _siteDao!!
        } else {
            synchronized(this) {
                if(_siteDao == null) {
                    _siteDao = com.radiusnetworks.flybuy.sdk.notify.room.dao.NotifyStore(this)
                }
                return _siteDao!!
            }
        }
    }

    public override fun campaignDao(): com.radiusnetworks.flybuy.sdk.notify.room.dao.CampaignDao {
        if (_campaignDao != null) {
            return _campaignDao!!
        } else {
            synchronized(this) {
                if(_campaignDao == null) {
                    _campaignDao = com.radiusnetworks.flybuy.sdk.notify.room.dao.CampaignDao(this)
                }
                return _campaignDao!!
            }
        }
    }

    public override fun eventDao(): com.radiusnetworks.flybuy.sdk.notify.room.dao.EventDao {
        if (_eventDao != null) {
            return _eventDao!!
        } else {
            synchronized(this) {
                if(_eventDao == null) {
                    _eventDao = com.radiusnetworks.flybuy.sdk.notify.room.dao.EventDao(this)
                }
                return _eventDao!!
            }
        }
    }

    public override fun triggerEventDao(): com.radiusnetworks.flybuy.sdk.notify.room.dao.TriggerEventDao {
        if (_triggerEventDao != null) {
            return _triggerEventDao!!
        } else {
            synchronized(this) {
                if(_triggerEventDao == null) {
                    _triggerEventDao = com.radiusnetworks.flybuy.sdk.notify.room.dao.TriggerEventDao(this)
                }
                return _triggerEventDao!!
            }
        }
    }

    /**
     * Null until the first notificationDao() call fills it; each field below pairs with its getter
     * the same way.
     */
    @JvmField
    @Volatile
    public var _notificationDao: com.radiusnetworks.flybuy.sdk.notify.room.dao.NotificationDao? = null

    @JvmField
    @Volatile
    public var _siteDao: com.radiusnetworks.flybuy.sdk.notify.room.dao.NotifyStore? = null

    @JvmField
    @Volatile
    public var _campaignDao: com.radiusnetworks.flybuy.sdk.notify.room.dao.CampaignDao? = null

    @JvmField
    @Volatile
    public var _eventDao: com.radiusnetworks.flybuy.sdk.notify.room.dao.EventDao? = null

    @JvmField
    @Volatile
    public var _triggerEventDao: com.radiusnetworks.flybuy.sdk.notify.room.dao.TriggerEventDao? = null

    // The open delegate's way to the Room state that RoomDatabase keeps protected (Room 2.7 keeps
    // these fields only for generated code of older versions such as this one).
    @Suppress("DEPRECATION_ERROR")
    public companion object {
        /**
         * Returns Room's list itself, as do the two getters below despite their names; nothing is
         * copied or wrapped here.
         */
        @JvmStatic
        public fun getCallbacks(database: NotifyDatabase_Impl): List<androidx.room.RoomDatabase.Callback>? = database.mCallbacks

        @JvmStatic
        public fun getCallbacksCopy(database: NotifyDatabase_Impl): List<androidx.room.RoomDatabase.Callback>? = database.mCallbacks

        @JvmStatic
        public fun getCallbacksView(database: NotifyDatabase_Impl): List<androidx.room.RoomDatabase.Callback>? = database.mCallbacks

        /**
         * Stores the opened connection in Room's protected mDatabase field.
         */
        @JvmStatic
        public fun setDatabase(database: NotifyDatabase_Impl, db: androidx.sqlite.db.SupportSQLiteDatabase) {
            database.mDatabase = db
        }

        /**
         * Runs Room's internal invalidation-tracker setup on the opened connection.
         */
        @JvmStatic
        public fun initInvalidationTracker(database: NotifyDatabase_Impl, db: androidx.sqlite.db.SupportSQLiteDatabase) {
            database.internalInitInvalidationTracker(db)
        }
    }
}
