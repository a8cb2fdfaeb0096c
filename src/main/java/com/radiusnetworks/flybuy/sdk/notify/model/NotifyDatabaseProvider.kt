/*
 * Supplies one shared Room database and parses campaign JSON. getDatabase returns the cached
 * NotifyDatabase.instance or builds it under a lock. buildDatabase registers both migrations with
 * a destructive fallback, then forces an open so that a file that cannot be opened is deleted and
 * rebuilt once. parseCampaignContent maps a JSON string to CampaignContent with Gson, logging and
 * returning null on any exception.
 */
package com.radiusnetworks.flybuy.sdk.notify.model

import androidx.room.Room
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.radiusnetworks.flybuy.sdk.logging.loge
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase

internal class NotifyDatabaseProvider {
    internal fun getDatabase(context: Context): NotifyDatabase =
        NotifyDatabase.instance ?: synchronized(this) {
            NotifyDatabase.instance ?: buildDatabase(context).also { NotifyDatabase.instance = it }
        }

    fun parseCampaignContent(content: String): CampaignContent? {
        return try {
            com.google.gson.Gson().fromJson(content, CampaignContent::class.java)
        } catch (e: Exception) {
            loge(true, e)
            null
        }
    }

    /**
     * Stores the new instance itself, so the also in getDatabase writes back the same value.
     */
    internal fun buildDatabase(context: Context): NotifyDatabase {
        NotifyDatabase.instance = Room.databaseBuilder(
            context.applicationContext,
            NotifyDatabase::class.java,
            "notify_db"
        ).run {
            addMigrations(NotifyDatabase.migration1To2)
            addMigrations(NotifyDatabase.migration2To3)
            fallbackToDestructiveMigration()
            build()
        }

        try {
            // Touching the writable database makes Room open it now, so open or migration errors
            // surface here and not on a later query.
            NotifyDatabase.instance!!.openHelper.writableDatabase
        } catch (e: Exception) {
            loge(true, e, "Database there was an error during DB opening => trying to destroy and recreate")
            NotifyDatabase.instance!!.openHelper.close()
            val deleteResult = SQLiteDatabase.deleteDatabase(context.getDatabasePath("notify_db"))
            // If deletion fails, the first instance stays cached and is returned even though it
            // failed to open.
            if (deleteResult) {
                NotifyDatabase.instance = Room.databaseBuilder(
                    context.applicationContext,
                    NotifyDatabase::class.java,
                    "notify_db"
                ).run {
                    addMigrations(NotifyDatabase.migration1To2)
                    addMigrations(NotifyDatabase.migration2To3)
                    fallbackToDestructiveMigration()
                    build()
                }
                NotifyDatabase.instance!!.openHelper.writableDatabase
            }
        }

        return NotifyDatabase.instance!!
    }
}
