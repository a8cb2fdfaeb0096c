package com.bellavia.ordering.ui.fragment.fac.delivery

import android.location.Address
import androidx.core.os.BundleCompat
import com.bellavia.DeliveryFormViewModel
import com.bellavia.OrderFormBinding
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.DeliveryFormActionType
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The delivery address form (nav_graph_fac's deliveryAddressFormFragment, reached by
 * action_to_delivery_form): the fragment_delivery_form layout, bound to DeliveryFormViewModel.
 */
class DeliveryAddressFormFragment : BaseViewBindingFragment<DeliveryFormViewModel, OrderFormBinding>() {

    /**
     * ActionToDeliveryForm's arguments, in the order DependencyModuleKt's definition (ViewModelFactory3
     * case 11) reads them: the picked place, the saved address id, the form's action and the action
     * that opened the form.
     */
    override val viewModel: DeliveryFormViewModel by viewModel(parameters = {
        val arguments = requireArguments()
        parametersOf(BundleCompat.getParcelable(arguments, "deliveryAddress", Address::class.java),
                    arguments.getString("deliveryAddressId"),
                    BundleCompat.getSerializable(arguments, "deliveryFormActionType", DeliveryFormActionType::class.java),
                    arguments.getString("fromAction"))
    })

    override val layoutId: Int get() = R.layout.fragment_delivery_form
}
