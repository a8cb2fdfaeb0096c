/*
 * Base dialog fragment that, each time it starts, gives its view model the dialog's nav controller
 * and observes the model's snackbar, intent and analytics event streams with this dialog as
 * lifecycle owner.
 */
package com.bellavia.ordering.ui.base

import androidx.appcompat.app.AppCompatDialogFragment
import com.bellavia.BaseViewModel
import com.bellavia.DialogContentObserver
import com.bellavia.DialogFragmentEventHandler
import androidx.navigation.fragment.findNavController

abstract class BaseDialogFragment<VM : BaseViewModel> : AppCompatDialogFragment() {

    abstract fun getViewModel(): BaseViewModel

    abstract val initialSize: Pair<Int, Any>?

    abstract val isDismissable: Boolean

    /**
     * The nav controller is assigned before the observers attach. Each stream gets its own
     * DialogFragmentEventHandler, told apart by index 0, 1 or 2.
     */
    override fun onStart() {
        super.onStart()
        getViewModel().navController = findNavController()
        getViewModel().snackBarEvents.observe(this, DialogContentObserver(DialogFragmentEventHandler(this, 0), 1))
        getViewModel().intentEvents.observe(this, DialogContentObserver(DialogFragmentEventHandler(this, 1), 1))
        getViewModel().analyticsEvents.observe(this, DialogContentObserver(DialogFragmentEventHandler(this, 2), 1))
    }
}
