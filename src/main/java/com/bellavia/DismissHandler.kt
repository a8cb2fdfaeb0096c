package com.bellavia

/**
 * Each constructor wires one view model's callbacks. kind records which one it was and picks the
 * selection list.
 */
public class DismissHandler : CursorUtils {
    // 0 when built from a CheckoutViewModel, 1 when built from a ListViewModel
    @JvmField
    public val kind: Int

    @JvmField
    public val suspendAction: Function2<*, *, *>

    @JvmField
    public val primaryCallback: Function2<*, *, *>

    @JvmField
    public val secondaryCallback: Function2<*, *, *>

    @JvmField
    public val tertiaryCallback: Function1<*, *>

    @JvmField
    public val emptyAction: Function0<*>

    @JvmField
    public val trailingCallback: Function1<*, *>

    public constructor(
        viewModel: CheckoutViewModel
    ): super(0) {
        kind = 0
        suspendAction = CheckoutSuspendAction(viewModel, null)
        primaryCallback = CheckoutBiCallback(viewModel, 0)
        secondaryCallback = CheckoutBiCallback(viewModel, 1)
        tertiaryCallback = CheckoutCallback(viewModel, 1)
        emptyAction = SharedLambda(viewModel, 28)
        trailingCallback = CheckoutCallback(viewModel, 2)
    }

    public constructor(
        viewModel: ListViewModel
    ): super(0) {
        kind = 1
        suspendAction = ListSuspendAction(viewModel, null)
        primaryCallback = ListBiCallback(viewModel, 0)
        secondaryCallback = ListBiCallback(viewModel, 1)
        tertiaryCallback = ListCallback(viewModel, 0)
        emptyAction = ListSupplier(viewModel, 0)
        trailingCallback = ListCallback(viewModel, 1)
    }

    override fun getSelectionList(): List<*> {
        // Any kind other than 0 uses the secondary list.
        return when (kind) {
            0 -> SelectionLists.primary
            else -> SelectionLists.secondary
        }
    }

    /**
     * The getters do not map to fields by name. The list callback is trailingCallback, release is
     * tertiaryCallback, level is secondaryCallback, the state supplier is emptyAction, the updater
     * is primaryCallback, and the transform is suspendAction.
     */
    override fun getListCallback(): Function1<*, *> = trailingCallback

    override fun getReleaseCallback(): Function1<*, *> = tertiaryCallback

    override fun getLevelCallback(): Function2<*, *, *> = secondaryCallback

    override fun getStateSupplier(): Function0<*> = emptyAction

    override fun getStateUpdater(): Function2<*, *, *> = primaryCallback

    override fun getTransform(): Function2<*, *, *> = suspendAction
}
