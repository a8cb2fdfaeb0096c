package com.bellavia.ordering.ui.fragment.wallet.paymentcards

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.BaseViewModel
import com.bellavia.CheckoutViewModel2
import com.bellavia.FragmentPaymentCardsBinding
import com.bellavia.ItemAdapter
import com.bellavia.LazyViewModelInit
import com.bellavia.LazyViewModelProvider
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.PaymentCardsCoroutine
import com.bellavia.PaymentCardsCollector
import com.bellavia.PaymentCardsFactory
import com.bellavia.PaymentCardsProducer
import com.bellavia.RecyclerViewUtils
import com.bellavia.ViewModelHolder
import com.bellavia.configureRecyclerView
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PaymentCardsFragment : BaseViewBindingFragment<CheckoutViewModel2, FragmentPaymentCardsBinding>() {

    override val layoutId: Int get() = R.layout.fragment_payment_cards
    override val viewModel: BaseViewModel get() = viewModel

    /**
     * Built lazily without locking, so it must be first read on the main thread.
     */
    private val viewModel: CheckoutViewModel2 by lazy(
        LazyThreadSafetyMode.NONE,
        LazyViewModelProvider(
            this,
            PaymentCardsProducer(this, 1),
            PaymentCardsFactory(this, 0),
            3
        )
    )

    /**
     * This holder supplies the cards, loading, error and dialog states that the collectors below
     * observe.
     */
    private val sharedViewModel: ViewModelHolder by lazy(
        LazyThreadSafetyMode.NONE,
        LazyViewModelInit(
            26,
            this,
            PaymentCardsProducer(this, 0)
        )
    )

    /**
     * The adapter is created on first use, so it outlives any single view created by this
     * fragment.
     */
    private val cardsAdapter: ItemAdapter by lazy(
        PaymentCardsFactory(this, 1)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Configure RecyclerView
        binding.rvPaymentCards.let { recycler ->
            recycler.configureRecyclerView(
                LinearLayoutManager(recycler.context, 1, false),
                2,
                false,
                false
            )
            RecyclerViewUtils.applyDefaultStyle(recycler)
            // Item animations are turned off, so list updates appear without change animations.
            recycler.setItemAnimator(null)
            recycler.setAdapter(cardsAdapter)
        }

        // Lifecycle flow collectors
        viewLifecycleOwner.lifecycleScope.launch(block = PaymentCardsCoroutine(1, this, null))

        // These four collectors use the fragment's lifecycle scope, but the one above uses the
        // view's lifecycle scope; each runs only while the fragment is at least RESUMED.
        this.lifecycleScope.launch(block = PaymentCardsCollector(this, LifecycleState.RESUMED, sharedViewModel.cardsState, null, this, 0))

        this.lifecycleScope.launch(block = PaymentCardsCollector(this, LifecycleState.RESUMED, sharedViewModel.loadingState, null, this, 1))

        this.lifecycleScope.launch(block = PaymentCardsCollector(this, LifecycleState.RESUMED, sharedViewModel.errorState, null, this, 2))

        this.lifecycleScope.launch(block = PaymentCardsCollector(this, LifecycleState.RESUMED, sharedViewModel.dialogState, null, this, 3))
    }
}
