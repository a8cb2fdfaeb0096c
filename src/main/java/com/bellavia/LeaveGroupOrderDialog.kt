package com.bellavia

import androidx.lifecycle.viewModelScope
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import kotlinx.coroutines.launch

/**
 * The participant welcome screen's "leave group order" confirmation (ViewJoinGroupOrderBinding's
 * click 2): confirming leaves the group order, resets the fulfilment and goes home (the same
 * launch as DialogDismissAction kind 17); "stay" only closes the dialog.
 */
object LeaveGroupOrderDialog {
    @JvmStatic
    fun show(vm: MenuFilterViewModel) {
        vm.dialogEvents.post(
            DialogState(
                title = StringResourceHolder(R.string.leave_group_order_disclaimer_title),
                message = StringResourceHolder(R.string.leave_group_order_discliamer_message),
                positiveButton = StringResourceHolder(R.string.leave_group),
                negativeButton = StringResourceHolder(R.string.stay),
                positiveAction = { vm.viewModelScope.launch(block = FulfilmentResetCoroutine(vm, null, 1)) }
            )
        )
    }
}
