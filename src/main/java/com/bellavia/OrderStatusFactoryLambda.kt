/*
 * Builds one of four objects chosen by type for the order status screen. These are an item
 * adapter, a bottom sheet adapter that starts empty and collapsed, a map intent sent through the
 * view model's dialog channel, or Koin parameters taken from the fragment's order status
 * arguments.
 */
package com.bellavia

import android.content.Intent
import android.net.Uri
import com.bellavia.ordering.ui.fragment.orderstatus.OrderStatusFragment
import org.koin.core.parameter.parametersOf

class OrderStatusFactoryLambda(
    val fragment: OrderStatusFragment,
    val type: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> ItemAdapter(fragment.viewModel, 5)

            1 -> BottomSheetAdapter(ArrayList(), fragment.viewModel, BottomSheetMode.Collapsed)
                .apply { setHasStableIds(true) }

            2 -> {
                val viewModel = fragment.viewModel
                val dialogChannel = viewModel.dialogChannel
                (viewModel.uiStateHolder.value as OrderStatusUiState).restaurant
                    ?.restaurant?.run {
                        addressString?.let {
                            // An address is preferred and is encoded as a geo query. A coordinate
                            // URI is built only when there is no address, and with neither,
                            // nothing is sent.
                            Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=${Uri.encode(it)}"))
                        } ?: latLng?.let { latLng ->
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("geo:${latLng.latitude},${latLng.longitude}")
                            )
                        }
                    }
                    ?.let { dialogChannel.send(it) }
                Unit
            }

            else -> {
                val args = fragment.arguments?.orderStatusArgs
                // Missing arguments yield three null parameters.
                parametersOf(args?.orderId, args?.fromAction, args?.navigateToVehicleInfo)
            }
        }
    }
}
