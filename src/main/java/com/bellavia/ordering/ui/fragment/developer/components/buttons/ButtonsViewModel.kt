/*
 * Holds a ButtonsState and derives five LiveData streams from it, one per selector, each emitting
 * only when its selected value differs from the last. showSegmentSnackBar sends a standard snack
 * bar through the base class's snackBarEvents channel.
 */
package com.bellavia.ordering.ui.fragment.developer.components.buttons

import com.bellavia.ButtonsSelectors
import com.bellavia.ButtonsState
import com.bellavia.SnackBarData
import com.bellavia.StateHolder
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map as mapState
import com.bellavia.ordering.enums.SnackBarType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.BaseViewModel

class ButtonsViewModel : BaseViewModel(){

    /**
     * All five constructor values start as false.
     */
    val buttonsState = StateHolder(ButtonsState(false, false, false, false, false))

    /**
     * Each stream is filtered on its own, so an update that changes just one selected field
     * re-emits only on that field's stream.
     */
    val primaryFlow = buttonsState.mapState(ButtonsSelectors.primary).distinctUntilChanged()

    val secondaryFlow = buttonsState.mapState(ButtonsSelectors.secondary).distinctUntilChanged()

    val tertiaryFlow = buttonsState.mapState(ButtonsSelectors.tertiary).distinctUntilChanged()

    val disabledFlow = buttonsState.mapState(ButtonsSelectors.disabled).distinctUntilChanged()

    val loadingFlow = buttonsState.mapState(ButtonsSelectors.loading).distinctUntilChanged()

    fun showSegmentSnackBar(){
        // The title is a literal string, not a resource id.
        snackBarEvents.send(
            SnackBarData(
                type = SnackBarType.STANDARD,
                title = StringResourceHolder("Segment Control"),
            )
        )
    }
}
