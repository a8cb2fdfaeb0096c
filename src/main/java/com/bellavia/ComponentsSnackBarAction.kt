package com.bellavia

/**
 * The developer components dialog's button (DialogDismissAction kind 7's body): shows a standard
 * snack bar on the components view model.
 */
class ComponentsSnackBarAction(private val viewModel: ViewStateModel) : () -> Unit {
    override fun invoke() {
        viewModel.showStandardSnackBar("Hello World")
    }
}
