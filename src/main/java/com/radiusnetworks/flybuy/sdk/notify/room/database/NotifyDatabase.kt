/*
 * Declares the Room database with one DAO accessor per table, plus a companion holding a provider
 * model, a nullable shared instance and two hand-made migrations.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.database

import com.radiusnetworks.flybuy.sdk.notify.model.NotifyDatabaseProvider

/**
 * Each accessor returns the DAO of its table; NotifyStore is the sites DAO.
 */
public abstract class NotifyDatabase : androidx.room.RoomDatabase() {
    public abstract fun siteDao(): com.radiusnetworks.flybuy.sdk.notify.room.dao.NotifyStore
    public abstract fun notificationDao(): com.radiusnetworks.flybuy.sdk.notify.room.dao.NotificationDao
    public abstract fun campaignDao(): com.radiusnetworks.flybuy.sdk.notify.room.dao.CampaignDao
    public abstract fun eventDao(): com.radiusnetworks.flybuy.sdk.notify.room.dao.EventDao
    public abstract fun triggerEventDao(): com.radiusnetworks.flybuy.sdk.notify.room.dao.TriggerEventDao
    public companion object {
        @JvmField
        internal val model: NotifyDatabaseProvider = NotifyDatabaseProvider()
        /**
         * Starts null, and nothing shown here sets it.
         */
        @JvmField
        public var instance: com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase? = null
        /**
         * The third argument picks the migrate branch: 0 rebuilds campaigns and creates
         * trigger_events, and the 1 on the next line adds the deferOnPickup and isDeferred flags.
         */
        @JvmField
        public val migration1To2: SchemaMigration = SchemaMigration(1, 2, 0)
        @JvmField
        public val migration2To3: SchemaMigration = SchemaMigration(2, 3, 1)
    }
}
