package com.bellavia

/**
 * Each constructor wires one checkout tab's tip callbacks: the delivery tab's tip (kind 0) or the
 * pickup tab's crew tip (kind 1).
 */
public class DismissHandler : CrewTipController {
    // 0 when built from the delivery CheckoutViewModel, 1 when built from the pickup CheckoutViewModel4
    @JvmField
    public val kind: Int

    @JvmField
    public val suspendAction: suspend (Double) -> ApiResult<*>

    @JvmField
    public val primaryCallback: suspend (TipPill) -> Unit

    @JvmField
    public val secondaryCallback: suspend (Double?) -> Unit

    @JvmField
    public val tertiaryCallback: (TipPill) -> Unit

    @JvmField
    public val emptyAction: () -> TipState

    @JvmField
    public val trailingCallback: (TipState) -> Unit

    public constructor(
        viewModel: CheckoutViewModel
    ): super(0) {
        kind = 0
        // The delivery tip goes on the order through the donation-aware tip use case.
        suspendAction = { amount -> viewModel.donationOrderUseCase.execute(amount) }
        // Tapping the selected pill again takes the tip off (zero).
        primaryCallback = { pill -> viewModel.submitTip(if (pill.value == emptyAction().selectedTip) 0.0 else NumberFormatUtils.unwrapOrZero(pill.value), false) }
        secondaryCallback = { amount -> viewModel.submitTip(NumberFormatUtils.unwrapOrZero(amount), false) }
        tertiaryCallback = { _ -> viewModel.formState.update { it.copy(deliveryTipsState = it.deliveryTipsState.selectCustomTip()) } }
        emptyAction = { viewModel.formState.getValue().deliveryTipsState }
        trailingCallback = { tips -> viewModel.formState.update { it.copy(deliveryTipsState = tips) } }
    }

    public constructor(
        viewModel: CheckoutViewModel4
    ): super(0) {
        kind = 1
        // The pickup crew tip goes on the order through the crew-tip processor.
        suspendAction = { amount -> viewModel.cardRepository.setQuantity(amount) as ApiResult<*> }
        primaryCallback = { pill -> CheckoutViewModel4.submitWithAmount(viewModel, if (pill.value == emptyAction().selectedTip) 0.0 else NumberFormatUtils.unwrapOrZero(pill.value), false) }
        secondaryCallback = { amount -> CheckoutViewModel4.submitWithAmount(viewModel, NumberFormatUtils.unwrapOrZero(amount), false) }
        tertiaryCallback = { _ -> viewModel.uiState2.update { it.copy(crewTipState = it.crewTipState.selectCustomTip()) } }
        emptyAction = { viewModel.uiState2.getValue().crewTipState }
        trailingCallback = { tips -> viewModel.uiState2.update { it.copy(crewTipState = tips) } }
    }

    override fun getSelectionList(): List<*> {
        // Both tabs show their quick-tip pills followed by the custom-tip pill.
        return when (kind) {
            0 -> emptyAction().let { it.tipPills + it.customTipPill }
            else -> emptyAction().let { it.tipPills + it.customTipPill }
        }
    }

    /**
     * The getters do not map to fields by name. The list callback is trailingCallback, release is
     * tertiaryCallback, level is secondaryCallback, the state supplier is emptyAction, the updater
     * is primaryCallback, and the transform is suspendAction.
     */
    override fun getListCallback(): (TipState) -> Unit = trailingCallback

    override fun getReleaseCallback(): (TipPill) -> Unit = tertiaryCallback

    override fun getLevelCallback(): suspend (Double?) -> Unit = secondaryCallback

    override fun getStateSupplier(): () -> TipState = emptyAction

    override fun getStateUpdater(): suspend (TipPill) -> Unit = primaryCallback

    override fun getTransform(): suspend (Double) -> ApiResult<*> = suspendAction
}
