package com.bellavia.ordering.ui.fragment.wallet.paymentcards

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.BaseViewModel
import com.bellavia.PaymentCardsViewModel
import com.bellavia.FragmentPaymentCardsBinding
import com.bellavia.ItemAdapter
import com.bellavia.SavedPaymentFilter
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.PaymentCardsCoroutine
import com.bellavia.PaymentCardsCollector
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import org.koin.core.parameter.parametersOf
import com.bellavia.RecyclerViewUtils
import com.bellavia.ViewModelHolder
import com.bellavia.ViewUtils2
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PaymentCardsFragment : BaseViewBindingFragment<PaymentCardsViewModel, FragmentPaymentCardsBinding>() {

    override val layoutId: Int get() = R.layout.fragment_payment_cards
    override val viewModel: PaymentCardsViewModel get() = viewModelLazy.value

    /**
     * Built lazily without locking, so it must be first read on the main thread.
     */
    private val viewModelLazy = koinViewModel<PaymentCardsViewModel> {
        // The page's filter (credit cards or gift cards), which the pager puts in the arguments.
        parametersOf(requireArguments().getSerializable("payment_card_filter") as SavedPaymentFilter)
    }

    /**
     * This holder supplies the cards, loading, error and dialog states that the collectors below
     * observe.
     */
    // The wallet's view model, shared through the activity (LazyViewModelInit case 26).
    private val sharedViewModel: ViewModelHolder by activityViewModel<ViewModelHolder>()

    /**
     * The adapter is created on first use, so it outlives any single view created by this
     * fragment.
     */
    val cardsAdapter: Lazy<ItemAdapter> = lazy {
        // The rows' clicks go to the wallet's click listener.
        ItemAdapter(sharedViewModel.actions)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Configure RecyclerView
        binding!!.rvPaymentCards.let { recycler ->
            ViewUtils2.configureRecyclerView(
                recycler,
                LinearLayoutManager(recycler.context, 1, false),
                2,
                false,
                false
            )
            RecyclerViewUtils.applyDefaultStyle(recycler)
            // Item animations are turned off, so list updates appear without change animations.
            recycler.setItemAnimator(null)
            recycler.setAdapter(cardsAdapter.value)
        }

        // Lifecycle flow collectors
        viewLifecycleOwner.lifecycleScope.launch(block = PaymentCardsCoroutine(1, this))

        // These four collectors, like the one above, use the view's lifecycle scope; each runs
        // only while the fragment is at least RESUMED.
        // Index n is handled by PaymentCardsSuspendLambda variant n + 1: the wallet's progress, its
        // cards, their load status and Google Pay readiness, fed into this page's state.
        viewLifecycleOwner.lifecycleScope.launch(block = PaymentCardsCollector(this, LifecycleState.RESUMED, sharedViewModel.loadingState, null, this, 0))

        viewLifecycleOwner.lifecycleScope.launch(block = PaymentCardsCollector(this, LifecycleState.RESUMED, sharedViewModel.cardsState, null, this, 1))

        viewLifecycleOwner.lifecycleScope.launch(block = PaymentCardsCollector(this, LifecycleState.RESUMED, sharedViewModel.loadStatus.asFlow(), null, this, 2))

        viewLifecycleOwner.lifecycleScope.launch(block = PaymentCardsCollector(this, LifecycleState.RESUMED, sharedViewModel.googlePayReady, null, this, 3))
    }
}
