package com.bellavia

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.bellavia.data.database.entity.ChipotleCardTokenEntity
import com.bellavia.data.model.ChipotleCardToken
import com.bellavia.data.network.model.payments.CardInfo

// The chipotleCardToken table's statements of the card token DAO (ChipotleCardTokenDao), which
// Source (case 6) and DispatchFunction2 (case 28) call;
// Session3 runs them on the database.

/**
 * Source case 6: deletes every stored card token.
 */
class ClearCardTokensQuery : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        // Deletes every stored card token; the statement is closed even if step throws.
        val statement = connection.prepare("DELETE FROM chipotleCardToken")
        try {
            statement.step()
        } finally {
            statement.close()
        }
    }
}

/**
 * DispatchFunction2 case 28: the first stored card token, or null when none is stored.
 */
class CardTokenQuery : (SQLiteConnection) -> ChipotleCardTokenEntity? {
    override fun invoke(connection: SQLiteConnection): ChipotleCardTokenEntity? {
        // Only the first stored token row is read.
        val statement = connection.prepare("SELECT * from chipotleCardToken LIMIT 1")
        try {
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val providerIndex = getColumnIndexOrThrow(statement, "providerId")
            val tokenIndex = getColumnIndexOrThrow(statement, "paymentToken")
            val cardIndex = getColumnIndexOrThrow(statement, "card")
            // An empty table yields null rather than an entity.
            if (!statement.step()) return null
            val id = statement.getLong(idIndex).toInt()
            val providerId = statement.getText(providerIndex)
            val paymentToken = statement.getText(tokenIndex)
            val cardJson: String? = if (statement.isNull(cardIndex)) null else statement.getText(cardIndex)
            val info: CardInfo? = if (cardJson != null) {
                JsonAdapters.createMoshi().adapter(CardInfo::class.java).fromJson(cardJson) as CardInfo?
            } else {
                null
            }
            // A null card column, or JSON that decodes to null, throws instead of building a token
            // without card info.
            if (info == null) {
                throw IllegalStateException("Expected NON-NULL 'com.bellavia.`data`.network.model.payments.CardInfo', but it was NULL.")
            }
            return ChipotleCardTokenEntity(id, ChipotleCardToken(providerId, paymentToken, info))
        } finally {
            statement.close()
        }
    }
}

/**
 * NavigateAction2 case 18: writes the card token row; a stored row with the same id is replaced.
 */
class SaveCardTokenQuery(private val entity: ChipotleCardTokenEntity) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("INSERT OR REPLACE INTO `chipotleCardToken` (`id`,`providerId`,`paymentToken`,`card`) VALUES (?,?,?,?)")
        try {
            val token = entity.chipotleCardToken
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, token.providerId)
            statement.bindText(3, token.paymentToken)
            statement.bindText(4, JsonAdapters.createMoshi().adapter(CardInfo::class.java).toJson(token.card))
            statement.step()
        } finally {
            statement.close()
        }
    }
}
