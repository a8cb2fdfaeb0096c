/*
 * Keeps charitable campaigns in the charitable_campaign table through Room's connection API.
 * insert binds an entity's fields through insertAdapter, and deleteById removes a row by its id.
 * Both calls run their work as a write transaction through performSuspending. The images list is
 * stored as JSON text in one column.
 */
package com.bellavia

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.bellavia.data.database.entity.CharitableCampaignEntity
import com.bellavia.data.network.model.common.ImageSource
import com.squareup.moshi.Types

/**
 * The database's charitable campaign DAO (ChipotleDatabase.getCharitableCampaignDao, the charitable_campaign table).
 */
class CharitableCampaignDao(@JvmField val db: RoomDatabase) {

    /** Writes the campaign row (its id, then the campaign's columns, images as JSON); a row with the same id is replaced. */
    val insertAdapter = object : EntityInsertAdapter<CharitableCampaignEntity>() {
        // The eleven placeholders follow this column order, and bind fills indexes 1 to 11 in the
        // same order, so a new column needs both lists changed together.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `charitable_campaign` (`id`,`campaignId`,`campaignName`,`charityName`,`charityDescription`,`charityDescriptionShort`,`countryCode`,`donationType`,`fixedAmount`,`images`,`learnMoreURL`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: CharitableCampaignEntity) {
            val campaign = entity.charitableCampaign
            statement.bindText(1, entity.id)
            // The seven nullable text fields take placeholders 2 to 8: list position i binds at i
            // + 2, so campaignName (position 1) goes to placeholder 3, and a null binds SQL NULL.
            listOf(campaign.campaignId, campaign.campaignName, campaign.charityName, campaign.charityDescription,
                campaign.charityDescriptionShort, campaign.countryCode, campaign.donationType)
                .forEachIndexed { i, text -> if (text == null) statement.bindNull(i + 2) else statement.bindText(i + 2, text) }
            // fixedAmount is bound at placeholder 9 as a REAL, or NULL when absent.
            campaign.fixedAmount.let { if (it == null) statement.bindNull(9) else statement.bindDouble(9, it) }
            val imagesType = Types.newParameterizedType(List::class.java, ImageSource::class.java)
            // The images column is always bound as text: Moshi's adapter for List<ImageSource>
            // writes the list as JSON.
            statement.bindText(10, JsonAdapters.factory().adapter<List<ImageSource>>(imagesType).toJson(campaign.images))
            campaign.learnMoreURL.let { if (it == null) statement.bindNull(11) else statement.bindText(11, it) }
        }
    }

    /** Stores [entity] in its own write transaction. */
    suspend fun insert(entity: CharitableCampaignEntity) {
        // The arguments say the work is not read-only and runs inside a transaction.
        performSuspending(db, false, true) { connection: SQLiteConnection -> insertAdapter.insert(connection, entity) }
    }

    /** Removes the row stored under [id] (DeleteCharitableCampaignDataUseCase). */
    suspend fun deleteById(id: String) {
        performSuspending(db, false, true) { connection: SQLiteConnection ->
            connection.prepare("DELETE FROM `charitable_campaign` WHERE `id` = ?").use { statement ->
                statement.bindText(1, id)
                // A single step runs the delete; an id with no stored row changes nothing.
                statement.step()
            }
        }
    }
}
