package com.bellavia.ordering.ui.fragment.addgiftcard

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.asFlow
import androidx.lifecycle.repeatOnLifecycle
import com.bellavia.AddGiftCardBinding
import com.bellavia.AddGiftCardFragmentHandler
import com.bellavia.ordering.ui.fragment.addgiftcard.AddGiftCardViewModel
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.PageInfo
import com.bellavia.ValidationStatus2
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Screen for entering a gift card number, backed by a AddGiftCardViewModel and its view binding.
 */
class AddGiftCardFragment : BaseViewBindingFragment<AddGiftCardViewModel, AddGiftCardBinding>() {

    override val layoutId: Int
        get() = R.layout.fragment_add_gift_card

    /**
     * Resolved through Koin in this fragment's store, as LazyViewModelSupplier case 4 did.
     */
    override val viewModel: AddGiftCardViewModel by viewModel()

    override val page: PageInfo?
        get() = PageInfo(
            pageName = "add-gift-card",
            pageType = "payment",
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view lifecycle owner, so updates stop when the view is destroyed and
        // do not pile up across view recreation.
        // ObserverCallback case 0 (its body stands nowhere): the number's error shows on its field.
        viewModel.cardNumberError.observe(viewLifecycleOwner) { error ->
            binding!!.addGiftCardTitle.setErrorText(error?.let { StringResourceHolder(it.message) })
            binding!!.addGiftCardTitle.setValidationStatus(if (error != null) ValidationStatus2.ERROR else ValidationStatus2.INITIAL)
        }

        // Collect the loading flag in the view lifecycle owner's scope while RESUMED
        // SuspendCaseLambda2 case 2 -> SuspendCaseLambda case 5's body (setLoading).
        val loading = viewModel.isLoading.asFlow()
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(LifecycleState.RESUMED) { loading.collect { setProgressVisible(it) } } }

        // ObserverCallback case 1: a number that passed its check starts the reCAPTCHA check, whose
        // token adds the card (AddGiftCardFragmentHandler action 1).
        viewModel.successEvents.observe(viewLifecycleOwner) { AddGiftCardFragmentHandler(this, 1).invoke(it) }

        // The suffix text view is unmasked for FullStory session recording, so its text shows in
        // recordings.
        FS.unmask(binding!!.addGiftCardTitle.suffixTextView)

        // ChangeListener(0): the typed number goes into the form the view model checks.
        binding!!.editGiftCard.doAfterTextChanged { text -> viewModel.formState.update { it.copy(cardNumber = text.toString()) } }
        // The layout binds no variable, so the keyboard's action submits the number: the field loses
        // its focus (AddGiftCardFragmentHandler action 0) and the view model checks it.
        binding!!.editGiftCard.setOnEditorActionListener { _, _, _ ->
            AddGiftCardFragmentHandler(this, 0).invoke(null)
            viewModel.validateCardNumber()
            true
        }
        // Posted so the end icon task runs after the field has been laid out, not during
        // onViewCreated.
        // DeferredEndIconTask case 1: the cursor stays at the end of the number.
        binding!!.editGiftCard.post { binding?.editGiftCard?.lockCursorToEnd = true }
    }
}
