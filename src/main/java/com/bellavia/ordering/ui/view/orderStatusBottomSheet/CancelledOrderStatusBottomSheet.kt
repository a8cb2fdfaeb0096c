/*
 * A bottom sheet for a cancelled order, backed by a data-bound layout inflated in init.
 * setPepperState and setViewModel push their values into the binding.
 * setDeliveryOrderContactSupport turns the support details into a tappable text whose "contact"
 * action hands a prepared view Intent to aemContactSupportListener.
 */
package com.bellavia.ordering.ui.view.orderStatusBottomSheet

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.bellavia.BaseOrderStatusBottomSheet
import com.bellavia.CancelledOrderStatusBottomSheetBinding
import com.bellavia.ContactSupportListener
import com.bellavia.DeliveryContactSupport
import com.bellavia.PepperState
import com.bellavia.ViewHelpers.Bindings.Extensions.bindTextWithActions
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.orderstatus.OrderStatusViewModel
import com.google.android.material.textview.MaterialTextView

class CancelledOrderStatusBottomSheet(context: Context, set: AttributeSet?) : BaseOrderStatusBottomSheet(context, set, 0) {

    lateinit var binding: CancelledOrderStatusBottomSheetBinding

    var aemContactSupportListener: ContactSupportListener? = null

    fun setDeliveryOrderContactSupport(deliveryOrderContactSupport: DeliveryContactSupport?) {
        // With null support details, the contact text is left as it is.
        deliveryOrderContactSupport?.let { contactSupport ->
            val action = Intent(Intent.ACTION_VIEW, if (contactSupport.link.startsWith("tel:", true)) {
                Uri.parse("tel:${contactSupport.phoneNumber.resolve(context)}")
            } else {
                Uri.parse(contactSupport.link)
            })
            // The label and phone number fill the contact_support_text format. The "contact" key
            // names the action that is run from the text.
            findViewById<MaterialTextView>(R.id.tv_contact_support).bindTextWithActions(
                StringResourceHolder(R.string.contact_support_text, listOf(contactSupport.label.resolve(context),
                    contactSupport.phoneNumber.resolve(context))),
                mapOf("contact" to {
                    // The Intent is built once, when the details are set. If no listener is set,
                    // the tap is ignored.
                    aemContactSupportListener?.onContactSupport(action)
                })
            )
        }
    }

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.view_cancelled_order_status_bottom_sheet,
            this,
            true)
    }

    fun setPepperState(pepperState: PepperState?) {
        binding.pepperState = pepperState
    }

    fun setViewModel(viewModel: OrderStatusViewModel) {
        binding.viewModel = viewModel
    }
}
