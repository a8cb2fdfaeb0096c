package com.bellavia

/**
 * The delivery form's remove-address confirmation (DialogDismissAction case 8's body): pressing
 * remove removes the form's address.
 */
class RemoveDeliveryAddressAction(@JvmField val viewModel: DeliveryFormViewModel) : DismissListener {
    override fun invoke() = onDismiss()

    override fun onDismiss() {
        viewModel.removeDeliveryAddress()
    }
}
