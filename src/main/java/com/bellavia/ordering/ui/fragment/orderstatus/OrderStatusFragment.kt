package com.bellavia.ordering.ui.fragment.orderstatus

import androidx.databinding.ViewDataBinding
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * nav_graph_main's orderStatusFragment: the status of one order (its "orderId" argument), also the
 * target of the order notifications' deep links, which carry only the order id. The binding
 * (fragment_order_status) gets the view model as its variable through the base class.
 */
class OrderStatusFragment : BaseViewBindingFragment<OrderStatusScreenViewModel, ViewDataBinding>() {

    override val layoutId: Int get() = R.layout.fragment_order_status

    // The view model is built with the screen's arguments, as OrderStatusFactoryLambda's
    // parametersOf(orderId, fromAction, navigateToVehicleInfo).
    override val viewModel: OrderStatusScreenViewModel by viewModel(parameters = {
        val args = requireArguments()
        parametersOf(
            args.getString("orderId").orEmpty(),
            args.getString("fromAction"),
            args.getBoolean("navigateToVehicleInfo")
        )
    })
}
