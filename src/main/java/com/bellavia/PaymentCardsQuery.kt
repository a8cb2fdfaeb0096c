package com.bellavia

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.bellavia.data.database.entity.PaymentCardEntity
import com.bellavia.data.network.model.payments.PaymentCard
import java.util.ArrayList

/**
 * PaymentCardAndPasswordLambda case 28, moved out: every row of payment_card as a
 * PaymentCardEntity (the row id paired with its PaymentCard). PaymentCardsLoader runs it on the
 * payment card DAO's database.
 */
class PaymentCardsQuery : (SQLiteConnection) -> List<PaymentCardEntity> {
    override fun invoke(p1: SQLiteConnection): List<PaymentCardEntity> {
        val query = "SELECT * from `payment_card`"
        val query2 = p1.prepare(query)
        return try {
            val idxId = getColumnIndexOrThrow(query2, "id")

            val idxCardId = getColumnIndexOrThrow(query2, "cardId")

            val idxBillingAddress = getColumnIndexOrThrow(query2, "billingAddress")

            val idxBillingCity = getColumnIndexOrThrow(query2, "billingCity")

            val idxBillingCountry = getColumnIndexOrThrow(query2, "billingCountry")

            val idxBillingState = getColumnIndexOrThrow(query2, "billingStateProvince")

            val idxBillingZip = getColumnIndexOrThrow(query2, "billingZip")

            val idxCardHolderName = getColumnIndexOrThrow(query2, "cardHolderName")

            val idxCustomerId = getColumnIndexOrThrow(query2, "customerId")

            val idxExpiration = getColumnIndexOrThrow(query2, "expiration")

            val idxExpirationMonth = getColumnIndexOrThrow(query2, "expirationMonth")

            val idxExpirationYear = getColumnIndexOrThrow(query2, "expirationYear")

            val idxIsGiftCard = getColumnIndexOrThrow(query2, "isGiftCard")

            val idxLastFourAccountNumbers = getColumnIndexOrThrow(query2, "lastFourAccountNumbers")

            val idxPaymentMethod = getColumnIndexOrThrow(query2, "paymentMethod")

            val idxPaymentProviderDbId = getColumnIndexOrThrow(query2, "paymentProviderDbId")

            val idxPaymentProviderId = getColumnIndexOrThrow(query2, "paymentProviderId")

            val idxPaymentTypeId = getColumnIndexOrThrow(query2, "paymentTypeId")

            val idxTokenizedAccountNumber = getColumnIndexOrThrow(query2, "tokenizedAccountNumber")

            val cardList = ArrayList<PaymentCardEntity>()
            while (query2.step()) {
                val tmpId = query2.getLong(idxId)

                val tmpCardId = if (query2.isNull(idxCardId)) {
                    null
                } else {
                    query2.getLong(idxCardId)
                }

                val tmpBillingAddress = if (query2.isNull(idxBillingAddress)) {
                    null
                } else {
                    query2.getText(idxBillingAddress)
                }

                val tmpBillingCity = if (query2.isNull(idxBillingCity)) {
                    null
                } else {
                    query2.getText(idxBillingCity)
                }

                val tmpBillingCountry = if (query2.isNull(idxBillingCountry)) {
                    null
                } else {
                    query2.getText(idxBillingCountry)
                }

                val tmpBillingState = if (query2.isNull(idxBillingState)) {
                    null
                } else {
                    query2.getText(idxBillingState)
                }

                val tmpBillingZip = if (query2.isNull(idxBillingZip)) {
                    null
                } else {
                    query2.getText(idxBillingZip)
                }

                val tmpCardHolderName = if (query2.isNull(idxCardHolderName)) {
                    null
                } else {
                    query2.getText(idxCardHolderName)
                }

                val tmpCustomerId = if (query2.isNull(idxCustomerId)) {
                    null
                } else {
                    query2.getLong(idxCustomerId)
                }

                val tmpExpiration = DateConverter.toDate(
                    if (query2.isNull(idxExpiration)) {
                        null
                    } else {
                        query2.getLong(idxExpiration)
                    }
                )

                val tmpExpirationMonth = if (query2.isNull(idxExpirationMonth)) {
                    null
                } else {
                    query2.getText(idxExpirationMonth)
                }

                val tmpExpirationYear = if (query2.isNull(idxExpirationYear)) {
                    null
                } else {
                    query2.getText(idxExpirationYear)
                }

                val isGiftCard = query2.getLong(idxIsGiftCard).toInt() != 0

                val tmpLastFourAccountNumbers = if (query2.isNull(idxLastFourAccountNumbers)) {
                    null
                } else {
                    query2.getText(idxLastFourAccountNumbers)
                }

                val tmpPaymentMethod = if (query2.isNull(idxPaymentMethod)) {
                    null
                } else {
                    query2.getText(idxPaymentMethod)
                }

                val tmpPaymentProviderDbId = if (query2.isNull(idxPaymentProviderDbId)) {
                    null
                } else {
                    query2.getLong(idxPaymentProviderDbId).toInt()
                }

                val tmpPaymentProviderId = if (query2.isNull(idxPaymentProviderId)) {
                    null
                } else {
                    query2.getText(idxPaymentProviderId)
                }

                val tmpPaymentTypeId = if (query2.isNull(idxPaymentTypeId)) {
                    null
                } else {
                    query2.getLong(idxPaymentTypeId).toInt()
                }

                val tmpTokenizedAccountNumber = if (query2.isNull(idxTokenizedAccountNumber)) {
                    null
                } else {
                    query2.getText(idxTokenizedAccountNumber)
                }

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
            cardList
        } finally {
            query2.close()
        }
    }
}

/**
 * SyncResultHandler's write (its TransactionLambda 9): the payment_card rows become the given
 * cards, each row keyed by its card id.
 */
class SavePaymentCardsQuery(private val cards: List<PaymentCard>) : (SQLiteConnection) -> Unit {
    override fun invoke(p1: SQLiteConnection) {
        ClearPaymentCardsQuery().invoke(p1)
        val statement = p1.prepare("INSERT OR REPLACE INTO `payment_card` (`id`,`cardId`,`billingAddress`,`billingCity`,`billingCountry`,`billingStateProvince`,`billingZip`,`cardHolderName`,`customerId`,`expiration`,`expirationMonth`,`expirationYear`,`isGiftCard`,`lastFourAccountNumbers`,`paymentMethod`,`paymentProviderDbId`,`paymentProviderId`,`paymentTypeId`,`tokenizedAccountNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
        try {
            for (card in cards) {
                statement.reset()
                statement.clearBindings()
                val values = listOf<Any?>(card.cardId ?: 0L, card.cardId, card.billingAddress, card.billingCity,
                    card.billingCountry, card.billingStateProvince, card.billingZip, card.cardHolderName,
                    card.customerId, DateConverter.fromDate(card.expiration), card.expirationMonth,
                    card.expirationYear, if (card.isGiftCard) 1L else 0L, card.lastFourAccountNumbers,
                    card.paymentMethod, card.paymentProviderDbId, card.paymentProviderId, card.paymentTypeId,
                    card.tokenizedAccountNumber)
                values.forEachIndexed { i, value ->
                    when (value) {
                        null -> statement.bindNull(i + 1)
                        is String -> statement.bindText(i + 1, value)
                        is Number -> statement.bindLong(i + 1, value.toLong())
                    }
                }
                statement.step()
            }
        } finally {
            statement.close()
        }
    }
}

/**
 * PaymentCardAndPasswordLambda's last case, moved out: deletes every row of payment_card; an
 * empty table is not an error.
 */
class ClearPaymentCardsQuery : (SQLiteConnection) -> Unit {
    override fun invoke(p1: SQLiteConnection) {
        val query = "DELETE FROM `payment_card`"
        val query2 = p1.prepare(query)
        try {
            // step() runs the DELETE once; its result is not needed since no rows come back.
            query2.step()
        } finally {
            // Closed in finally so the statement is released even if the delete throws.
            query2.close()
        }
    }
}
