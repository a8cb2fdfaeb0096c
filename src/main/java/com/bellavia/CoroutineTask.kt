/*
 * Dispatches one of four suspend bodies chosen by an integer index, casting the untyped
 * constructor arguments to the types that body expects. Index 0 submits a delivery address, 1 runs
 * a database task inside a transaction, 2 records a bottom-navigation tab selection, and any other
 * value updates contact details. The address and contact bodies write their view model's state
 * holder step by step, each write a copy built from the latest value; the flag chooses between
 * launching follow-up work in the view model scope and calling submitForm directly.
 */
package com.bellavia

import com.bellavia.data.network.model.delivery.DeliveryEstimate
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import java.util.Locale
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.bellavia.AppError as DeliveryUnavailableError

/**
 * Flag is read by variants 0 and 1, savedObject by 1 and 2, payload by all; a wrong type for the
 * chosen variant fails with ClassCastException at the cast.
 */
internal class CoroutineTask(private val variant: Int, private val flag: Boolean,
    private val savedObject: Any?, private val payload: Any?) {

    // Runs the body selected by the variant index.
    suspend fun run() = when (variant) {
        0 -> runSubmitAddress(payload as DeliveryFormViewModel, flag)
        1 -> runSetupDatabase(savedObject as LocalDatabase, flag, payload as Array<String>)
        2 -> (savedObject as BottomNavViewModel).analyticsTracker.trackTabSelected(payload as BottomNavTab)
        else -> runContactSupport(payload as ContactSupportViewModel)
    }

    private suspend fun runSubmitAddress(viewModel: DeliveryFormViewModel, flag: Boolean) {
        // Progress is turned on first and the state is read back afterwards, so the request is
        // built from the updated copy.
        viewModel.stateHolder.value = viewModel.stateHolder.value.withProgress(true)
        val stateHolder = viewModel.stateHolder.value
        val addressLineValue = viewModel.addressLineState.value as String
        val countryCode = stateHolder.countryCode ?: ""
        val orderDeliveryData = OrderDeliveryData(
            stateHolder.city, countryCode, stateHolder.address, stateHolder.aptOrSuite,
            stateHolder.selectedState, stateHolder.zip, stateHolder.phoneNumber, addressLineValue,
            0, 0.0, null
        )
        val result = viewModel.addressRepository.submitAddress(orderDeliveryData)
        // Progress is cleared before the result is inspected, so it is off on success and on every
        // failure branch.
        viewModel.stateHolder.value = viewModel.stateHolder.value.withProgress(false)
        if (result is ApiSuccess<*>) {
            // The restaurant id from the DeliveryEstimate is stored in state before the follow-up
            // step runs.
            val restaurant = viewModel.stateHolder.value.withRestaurantId((result.value as DeliveryEstimate).restaurantId)
            viewModel.stateHolder.value = restaurant
            if (flag) {
                val scope = viewModel.viewModelScope
                scope.launch(block = ViewModelTask(viewModel, null, 13))
            } else {
                viewModel.submitForm()
            }
        }
        if (result is Failure) {
            val error = result.error
            // An UnknownError ends the call here, so setLoading(false) below is not reached for
            // it.
            if (error is UnknownError) return
            // A DELIVERY_UNAVAILABLE error takes the same follow-up as success but leaves the
            // restaurant id unchanged; any other error only clears loading.
            if (error is DeliveryUnavailableError && error.errorCode == ErrorCode.DELIVERY_UNAVAILABLE) {
                if (flag) {
                    val scope = viewModel.viewModelScope
                    scope.launch(block = ViewModelTask(viewModel, null, 13))
                } else {
                    viewModel.submitForm()
                }
            } else {
                viewModel.setLoading(false)
            }
        }
    }

    private suspend fun runSetupDatabase(database: LocalDatabase, flag: Boolean, names: Array<String>) {
        val tm = database.connectionManager
        // ConnectionTask receives the database, flag and names and runs through runInTransaction
        // on the connection manager's transaction runner.
        tm.transactions.runInTransaction(false, ConnectionTask(database, flag, names, null))
    }

    private suspend fun runContactSupport(viewModel: ContactSupportViewModel) {
        val stateHolder = viewModel.stateHolder
        // SubmittingState and loading are set before validation, so the invalid-phone branch must
        // reset both before returning.
        stateHolder.value = stateHolder.value.withViewState(SubmittingState)
        stateHolder.value = stateHolder.value.withLoading(true)
        // Only the "update" option validates and sends the phone; for any other key phone is
        // passed as null.
        val isPhoneUpdate = stateHolder.value.selectedPhoneOptionKey == "update"
        if (isPhoneUpdate && !isValidPhone(stateHolder.value.phoneNumberInput)) {
            stateHolder.value = stateHolder.value.withViewState(InvalidPhoneState)
            stateHolder.value = stateHolder.value.withLoading(false)
            return
        }
        val repository = viewModel.repository
        val email = stateHolder.value.email
        val phone = if (!isPhoneUpdate) null else stateHolder.value.phoneNumberInput
        val result = repository.updateContact(email, phone)
        // The branches below test the value returned by errorHolder.handle, not the raw repository
        // result.
        val handled = viewModel.errorHolder.handle(result, viewModel.navController)
        if (handled is ApiSuccess<*>) {
            stateHolder.value = stateHolder.value.withLoading(false)
            EventBus.post(viewModel, TopLevelNavLambda(viewModel, isPhoneUpdate, 4))
        }
        if (handled is Failure) {
            val error = handled.error
            if (error !is UnknownError) {
                stateHolder.value = stateHolder.value.withLoading(false)
                // A phone-in-use error shows a dialog, sets PhoneInUseState and navigates to
                // phoneInUse, returning before setLoading(false).
                if (Analytics.isPhoneInUseError(error)) {
                    viewModel.dialogs.show(
                        DialogState(
                            title = StringResourceHolder(com.bellavia.ordering.R.string.phone_already_in_use_error_dialog_title, null, null, 30),
                            message = StringResourceHolder(com.bellavia.ordering.R.string.phone_update_already_in_use_error_dialog_text, null, null, 30),
                            positiveButton = StringResourceHolder(com.bellavia.ordering.R.string.okay, null, null, 26)
                        )
                    )
                    stateHolder.value = stateHolder.value.withViewState(PhoneInUseState)
                    viewModel.navigator.navigate(ProfileDestinations.phoneInUse)
                    return
                }
                viewModel.setLoading(false)
            }
        }
    }
}
