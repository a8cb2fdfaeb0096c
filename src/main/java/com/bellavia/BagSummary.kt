package com.bellavia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.bag.BagFragment

/**
 * The bag's price summary (BagFragmentCallback case 9): the order's subtotal, discount, tax and
 * fees, and total, as the order the server priced holds them.
 */
data class SummaryState(
    val subtotal: Double,
    val discount: Double,
    val taxAndFees: Double,
    val total: Double,
) {
    companion object {
        /** The summary of a priced order; an order with no prices yet shows zeros. */
        fun from(order: Order): SummaryState = SummaryState(
            subtotal = order.orderSubTotalAmount ?: 0.0,
            discount = order.orderDiscountAmount ?: 0.0,
            taxAndFees = (order.orderTaxAmount ?: 0.0) + (order.orderFeeAmount ?: 0.0),
            total = order.orderTotalAmount ?: 0.0,
        )
    }
}

/** Case 9's composable content: the summary's lines, one text each. */
class BagSummaryContent(val fragment: BagFragment, val summaryState: SummaryState) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(stringResource(R.string.your_subtotal_is, "$" + NumberFormatUtils.formatTwoDecimals(summaryState.subtotal)))
                // A discount line shows only when the order has one.
                if (summaryState.discount > 0.0) {
                    Text(stringResource(R.string.discount, NumberFormatUtils.formatTwoDecimals(summaryState.discount)))
                }
                Text(stringResource(R.string.tax_and_fees) + " " +
                    stringResource(R.string.total_value, "$" + NumberFormatUtils.formatTwoDecimals(summaryState.taxAndFees)))
                Text(stringResource(R.string.total_title, NumberFormatUtils.formatTwoDecimals(summaryState.total)))
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

/** The bag's rewards dialog (BagFragmentCallback case 8): how many rewards are ready to use and whether one can be applied. */
data class BagDialogState(val enabled: Boolean, val count: Int)

/** Case 8's dialog content: the ready-to-use count and the button that opens the rewards. */
class BagDialogContent(val enabled: Boolean, val fragment: BagFragment, val count: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Column(modifier = Modifier.padding(24.dp)) {
                Text(stringResource(R.string.ready_to_use_with_count, count))
                Button(onClick = { fragment.viewModel.onRewardTapped() }, enabled = enabled) {
                    Text(stringResource(R.string.view_rewards))
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
