package com.bellavia

/**
 * A footer link's tap action, by kind. 8: EmailFormViewModel's "preferences" link opens the
 * personal and preferences screen.
 */
class ViewModelAction(val viewModel: BaseViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            8 -> EventBus.dispatch(viewModel, PersonalPreferencesDestination(22))
        }
    }
}
