/*
 * Reads every row of the rewards table into RewardsEntity objects. It prepares the select,
 * resolves each column index by name once, then steps through the rows. For each row it builds a
 * Reward and pairs it with the row's rowId. The statement is closed in finally, whether the read
 * finishes or throws.
 */
package com.bellavia

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.bellavia.data.database.entity.RewardsEntity
import com.bellavia.DateConverter
import com.bellavia.data.network.model.rewards.Reward

/**
 * Every row of the rewards table as a RewardsEntity. RewardsRepository's rewards flow runs it
 * each time the table changes; RewardsDispatchLambda's case 27 calls it as well.
 */
class RewardsQuery : (SQLiteConnection) -> List<RewardsEntity> {
    override fun invoke(connection: SQLiteConnection): List<RewardsEntity> {
        // SELECT * leaves column positions to the table definition; looking each one up by name
        // keeps the mapping independent of that order.
        val _stmt = connection.prepare("SELECT * FROM rewards")
        try {
            // Each lookup throws if its column is absent, so a table missing any of these fifteen
            // columns fails before any row is read.
            val _columnIndexOfRowId = getColumnIndexOrThrow(_stmt, "rowId")
            val _columnIndexOfCode = getColumnIndexOrThrow(_stmt, "code")
            val _columnIndexOfCampaign = getColumnIndexOrThrow(_stmt, "campaign")
            val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfTermsAndConditions = getColumnIndexOrThrow(_stmt, "termsAndConditions")
            val _columnIndexOfImageUrl = getColumnIndexOrThrow(_stmt, "imageUrl")
            val _columnIndexOfExpirationDate = getColumnIndexOrThrow(_stmt, "expirationDate")
            val _columnIndexOfInvalidReason = getColumnIndexOrThrow(_stmt, "invalidReason")
            val _columnIndexOfIsValid = getColumnIndexOrThrow(_stmt, "isValid")
            val _columnIndexOfExpiringSoon = getColumnIndexOrThrow(_stmt, "expiringSoon")
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfIsReusable = getColumnIndexOrThrow(_stmt, "isReusable")
            val _columnIndexOfPromotionGroup = getColumnIndexOrThrow(_stmt, "promotionGroup")
            val _columnIndexOfPromotionCampaignTags = getColumnIndexOrThrow(_stmt, "promotionCampaignTags")
            // An empty table yields an empty list, not null.
            val _result = ArrayList<RewardsEntity>()
            // step returns true while a row is available and false after the last one, ending the
            // loop.
            while (_stmt.step()) {
                // rowId is stored as an integer column and narrowed to Int for RewardsEntity,
                // while id below stays a Long.
                val _tmpRowId = _stmt.getLong(_columnIndexOfRowId).toInt()
                // These columns are read without an isNull check; the insert adapter always writes
                // text to them.
                val _tmpCode = _stmt.getText(_columnIndexOfCode)
                val _tmpCampaign = _stmt.getText(_columnIndexOfCampaign)
                val _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                val _tmpTermsAndConditions = _stmt.getText(_columnIndexOfTermsAndConditions)
                val _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                // Nullable columns check isNull first, so a stored NULL becomes null and not text.
                val _tmpExpirationDate = if (_stmt.isNull(_columnIndexOfExpirationDate)) null else _stmt.getText(_columnIndexOfExpirationDate)
                val _tmpInvalidReason = if (_stmt.isNull(_columnIndexOfInvalidReason)) null else _stmt.getText(_columnIndexOfInvalidReason)
                // Booleans come back from 0/1 integers: 1 gives true, 0 gives false, and any other
                // non-zero value also gives true.
                val _tmpIsValid = _stmt.getLong(_columnIndexOfIsValid).toInt() != 0
                val _tmpExpiringSoon = _stmt.getLong(_columnIndexOfExpiringSoon).toInt() != 0
                val _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpIsReusable = _stmt.getLong(_columnIndexOfIsReusable).toInt() != 0
                val _tmpPromotionGroup = if (_stmt.isNull(_columnIndexOfPromotionGroup)) null else _stmt.getText(_columnIndexOfPromotionGroup)
                // A NULL tags column passes null into the converter; toDietaryTagList decides
                // which list that yields.
                val _tmp = if (_stmt.isNull(_columnIndexOfPromotionCampaignTags)) null else _stmt.getText(_columnIndexOfPromotionCampaignTags)
                val _tmpPromotionCampaignTags: List<String> = DateConverter.toDietaryTagList(_tmp)
                // Arguments are positional, so their order must follow Reward's constructor.
                val reward = Reward(_tmpCode, _tmpCampaign, _tmpName, _tmpDescription, _tmpTermsAndConditions, _tmpImageUrl, _tmpExpirationDate, _tmpInvalidReason, _tmpIsValid, _tmpExpiringSoon, _tmpId, _tmpIsReusable, _tmpPromotionGroup, _tmpPromotionCampaignTags)
                // rowId is kept beside the reward so that a later insert with the same rowId
                // replaces this row.
                val rewardsEntity = RewardsEntity(reward, _tmpRowId)
                _result.add(rewardsEntity)
            }
            return _result
        } finally {
            // Closing in finally releases the statement even when a column lookup throws.
            _stmt.close()
        }
    }
}
