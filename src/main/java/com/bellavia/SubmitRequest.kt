/*
 * Packs several unrelated suspend actions into one callable object. Each secondary constructor
 * fixes caseId and stores its captured values in the untyped slots, and invoke casts those slots
 * back and runs the matching branch. The branches start a verification request, do a
 * read-transform-write update of a data store, write a file through a temporary file and a rename,
 * set a loyalty retro-credit body, refresh loyalty widgets, and react to a group-order result. The
 * slots carry no types, so what a constructor stores must match the casts its branch makes, or
 * invoke throws ClassCastException.
 */
package com.bellavia
import com.bellavia.LoyaltyManager as CartStore

import com.bellavia.AuthApiClient as ApiClient
import android.appwidget.AppWidgetManager
import android.content.Context
import com.bellavia.data.network.model.loyalty.RetroCreditBody
import com.bellavia.data.network.model.verify.InitializeVerificationBody
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ParticipantOrderClosureType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.widget.LoyaltyRewardsWidget
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import com.bellavia.ErrorCode as ErrorReason
import com.bellavia.AppError as DeliveryUnavailableError

// caseId selects which of the merged suspend blocks runs; the other fields hold that block's captured values.
class SubmitRequest private constructor(
    @JvmField val caseId: Int,
    @JvmField var resumeLabel: Int,
    @JvmField var payload: Any?,
    @JvmField var argOne: Any?,
    @JvmField val argTwo: Any?,
    @JvmField val argThree: Any?
) : suspend () -> Any? {

    /**
     * Case 1 puts store in argOne, context in argTwo and transform in argThree, which is the order
     * branch 1 casts them back in.
     */
    constructor(store: DataStoreWrapper, context: CoroutineContext, transform: suspend (Any?) -> Any?) :
        this(1, 0, null, store, context, transform)

    /**
     * Case 2 puts the store in argTwo and the value to write in argThree, leaving payload and
     * argOne null.
     */
    constructor(store: FileBackedStore, value: Any?) : this(2, 0, null, null, store, value)

    /**
     * Case 3 stores restaurantId in resumeLabel, which branch 3 reads back as the first
     * RetroCreditBody argument.
     */
    constructor(
        cartStore: CartStore,
        restaurantId: Int,
        transactionDate: String,
        orderId: String,
        transactionAmount: String
    ) : this(3, restaurantId, cartStore, transactionDate, orderId, transactionAmount)

    /**
     * Case 5 has no branch of its own and runs the else branch. The holder goes last, into
     * argThree, after the two strings.
     */
    constructor(resource: BaseResource, holder: ItemHolder, groupOrderId: String, orderDetails: String?) :
        this(5, 0, resource, groupOrderId, orderDetails, holder)

    /**
     * Cases 0 and 4 are built only through this constructor, with the caller choosing caseId.
     * argThree must be Serializable here; branch 4's IntArray qualifies because JVM arrays are
     * Serializable.
     */
    constructor(payload: Any?, argOne: Any?, argTwo: Any?, argThree: Serializable?, caseId: Int) :
        this(caseId, 0, payload, argOne, argTwo, argThree)

    /**
     * Branch 1 returns the transform's result; all other branches return Unit.
     */
    override suspend fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val self = this.payload as ApiClient
                
                val email = this.argOne as String
                val phone = this.argTwo as String
                val password = this.argThree as String
                
                // Builds a separate InitializeVerificationRequest from the client and the three
                // strings and runs it; its return value is discarded.
                InitializeVerificationRequest(self, email, phone, password).invoke()
            }
            1 -> {
                val self = this.argOne as DataStoreWrapper
                @Suppress("UNCHECKED_CAST")
                val transform = this.argThree as suspend (Any?) -> Any?
                val context = this.argTwo as CoroutineContext
                
                // The state read here pairs the current value with a hash stored alongside it,
                // which the check below compares against.
                val localDataStoreState = self.readState(true)
                // The transform runs in the caller-supplied context and receives the value read
                // above, not a copy.
                val result = withContext(context) {
                    transform(localDataStoreState.value)
                }
                
                // Recomputes the hash, with 0 for a null value, to catch a transform that edited
                // the object in place. In that case the hash no longer matches storedHash, and the
                // update fails before anything is written.
                val stateHashCode = localDataStoreState.value?.hashCode() ?: 0
                if (stateHashCode != localDataStoreState.storedHash) {
                    throw IllegalStateException(
                        "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
                    )
                }
                
                // Writes only when the result differs by equals. A transform that returns its
                // input unchanged never reaches writeData.
                if (localDataStoreState.value != result) {
                    self.writeData(result, true)
                }
                return result
            }
            2 -> {
                val self = this.argTwo as FileBackedStore
                val targetFile = self.file
                val value = this.argThree
                
                // Writes to a sibling with a .tmp suffix, so prefs.pb is first written as
                // prefs.pb.tmp and replaces the target only after the full content is written.
                val scratchFile = File(targetFile.path + ".tmp")
                val outputStream = try {
                    FileOutputStream(scratchFile)
                } catch (ex: Exception) {
                    // A FileNotFoundException on open is wrapped together with the parent
                    // directory path; any other exception is rethrown unchanged.
                    if (ex is FileNotFoundException) {
                        throw ErrorCause.wrap(targetFile.parent, ex)
                    }
                    throw ex
                }
                
                try {
                    // use closes the stream even if writeTo throws. fd.sync flushes the bytes to
                    // the device before the rename makes them visible under the target name.
                    outputStream.use { stream ->
                        self.serializer.writeTo(value, OutputStreamAdapter(stream, 2))
                        stream.fd.sync()
                    }
                    // renameTo signals failure by returning false, not by throwing, so the result
                    // is turned into an IOException; the .tmp file then stays in place.
                    if (!scratchFile.renameTo(targetFile)) {
                        throw IOException("Unable to rename $scratchFile to $targetFile")
                    }
                } catch (ex: FileNotFoundException) {
                    // A FileNotFoundException raised while writing is wrapped the same way as one
                    // raised on open.
                    throw ErrorCause.wrap(targetFile.parent, ex)
                }
            }
            3 -> {
                val self = this.payload as CartStore
                // Overwrites any earlier retroCreditBody on the store; the third field is always
                // null from this path.
                self.retroCreditBody = RetroCreditBody(
                    this.resumeLabel,
                    this.argOne as String,
                    null,
                    this.argTwo as String,
                    this.argThree as String
                )
            }
            4 -> {
                val self = this.payload as LoyaltyRewardsWidget
                val context = this.argOne as Context
                val appWidgetManager = this.argTwo as AppWidgetManager
                val appWidgetIds = this.argThree as IntArray
                
                // Calls the companion updateWidgets and passes the widget instance explicitly.
                LoyaltyRewardsWidget.updateWidgets(self, context, appWidgetManager, appWidgetIds)
            }
            else -> {
                // Reached for caseId 5 and any id not listed above; payload holds the result to
                // react to.
                val self = this.payload as BaseResource
                val collection = this.argThree as ItemHolder
                
                // Success posts its event before the failure handling; the two type checks are
                // separate, and a ApiSuccess is not expected to also be a Failure.
                if (self is ApiSuccess<*>) {
                    collection.successEvent.post(Unit)
                }
                
                val groupOrderId = this.argOne as String
                val orderDetails = this.argTwo as String?
                
                if (self is Failure) {
                    val error = self.error
                    // An UnknownError is ignored: nothing is posted or handled.
                    if (error is UnknownError) return Unit
                    
                    val alerts = collection.alerts
                    val screenStateHolder = collection.screenState
                    // Only the first three cases check whether the delivery slot is active; the
                    // entree-limit and BYOC cases apply either way.
                    val isDeliverySlotActive = (screenStateHolder.current() as ScreenState2).deliverySlot.isActive
                    
                    val errorReason = (error as? DeliveryUnavailableError)?.errorCode
                    
                    // when takes the first case that matches. For example, a NOT_FOUND error with
                    // an inactive slot skips the first three cases, matches neither limit code and
                    // falls to handleFailure(true).
                    when {
                        // ORDER_IS_CLOSED is accepted from either error type: a
                        // DeliveryUnavailableError's errorCode or an OrderUnavailableError's
                        // reason.
                        isDeliverySlotActive && (errorReason == ErrorReason.ORDER_IS_CLOSED ||
                            (error as? OrderUnavailableError)?.reason == ErrorReason.ORDER_IS_CLOSED) -> {
                            collection.handleOrderClosed()
                        }
                        
                        isDeliverySlotActive && (error as? DeliveryUnavailableError)?.errorCode == ErrorReason.NOT_FOUND -> {
                            collection.closeParticipantOrder(ParticipantOrderClosureType.ORDER_CLOSED, null)
                        }
                        
                        isDeliverySlotActive && (error as? DeliveryUnavailableError)?.errorCode == ErrorReason.GROUP_ORDER_ID_IS_REQUIRED -> {
                            collection.groupOrderIdRequiredEvent.post(Unit)
                        }
                        
                        (error as? DeliveryUnavailableError)?.errorCode == ErrorReason.ORDER_ENTREE_LIMITATION_EXCEEDED -> {
                            // A null message becomes an empty string before the limit dialog is
                            // built.
                            val errorMessage = (error as DeliveryUnavailableError).message ?: ""
                            val restaurant = (screenStateHolder.current() as ScreenState2).order.restaurant()
                            alerts.post(LimitDialogs.buildLimitDialog(collection, errorMessage, restaurant, 12))
                        }
                        
                        (error as? DeliveryUnavailableError)?.errorCode == ErrorReason.BYOC_MAXIMUM_LIMIT_REACHED -> {
                            // Without order details nothing is posted. This case was already
                            // chosen over the generic handler, so that error is then dropped
                            // silently.
                            if (orderDetails != null) {
                                // The dialog offers Replace and Cancel. Replace runs a
                                // ReplaceOrderAction built from the holder, the group order id and
                                // the order details.
                                alerts.post(
                                    DialogState(
                                        null,
                                        StringResourceHolder(Integer.valueOf(R.string.dialog_order_byoc_limit_title), null, null, 30),
                                        null,
                                        StringResourceHolder(Integer.valueOf(R.string.dialog_order_byoc_limit_message), null, null, 30),
                                        null,
                                        null,
                                        null,
                                        StringResourceHolder(Integer.valueOf(R.string.replace), null, null, 30),
                                        null,
                                        StringResourceHolder(Integer.valueOf(R.string.cancel), null, null, 30),
                                        null,
                                        true,
                                        ReplaceOrderAction(collection, groupOrderId, orderDetails, 1),
                                        null,
                                        0,
                                        494965
                                    )
                                )
                            }
                        }
                        
                        else -> collection.handleFailure(true)
                    }
                }
            }
        }
        return Unit
    }
}
