/*
 * Room insert adapter for the rewards table. createQuery gives one INSERT OR REPLACE statement,
 * and bind fills its fifteen placeholders from a RewardsEntity's reward and rowId in column order.
 */
package com.bellavia

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.bellavia.data.database.entity.RewardsEntity

/**
 * RewardsDao's insert adapter: writes a rewards row (the columns the rewards read maps, the tag
 * list as JSON text); a rowId of 0 is generated, a stored row with the same rowId is replaced.
 */
class RewardsInsertAdapter(owner: Any?) : EntityInsertAdapter<RewardsEntity>() {
    /**
     * The placeholder order must match the indexes used in bind, 1 to 15; RewardsQuery reads the
     * same columns back by name.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `rewards` (`rowId`,`code`,`campaign`,`name`,`description`,`termsAndConditions`,`imageUrl`,`expirationDate`,`invalidReason`,`isValid`,`expiringSoon`,`id`,`isReusable`,`promotionGroup`,`promotionCampaignTags`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: RewardsEntity) {
        val reward = entity.rewards
        statement.bindLong(1, entity.rowId.toLong())
        statement.bindText(2, reward.code)
        statement.bindText(3, reward.campaign)
        statement.bindText(4, reward.name)
        statement.bindText(5, reward.description)
        statement.bindText(6, reward.termsAndConditions)
        statement.bindText(7, reward.imageUrl)
        // Nullable columns bind NULL explicitly, because bindText takes a non-null String.
        reward.expirationDate.let { if (it == null) statement.bindNull(8) else statement.bindText(8, it) }
        reward.invalidReason.let { if (it == null) statement.bindNull(9) else statement.bindText(9, it) }
        // Booleans are stored as 1 or 0; RewardsQuery reads them back as true for any non-zero
        // value.
        statement.bindLong(10, if (reward.isValid) 1L else 0L)
        statement.bindLong(11, if (reward.expiringSoon) 1L else 0L)
        statement.bindLong(12, reward.id)
        statement.bindLong(13, if (reward.isReusable) 1L else 0L)
        reward.promotionGroup.let { if (it == null) statement.bindNull(14) else statement.bindText(14, it) }
        // The tag list goes into one text column; RewardsQuery turns it back into a list with
        // toDietaryTagList.
        statement.bindText(15, DateConverter.fromDietaryTagList(reward.promotionCampaignTags))
    }
}
