/*
 * Holds the retro-credit screen's state in one observable object and exposes each field as a
 * LiveData derived with map, so views update whenever the state is replaced. setCurrentPage writes
 * a copy of the state with a new page, which re-emits every derived value. The other calls post a
 * close-confirmation dialog or navigate to the result screen with a toolbar argument.
 */
package com.bellavia.ordering.ui.fragment.retrocredit

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.bellavia.CustomerServiceClick
import com.bellavia.DialogState
import com.bellavia.EventChannel
import com.bellavia.RetroCreditState
import com.bellavia.ObservableState
import com.bellavia.SubmitRetroCreditUseCase
import com.bellavia.TermsAndConditionsClick
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.BaseViewModel
import java.io.Serializable

class RetroCreditViewModel(
    val submitRetroCreditUseCase: SubmitRetroCreditUseCase
) : BaseViewModel() {

    /**
     * All exposed values below are read from this object, and it is changed only by copying in
     * update.
     */
    val state = ObservableState(RetroCreditState())

    //expose state
    val loading = state.map { it.loading }
    val currentPage = state.map { it.currentPage }
    val visible = state.map { it.visible }
    val headerText = state.map { it.headerText }
    val titleText = state.map { it.titleText }
    val messageText = state.map { it.messageText }
    val enabled = state.map { it.enabled }
    /**
     * Wrapped in StringResourceHolder so the view resolves the resource id itself.
     */
    val titleResource = state.map { StringResourceHolder(it.titleResource) }

    /**
     * Ignores the state value, so it emits the same disclaimer each time the state changes.
     */
    val disclaimer = state.map {
        StringResourceHolder(
            R.string.retro_credit_intro_disclaimer
        )
    }


    /**
     * Rebuilt on each state change with a fixed order, terms first and customer service second,
     * each key paired with a click handler built from this view model.
     */
    val sections: LiveData<List<Pair<String, () -> Unit>>> = state.map {
        listOf<Pair<String, () -> Unit>>(
            "retroCreditTermsAndConditions" to TermsAndConditionsClick(this),
            "retroCreditCustomerService" to CustomerServiceClick(this)
        )
    }

    val pageEvents = EventChannel<Int>()

    fun setCurrentPage(currentPage: Int) {
        state.update { it.copy(currentPage = currentPage) }
    }

    /**
     * Only the positive button gets an action, which pops the back stack; the negative button
     * carries no action here.
     */
    fun showCloseDialog() {
        dialogEvents.post(
            DialogState(
                title = StringResourceHolder(R.string.close_retro_credit_dialog_title),
                message = StringResourceHolder(R.string.close_retro_credit_dialog_message),
                positiveButton = StringResourceHolder(R.string.close_retro_credit_dialog_positive_btn),
                negativeButton = StringResourceHolder(R.string.cancel),
                positiveAction = {
                        navController.popBackStack()
                }
            )
        )
    }

    /**
     * Stores the CLOSE toolbar type under "toolbarType" as Parcelable if the type implements it,
     * otherwise as Serializable; if it implements neither, the bundle is sent without that key.
     */
    fun navigateToCloseResult() {
        val toolbarType = ToolbarType.CLOSE
        val bundle = Bundle()
        // store the argument in whichever form the toolbar type supports
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            bundle.putParcelable("toolbarType", (toolbarType as Any) as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            bundle.putSerializable("toolbarType", toolbarType as Serializable)
        }
        navController.navigate(
            R.id.action_retro_credit_result,
            bundle
        )
    }
}
