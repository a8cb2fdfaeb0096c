package com.bellavia

/**
 * A view model without dependencies that DependencyModuleKt registers (ViewModelFactory5's case 12
 * builds it). It is the quick-rewards screens' activity-wide shared view model: QuickRewardsFragment
 * reads it through ViewModelLazyInitializer kind 7, and QuickRewardsClickHandler case 2 changes its
 * menu state and then signals the change.
 */
class MarkerViewModel : BaseViewModel() {
    /** Whether the quick-rewards menu is open. */
    @JvmField
    val menuState = StateHolder3(false)

    /** One-shot signal sent after the menu state changed. */
    @JvmField
    val events = EventChannel<Unit>()
}
