/*
 * Reads, replaces and deletes the payment_card table's rows over a raw SQLite connection, each as
 * a function object that its caller hands the connection. PaymentCardsQuery maps every row back to
 * a PaymentCard paired with its row id. SavePaymentCardsQuery first runs ClearPaymentCardsQuery
 * and then inserts one row per card, so afterwards the table holds just the given list. The column
 * names and the order of values in the insert must match the read side, since the read looks
 * columns up by name and the write binds them by position.
 */
package com.bellavia

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.bellavia.data.database.entity.PaymentCardEntity
import com.bellavia.data.network.model.payments.PaymentCard
import java.util.ArrayList

/**
 * Every row of payment_card as a PaymentCardEntity (the row id paired with its PaymentCard).
 * PaymentCardsLoader runs it on the payment card DAO's database; PaymentCardAndPasswordLambda's
 * case 28 calls it as well.
 */
class PaymentCardsQuery : (SQLiteConnection) -> List<PaymentCardEntity> {
    override fun invoke(connection: SQLiteConnection): List<PaymentCardEntity> {
        // The statement is prepared once and closed in the finally block below, whether the loop
        // ends normally or a read throws.
        val statement = connection.prepare("SELECT * from `payment_card`")
        return try {
            // Each column's index is looked up by name once, before any row is read. A missing
            // column throws here, so a schema that renames one fails on the first query.
            val idxId = getColumnIndexOrThrow(statement, "id")

            val idxCardId = getColumnIndexOrThrow(statement, "cardId")

            val idxBillingAddress = getColumnIndexOrThrow(statement, "billingAddress")

            val idxBillingCity = getColumnIndexOrThrow(statement, "billingCity")

            val idxBillingCountry = getColumnIndexOrThrow(statement, "billingCountry")

            val idxBillingState = getColumnIndexOrThrow(statement, "billingStateProvince")

            val idxBillingZip = getColumnIndexOrThrow(statement, "billingZip")

            val idxCardHolderName = getColumnIndexOrThrow(statement, "cardHolderName")

            val idxCustomerId = getColumnIndexOrThrow(statement, "customerId")

            val idxExpiration = getColumnIndexOrThrow(statement, "expiration")

            val idxExpirationMonth = getColumnIndexOrThrow(statement, "expirationMonth")

            val idxExpirationYear = getColumnIndexOrThrow(statement, "expirationYear")

            val idxIsGiftCard = getColumnIndexOrThrow(statement, "isGiftCard")

            val idxLastFourAccountNumbers = getColumnIndexOrThrow(statement, "lastFourAccountNumbers")

            val idxPaymentMethod = getColumnIndexOrThrow(statement, "paymentMethod")

            val idxPaymentProviderDbId = getColumnIndexOrThrow(statement, "paymentProviderDbId")

            val idxPaymentProviderId = getColumnIndexOrThrow(statement, "paymentProviderId")

            val idxPaymentTypeId = getColumnIndexOrThrow(statement, "paymentTypeId")

            val idxTokenizedAccountNumber = getColumnIndexOrThrow(statement, "tokenizedAccountNumber")

            val cardList = ArrayList<PaymentCardEntity>()
            // step advances to the next row and returns false after the last, so an empty table
            // yields an empty list.
            while (statement.step()) {
                // The row id is read without a null check; the insert below derives it from
                // cardId.
                val tmpId = statement.getLong(idxId)

                // SQLite returns 0 when a NULL is read as an integer, so isNull is checked first:
                // a row with no cardId gives null here, not 0. The other nullable columns below
                // follow the same pattern.
                val tmpCardId = if (statement.isNull(idxCardId)) {
                    null
                } else {
                    statement.getLong(idxCardId)
                }

                val tmpBillingAddress = if (statement.isNull(idxBillingAddress)) {
                    null
                } else {
                    statement.getText(idxBillingAddress)
                }

                val tmpBillingCity = if (statement.isNull(idxBillingCity)) {
                    null
                } else {
                    statement.getText(idxBillingCity)
                }

                val tmpBillingCountry = if (statement.isNull(idxBillingCountry)) {
                    null
                } else {
                    statement.getText(idxBillingCountry)
                }

                val tmpBillingState = if (statement.isNull(idxBillingState)) {
                    null
                } else {
                    statement.getText(idxBillingState)
                }

                val tmpBillingZip = if (statement.isNull(idxBillingZip)) {
                    null
                } else {
                    statement.getText(idxBillingZip)
                }

                val tmpCardHolderName = if (statement.isNull(idxCardHolderName)) {
                    null
                } else {
                    statement.getText(idxCardHolderName)
                }

                val tmpCustomerId = if (statement.isNull(idxCustomerId)) {
                    null
                } else {
                    statement.getLong(idxCustomerId)
                }

                // The stored long, or null, goes through DateConverter.toDate to become the card's
                // expiration.
                val tmpExpiration = DateConverter.toDate(
                    if (statement.isNull(idxExpiration)) {
                        null
                    } else {
                        statement.getLong(idxExpiration)
                    }
                )

                val tmpExpirationMonth = if (statement.isNull(idxExpirationMonth)) {
                    null
                } else {
                    statement.getText(idxExpirationMonth)
                }

                val tmpExpirationYear = if (statement.isNull(idxExpirationYear)) {
                    null
                } else {
                    statement.getText(idxExpirationYear)
                }

                // Read with no null check and true for any nonzero value: 1 gives true, 0 gives
                // false, and a NULL, read as 0, also gives false.
                val isGiftCard = statement.getLong(idxIsGiftCard).toInt() != 0

                val tmpLastFourAccountNumbers = if (statement.isNull(idxLastFourAccountNumbers)) {
                    null
                } else {
                    statement.getText(idxLastFourAccountNumbers)
                }

                val tmpPaymentMethod = if (statement.isNull(idxPaymentMethod)) {
                    null
                } else {
                    statement.getText(idxPaymentMethod)
                }

                val tmpPaymentProviderDbId = if (statement.isNull(idxPaymentProviderDbId)) {
                    null
                } else {
                    // Stored as a 64-bit integer and narrowed with toInt, which keeps only the low
                    // 32 bits.
                    statement.getLong(idxPaymentProviderDbId).toInt()
                }

                val tmpPaymentProviderId = if (statement.isNull(idxPaymentProviderId)) {
                    null
                } else {
                    statement.getText(idxPaymentProviderId)
                }

                val tmpPaymentTypeId = if (statement.isNull(idxPaymentTypeId)) {
                    null
                } else {
                    statement.getLong(idxPaymentTypeId).toInt()
                }

                val tmpTokenizedAccountNumber = if (statement.isNull(idxTokenizedAccountNumber)) {
                    null
                } else {
                    statement.getText(idxTokenizedAccountNumber)
                }

                // Named arguments tie each local to its PaymentCard field. The row id stays out of
                // the card and is paired with it below.
                val paymentCard = PaymentCard(
                    cardId = tmpCardId,
                    billingAddress = tmpBillingAddress,
                    billingCity = tmpBillingCity,
                    billingCountry = tmpBillingCountry,
                    billingStateProvince = tmpBillingState,
                    billingZip = tmpBillingZip,
                    cardHolderName = tmpCardHolderName,
                    customerId = tmpCustomerId,
                    expiration = tmpExpiration,
                    expirationMonth = tmpExpirationMonth,
                    expirationYear = tmpExpirationYear,
                    isGiftCard = isGiftCard,
                    lastFourAccountNumbers = tmpLastFourAccountNumbers,
                    paymentMethod = tmpPaymentMethod,
                    paymentProviderDbId = tmpPaymentProviderDbId,
                    paymentProviderId = tmpPaymentProviderId,
                    paymentTypeId = tmpPaymentTypeId,
                    tokenizedAccountNumber = tmpTokenizedAccountNumber
                )

                cardList.add(PaymentCardEntity(tmpId, paymentCard))
            }
            // The query has no ORDER BY, so the list comes back in whatever order SQLite walks the
            // table.
            cardList
        } finally {
            statement.close()
        }
    }
}

/**
 * The write that SyncResultHandler and FetchConfigUseCase run: the payment_card rows become the
 * given cards, each row keyed by its card id.
 */
class SavePaymentCardsQuery(private val cards: List<PaymentCard>) : (SQLiteConnection) -> Unit {
    /**
     * Clearing first means cards missing from the list are removed rather than left beside the new
     * ones. With an empty list, the table ends up empty.
     */
    override fun invoke(connection: SQLiteConnection) {
        ClearPaymentCardsQuery().invoke(connection)
        // One placeholder per listed column, in column order; the values list below must keep that
        // same order. With OR REPLACE, a later card with the same id overwrites the earlier one
        // instead of failing.
        val statement = connection.prepare("INSERT OR REPLACE INTO `payment_card` (`id`,`cardId`,`billingAddress`,`billingCity`,`billingCountry`,`billingStateProvince`,`billingZip`,`cardHolderName`,`customerId`,`expiration`,`expirationMonth`,`expirationYear`,`isGiftCard`,`lastFourAccountNumbers`,`paymentMethod`,`paymentProviderDbId`,`paymentProviderId`,`paymentTypeId`,`tokenizedAccountNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
        try {
            for (card in cards) {
                // reset lets the one prepared statement run again, and clearBindings drops the
                // previous card's values so none carry over to this card.
                statement.reset()
                statement.clearBindings()
                // The id column takes cardId, or 0 when it is null: two cards without a cardId
                // both get id 0, so only the later one stays. isGiftCard is stored as 1 or 0,
                // matching the nonzero test on the read side.
                val values = listOf<Any?>(card.cardId ?: 0L, card.cardId, card.billingAddress, card.billingCity,
                    card.billingCountry, card.billingStateProvince, card.billingZip, card.cardHolderName,
                    card.customerId, DateConverter.fromDate(card.expiration), card.expirationMonth,
                    card.expirationYear, if (card.isGiftCard) 1L else 0L, card.lastFourAccountNumbers,
                    card.paymentMethod, card.paymentProviderDbId, card.paymentProviderId, card.paymentTypeId,
                    card.tokenizedAccountNumber)
                // Parameters are numbered from 1, hence index + 1. Ints and Longs both bind as
                // long. A value of any type other than null, String or Number binds nothing,
                // leaving that parameter NULL after clearBindings.
                values.forEachIndexed { index, value ->
                    when (value) {
                        null -> statement.bindNull(index + 1)
                        is String -> statement.bindText(index + 1, value)
                        is Number -> statement.bindLong(index + 1, value.toLong())
                    }
                }
                // One step runs the insert for this card.
                statement.step()
            }
        } finally {
            statement.close()
        }
    }
}

/**
 * Deletes every row of payment_card; an empty table is not an error. SavePaymentCardsQuery,
 * SyncResultHandler and PaymentCardAndPasswordLambda's last case run it.
 */
class ClearPaymentCardsQuery : (SQLiteConnection) -> Unit {
    /**
     * One prepared DELETE with no WHERE clause, run by a single step. The statement is closed even
     * if the step throws.
     */
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("DELETE FROM `payment_card`")
        try {
            statement.step()
        } finally {
            statement.close()
        }
    }
}
