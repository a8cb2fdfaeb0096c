/*
 * Collects the payment cards flow each time the fragment's view lifecycle reaches minState, and
 * cancels the collection when the lifecycle drops below that state.
 */
package com.bellavia

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.ordering.ui.fragment.wallet.paymentcards.PaymentCardsFragment
import kotlinx.coroutines.flow.Flow as DataFlow

// Collects payment cards flow within viewLifecycleOwner
class PaymentCardsCollector(
    val fragment: PaymentCardsFragment,
    val minState: LifecycleState,
    val viewModel: DataFlow<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    val cardsFragment: PaymentCardsFragment,
    val flowIndex: Int
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        // Using the view owner stops collection when the view is destroyed; this must run while
        // the fragment has a view.
        val owner = fragment.viewLifecycleOwner
        owner.repeatOnLifecycle(minState) { PaymentCardsCollectLambda(viewModel, cardsFragment, flowIndex).invokeSuspend() }
    }
}
