package com.bellavia

/**
 * A checkout tab's tip controller (DismissHandler builds one per tab view model): the tip pills it
 * shows, what a tapped pill and an entered custom amount do, the tab's TipState, and the order
 * update that applies a tip. [checkTipAmount] applies an amount to the order and, once the order
 * took it, marks it selected in the tab's TipState; [dispatch] does the same for the given amount,
 * or for the tip already selected when none is given.
 */
abstract class CrewTipController(val controllerKind: Int) {
    /** The tip pills shown. */
    abstract fun getSelectionList(): List<*>

    /** Writes a new TipState into the tab's state. */
    abstract fun getListCallback(): (TipState) -> Unit

    /** The custom-tip pill was chosen: it becomes the selected pill while the amount is typed. */
    abstract fun getReleaseCallback(): (TipPill) -> Unit

    /** A custom amount was entered (null counts as zero). */
    abstract fun getLevelCallback(): suspend (Double?) -> Unit

    /** The tab's current TipState. */
    abstract fun getStateSupplier(): () -> TipState

    /** A quick-tip pill was tapped. */
    abstract fun getStateUpdater(): suspend (TipPill) -> Unit

    /** Applies a tip amount to the current order. */
    abstract fun getTransform(): suspend (Double) -> ApiResult<*>

    /** [isOrderBuilt] is the callers' flag (true from the submit and reset paths); the order update takes the amount only. */
    suspend fun checkTipAmount(amount: Double, isOrderBuilt: Boolean): ApiResult<*> {
        val result = getTransform()(amount)
        if (result is ApiSuccess<*>) {
            val state = getStateSupplier()()
            // An amount of a quick-tip pill selects that pill; any other amount is a custom tip.
            val selected = when {
                state.selectedTip == amount -> state
                amount in state.quickTips -> state.toggleSelectedTip(amount)
                else -> state.withSelectedTip(amount)
            }
            getListCallback()(selected)
        }
        return result
    }

    suspend fun dispatch(amount: Double?, isOrderBuilt: Boolean): ApiResult<*> =
        checkTipAmount(amount ?: NumberFormatUtils.unwrapOrZero(getStateSupplier()().selectedTip), isOrderBuilt)
}
