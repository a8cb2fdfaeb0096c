/*
 * Bundles many single-argument functions behind one invoke, chosen by a caseIndex fixed at
 * construction. Cases 0 to 3 throw the Throwable built by Errors.forArgument, and case 4 only
 * checks the argument type. Cases 5 to 20 cast to MealDataState, OrderClosureState or
 * ParticipantWelcomeState and return one field or a derived value, and cases 21 to 26 apply
 * PasswordHelperStyles to a view. The rest take an SQLite connection: they either map every
 * payment_card row into PaymentCardEntity objects by hand or pass the connection to
 * PaymentCardsQuery or ClearPaymentCardsQuery. Any index below 0 or above 28 runs the clearing
 * query.
 */
package com.bellavia

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import com.bellavia.data.database.entity.PaymentCardEntity
import com.bellavia.data.network.model.payments.PaymentCard
import com.bellavia.ordering.ui.view.PasswordHelperStyles
import com.fullstory.FS
import java.util.ArrayList
import androidx.sqlite.SQLiteConnection as DbConnection
import androidx.room.util.getColumnIndexOrThrow

// Several small lambdas merged into one class; caseIndex selects which one runs.
class PaymentCardAndPasswordLambda(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Lets callers pass a PaymentCardDao alongside the index; the DAO is discarded, so the
     * instance behaves exactly like one built from the index alone.
     */
    constructor(@Suppress("UNUSED_PARAMETER") obj: PaymentCardDao, caseIndex: Int) : this(caseIndex)

    override fun invoke(obj: Any?): Any? = when (caseIndex) {
        // Cases 0 to 3 never return: each builds a Throwable from the argument through
        // Errors.forArgument and throws it to the caller of invoke.
        0 -> throw Errors.forArgument(obj)
        1 -> throw Errors.forArgument(obj)
        2 -> throw Errors.forArgument(obj)
        3 -> throw Errors.forArgument(obj)

        4 -> {
            // Case 4 only enforces the type: an argument that is not a CallbackValue fails at the
            // cast, otherwise Unit is returned and nothing else happens.
            obj as CallbackValue
            Unit
        }

        5 -> {
            val containsAllergensLabel = obj as MealDataState
            // Cases 5 to 12 all read a MealDataState; the argument must be one, or the cast fails
            // before any field is read.
            containsAllergensLabel.progress
        }

        6 -> {
            val containsAllergensLabel = obj as MealDataState
            // True when the meal list has no entries, so an empty list yields true and a list of
            // one meal yields false.
            containsAllergensLabel.mealData.isEmpty()
        }

        7 -> {
            val containsAllergensLabel = obj as MealDataState
            containsAllergensLabel.hostLabel
        }

        8 -> {
            val containsAllergensLabel = obj as MealDataState
            // True as soon as one meal has isUserMeal set; any stops at the first match, and an
            // empty list gives false.
            containsAllergensLabel.mealData.any { it.isUserMeal }
        }

        9 -> {
            val containsAllergensLabel = obj as MealDataState
            containsAllergensLabel.isAuthenticated
        }

        10 -> {
            val containsAllergensLabel = obj as MealDataState
            containsAllergensLabel.secondaryStatus
        }

        11 -> {
            val containsAllergensLabel = obj as MealDataState
            containsAllergensLabel.isGuest
        }

        12 -> {
            val containsAllergensLabel = obj as MealDataState
            containsAllergensLabel.badgeCount
        }

        13 -> {
            // Cases 13 to 18 read an OrderClosureState; cases 14 to 17 go one level deeper into
            // its orderClosureType for the hero animation, size and message header.
            val containsAllergensLabel = obj as OrderClosureState
            containsAllergensLabel.orderClosureType
        }

        14 -> {
            val containsAllergensLabel = obj as OrderClosureState
            containsAllergensLabel.orderClosureType.heroAnimation
        }

        15 -> {
            val containsAllergensLabel = obj as OrderClosureState
            containsAllergensLabel.orderClosureType.heroHeight
        }

        16 -> {
            val containsAllergensLabel = obj as OrderClosureState
            containsAllergensLabel.orderClosureType.heroWidth
        }

        17 -> {
            val containsAllergensLabel = obj as OrderClosureState
            containsAllergensLabel.orderClosureType.messageHeader
        }

        18 -> {
            val containsAllergensLabel = obj as OrderClosureState
            // Unlike cases 14 to 17, this reads statusResource from the state itself rather than
            // from orderClosureType.
            containsAllergensLabel.statusResource
        }

        19 -> {
            val textView = obj as ParticipantWelcomeState
            // Cases 19 and 20 hand the welcome state to WelcomeSelectors and return whatever title
            // or message it derives.
            WelcomeSelectors.title(textView)
        }

        20 -> {
            val textView = obj as ParticipantWelcomeState
            WelcomeSelectors.message(textView)
        }

        // Cases 21 to 26 form three pairs for the password helper: success, error and initial,
        // each styling a TextView and then an ImageView (PasswordHelperStyles).
        21 -> PasswordHelperStyles.successText(obj as TextView)

        22 -> PasswordHelperStyles.successIcon(obj as ImageView)

        23 -> PasswordHelperStyles.errorText(obj as TextView)

        24 -> PasswordHelperStyles.errorIcon(obj as ImageView)

        25 -> PasswordHelperStyles.initialText(obj as TextView)

        26 -> PasswordHelperStyles.initialIcon(obj as ImageView)

        27 -> {
            // Selects every column and row of payment_card with no filter or ordering, so the list
            // follows whatever row order SQLite returns.
            val query = "SELECT * from `payment_card`"
            val dbConnectionMyQueryString = obj as DbConnection
            // Prepares the statement on the passed connection; the try block that follows ensures
            // it is closed even when a column lookup or row read throws.
            val query2 = dbConnectionMyQueryString.prepare(query)
            try {
                // Each column index is resolved once, before any row is stepped;
                // getColumnIndexOrThrow throws if a named column is absent from the result, which
                // aborts the whole read.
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
                // step advances to the next row and returns false past the last one, so an empty
                // table produces an empty list rather than null.
                while (query2.step()) {
                    // The primary key is read without an isNull check, unlike most other columns
                    // here, which turn SQL NULL into a Kotlin null.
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

                    // The expiration column holds a number; DateConverter.toDate receives null for
                    // a NULL cell and the raw long otherwise, and its result goes into the card.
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

                    // The flag is stored as an integer: any nonzero value means true, so 1 becomes
                    // true and 0 becomes false.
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
                        // Integer columns read as long are narrowed with toInt, which keeps only
                        // the low 32 bits; for example 7 stays 7, while 4294967297 becomes 1.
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

                    // The card carries every column except id; id stays outside and is paired with
                    // the card in the entity built below.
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

                    // Rows are appended in step order, one entity per row, with no deduplication.
                    cardList.add(PaymentCardEntity(tmpId, paymentCard))
                }
                // The filled list is the value of the try block and so the result of case 27; the
                // finally block still runs before it is returned.
                cardList
            } finally {
                // Closing here releases the prepared statement on every path, whether the loop
                // ends normally or a lookup or read throws.
                query2.close()
            }
        }

        // Case 28: the same rows, read by PaymentCardsQuery.
        28 -> PaymentCardsQuery().invoke(obj as DbConnection)

        // Deletes every row of payment_card (ClearPaymentCardsQuery).
        else -> ClearPaymentCardsQuery().invoke(obj as DbConnection)
    }
}
