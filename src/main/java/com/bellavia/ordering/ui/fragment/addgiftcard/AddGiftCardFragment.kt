package com.bellavia.ordering.ui.fragment.addgiftcard

import android.os.Bundle
import android.view.View
import com.bellavia.AddGiftCardBinding
import com.bellavia.ChangeListener
import com.bellavia.DeferredEndIconTask
import com.bellavia.GiftCardViewModel
import com.bellavia.LazyViewModelSupplier
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.ObserverAdapter
import com.bellavia.ObserverCallback
import com.bellavia.PageInfo
import com.bellavia.SuspendCaseLambda2
import com.bellavia.CommitmentViewModelProducer as ViewModelOwnerProducer
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import kotlin.LazyThreadSafetyMode
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Screen for entering a gift card number, backed by a GiftCardViewModel and its view binding.
 */
class AddGiftCardFragment : BaseViewBindingFragment<GiftCardViewModel, AddGiftCardBinding>() {

    override val layoutId: Int
        get() = R.layout.fragment_add_gift_card

    /**
     * NONE mode skips locking, so the first read of viewModel must stay on the main thread.
     */
    override val viewModel: GiftCardViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        LazyViewModelSupplier(4, this, ViewModelOwnerProducer(this, 6))
    )

    override val page: PageInfo?
        get() = PageInfo(
            pageName = "add-gift-card",
            pageType = "payment",
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view lifecycle owner, so updates stop when the view is destroyed and
        // do not pile up across view recreation.
        viewModel.cardNumberState
            .observe(viewLifecycleOwner, ObserverAdapter(ObserverCallback(this, 0), 1))

        // Collect the card number flow in the fragment's scope while RESUMED
        this.lifecycleScope.launch(block = SuspendCaseLambda2(this, LifecycleState.RESUMED, viewModel.cardNumberFlow, null, this, 2))

        viewModel.successEvent.observe(viewLifecycleOwner, ObserverAdapter(ObserverCallback(this, 1), 1))

        // The suffix text view is unmasked for FullStory session recording, so its text shows in
        // recordings.
        FS.unmask(binding.addGiftCardTitle.suffixTextView)

        binding.editGiftCard.addTextChangedListener(ChangeListener(0))
        // Posted so the end icon task runs after the field has been laid out, not during
        // onViewCreated.
        binding.editGiftCard.post(DeferredEndIconTask(this, 1))
    }
}
