// The coroutine base classes are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Saves the address from the delivery form and passes the outcome to the view model.
 * Variant 0 sends a [DeliveryAddressInput] through the customer repository; any other
 * variant sends a [LocationAddressInput] with coordinates through the location repository.
 */
internal class SubmitOrderLambda(
    val viewModel: DeliveryAddressViewModel,
    val showErrors: Boolean,
    completion: Continuation<Any?>?,
    val variant: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds the view model across the repository suspension, and is read back when the coroutine
     * resumes with label 1.
     */
    var savedViewModel: DeliveryAddressViewModel? = null
    /**
     * 0 means not yet started and 1 means resumed after the repository call; any other value
     * throws.
     */
    var label: Int = 0

    /**
     * Both branches create a fresh copy through create and start it with a successful Unit result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (variant) {
        0 -> (create(p1 as CoroutineScope2, p2 as Continuation<*>) as SubmitOrderLambda).invokeSuspend(Result.success(Unit))
        else -> (create(p1 as CoroutineScope2, p2 as Continuation<*>) as SubmitOrderLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * Variant 0 stays 0 and every other variant becomes 1, which invokeSuspend handles the same as
     * any non-zero value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (variant) {
        0 -> SubmitOrderLambda(viewModel, showErrors, completion as Continuation<Any?>, 0)
        else -> SubmitOrderLambda(viewModel, showErrors, completion as Continuation<Any?>, 1)
    }

    /**
     * Each call either starts the save (label 0) or resumes with the repository's outcome (label
     * 1); both paths end by passing that outcome to onAddressResult.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        var d = viewModel
        val outcome: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            d = savedViewModel!!
            // The resumed result is the repository's outcome, and a failed Result is rethrown
            // here.
            outcome = result.getOrThrow()
        } else {
            // A failure passed in at start is rethrown before any input is built.
            result.getOrThrow()
            when (variant) {
                0 -> {
                    // stateHolder.value is read and cast again for each field; a null countryCode
                    // becomes an empty string, and an empty nickName falls back to otherNickName,
                    // so "" with "Office" gives "Office".
                    val deliveryInput = DeliveryAddressInput(
                        (d.stateHolder.value as DeliveryFormState).city,
                        (d.stateHolder.value as DeliveryFormState).companyName,
                        (d.stateHolder.value as DeliveryFormState).countryCode ?: "",
                        (d.stateHolder.value as DeliveryFormState).customerName,
                        if ((d.stateHolder.value as DeliveryFormState).nickName.length > 0)
                            (d.stateHolder.value as DeliveryFormState).nickName
                        else
                            (d.stateHolder.value as DeliveryFormState).otherNickName,
                        d.addressLineState.value as String,
                        (d.stateHolder.value as DeliveryFormState).phoneNumber,
                        d.nicknameState.value as Boolean,
                        (d.stateHolder.value as DeliveryFormState).zip,
                        (d.stateHolder.value as DeliveryFormState).selectedState,
                        (d.stateHolder.value as DeliveryFormState).address,
                        (d.stateHolder.value as DeliveryFormState).aptOrSuite
                    )
                    // The view model is saved and label is set before the call, so a later resume
                    // goes down the label 1 path with the right view model.
                    savedViewModel = d
                    label = 1
                    outcome = d.customerRepository.execute(deliveryInput, this)
                }
                else -> {
                    // Uses the same fields and fallbacks as variant 0, and adds the form's
                    // latitude and longitude.
                    val addressInput = LocationAddressInput(
                        city = (d.stateHolder.value as DeliveryFormState).city,
                        companyName = (d.stateHolder.value as DeliveryFormState).companyName,
                        countryCode = (d.stateHolder.value as DeliveryFormState).countryCode ?: "",
                        customerName = (d.stateHolder.value as DeliveryFormState).customerName,
                        nick = if ((d.stateHolder.value as DeliveryFormState).nickName.length > 0)
                            (d.stateHolder.value as DeliveryFormState).nickName
                        else
                            (d.stateHolder.value as DeliveryFormState).otherNickName,
                        fullAddressOrAddressLine1 = d.addressLineState.value as String,
                        phoneNumber = (d.stateHolder.value as DeliveryFormState).phoneNumber,
                        postalCode = (d.stateHolder.value as DeliveryFormState).zip,
                        stateName = (d.stateHolder.value as DeliveryFormState).selectedState,
                        streetOrAddressLine2 = (d.stateHolder.value as DeliveryFormState).address,
                        aptOrSuite = (d.stateHolder.value as DeliveryFormState).aptOrSuite,
                        latitude = (d.stateHolder.value as DeliveryFormState).latitude,
                        longitude = (d.stateHolder.value as DeliveryFormState).longitude,
                        isSavedLocation = d.nicknameState.value as Boolean
                    )
                    savedViewModel = d
                    label = 1
                    outcome = d.locationRepository.execute(addressInput, this)
                }
            }
            // When the repository suspends, the marker is returned upward, and the repository
            // later resumes this object, which re-enters with label 1.
            if (outcome === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        // The outcome must be an ApiResult or the cast throws; showErrors is passed through
        // unchanged.
        DeliveryAddressViewModel.onAddressResult(d, outcome as ApiResult<*>, showErrors)
        return Unit
    }
}
