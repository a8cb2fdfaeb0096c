package com.bellavia.ordering.ui.fragment.orderstatus

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.ArrivalViewModel
import com.bellavia.BottomSheetAdapter
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * nav_graph_main's orderStatusFragment: the status of one order (its "orderId" argument), also the
 * target of the order notifications' deep links, which carry only the order id. Its view model is
 * ArrivalViewModel, the type fragment_order_status's binding (OrderStatusFragmentBinding) holds;
 * the base class hands it to the binding.
 */
class OrderStatusFragment : BaseViewBindingFragment<ArrivalViewModel, ViewDataBinding>() {

    override val layoutId: Int get() = R.layout.fragment_order_status

    // Built with the screen's arguments, as OrderStatusFactoryLambda's
    // parametersOf(orderId, fromAction, navigateToVehicleInfo) (ViewModelFactory3 case 9).
    override val viewModel: ArrivalViewModel by viewModel(parameters = {
        val args = requireArguments()
        parametersOf(
            args.getString("orderId").orEmpty(),
            args.getString("fromAction").orEmpty(),
            args.getBoolean("navigateToVehicleInfo")
        )
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status sheet lists the rows the view model derives from the order's progress.
        val adapter = BottomSheetAdapter().apply {
            items = emptyList()
            callbacks = viewModel
            sheetMode = viewModel.uiStateHolder.value.bottomSheetMode
            setHasStableIds(true)
        }
        view.findViewById<RecyclerView>(R.id.rv_order_status_bottom_sheet).adapter = adapter
        viewModel.statusItems.observe(viewLifecycleOwner) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
    }
}
