/*
 * Hosts the home pager, whose page at index 1 is treated as the main page, and bridges its view
 * model to navigation and to the activity-scoped HomeNavViewModel shared with other home
 * fragments. When the view is created, the view model's back and click events are wired to back
 * handling and parent navigation. A non-empty participant group order id in the arguments hides
 * the header and joins that group order once. Fragment results go to the nav view model first.
 * Checkout error codes then become alerts or basket clearing, and an order-history flag re-adds
 * items. Back presses return to the main page before anything else is considered.
 */
package com.bellavia.ordering.ui.fragment.homenav.horizontal

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.v_2
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import checkout.CheckoutError
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import common.ModalState
import databinding.HorizontalPagerBinding
import com.bellavia.ordering.ui.fragment.homenav.HomeNavViewModel
import horizontalpager.HomeNavArgs
import horizontalpager.HorizontalPagerViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewutils.ViewUtils

class HorizontalPagerFragment : BaseViewBindingFragment<HorizontalPagerViewModel, HorizontalPagerBinding>() {
    companion object {
        /**
         * Pager index of the main page; onBackPressed jumps here before it handles anything else.
         */
        private const val INITIAL_VALUE = 1
    }

    /**
     * The navigation arguments are passed to Koin as a construction parameter, so navArgs must be
     * readable when the view model is first accessed.
     */
    override val viewModel: HorizontalPagerViewModel by viewModel { parametersOf(navArgs) }
    /**
     * Activity-scoped, so the same instance and its navState are seen by the other home fragments.
     */
    private val navViewModel: HomeNavViewModel by activityViewModel()

    private val navArgs: HomeNavArgs by navArgs()

    override val layoutId: Int = R.layout.fragment_horizontal_pager
    override val requestKey: String
        get() = "request_key_top_level_home"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers the shared nav view model as an observer of this fragment's lifecycle.
        lifecycle.addObserver(navViewModel)

        viewModel.backEvent.observe(viewLifecycleOwner) {
            onBackPressed(true)
        }
        viewModel.btnFeedbackClick.observe(viewLifecycleOwner) {
            navigateFromParent(it)
        }
        viewModel.btnRestaurantClick.observe(viewLifecycleOwner) {
            navigateFromParent(it)
        }

        val headerDisplayArgs = v_2.H(requireArguments())
        val participantGroupOrderId = headerDisplayArgs.participantGroupOrderId

        // Both null and an empty string skip the branch.
        if (participantGroupOrderId != null && participantGroupOrderId.length != 0) {

            // Copies the current nav state so that only noHeader changes and all other fields are
            // kept.
            navViewModel.navState.value = navViewModel.navState.value.copy(noHeader = true)

            // Replacing the arguments with the id removed keeps a later view recreation from
            // reading the id again and re-adding the participant.
            arguments = headerDisplayArgs.copy(participantGroupOrderId = null).toBundle()

            // Launched in viewModelScope, so the call is tied to the view model rather than to the
            // view.
            viewModel.viewModelScope.launch {
                viewModel.addGroupOrderParticipant(participantGroupOrderId)
            }
        }

        initToolbar()

        // Insets are applied only after the container has been laid out.
        ViewUtils.doOnLayout(binding!!.clHorizontalContainer) {
            applyInsets()
        }

        binding!!.viewRewardsCelebrationModal.apply {
            setListener(viewModel)
        }
    }

    override fun restoreState(savedInstanceState: Bundle) {
        navViewModel.restoreState(savedInstanceState)
    }

    /**
     * Writes the nav state under the nav view model's stateKey; restoreState passes the bundle
     * back to the nav view model to read it.
     */
    override fun saveState(outState: Bundle) {
        val navState = navViewModel.navState.value
        outState.putParcelable(
            navViewModel.stateKey,
            navState
        )
    }

    override fun onFragmentResult(result: Bundle) {
        navViewModel.onFragmentResult(result)

        if (result.containsKey("result_checkout_error")) {
            val errorCode = result.getString("result_checkout_error")
            // A null or unrecognised code falls back to GENERIC_ERROR. For example, the code "X"
            // matches no entry, becomes GENERIC_ERROR, and reaches the else branch, which calls
            // clearBasket(false).
            val checkoutError = CheckoutError.entries.firstOrNull { it.code == errorCode }
                ?: CheckoutError.GENERIC_ERROR

            when(checkoutError) {
                // Only confirming this alert calls clearBasket(true); declining leaves the basket
                // untouched.
                CheckoutError.CHECKOUT_ERROR_001_04 -> ModalState(
                    title = StringResourceHolder(2132017407),
                    body = StringResourceHolder(2132017405),
                    positiveText = StringResourceHolder(2132017406),
                    negativeText = StringResourceHolder(2132017439),
                    positiveClick = { viewModel.clearBasket(true) }
                ).let(viewModel.alert::j)
                // This alert has no positive action, so the basket is not cleared in this case.
                CheckoutError.PLACE_ORDER_PRODUCT_NOT_FOUND -> ModalState(
                    title = StringResourceHolder(2132017403),
                    body = StringResourceHolder(2132017402),
                    positiveText = StringResourceHolder(2132018783)
                ).let(viewModel.alert::j)
                else -> viewModel.clearBasket(false)
            }
        }

        // The key's presence alone triggers the re-add and its value is not read; this check is
        // independent of the checkout error check above.
        if (result.containsKey("arg_from_add_order_history")) {
            viewModel.viewModelScope.launch {
                viewModel.addFromOrderHistory()
            }
        }
    }

    override fun onBackPressed(force: Boolean): Boolean {
        // Goes back to the main page first, then handles the rewards prompt and the celebration modal
        return if(binding!!.pager.currentItem != INITIAL_VALUE) {
            binding!!.pager.currentItem = INITIAL_VALUE
            true
        } else {
            val isRewards = viewModel.pagerState.value.rewardsVisible
            if(isRewards) {
                // Confirming the prompt calls navigateToHome; cancelling keeps the user on the
                // page, and the press counts as handled either way.
                ModalState(
                    title = StringResourceHolder(R.string.rewards_ineligible_back_interruption_title),
                    body = StringResourceHolder(R.string.rewards_ineligible_back_interruption_body),
                    positiveText = StringResourceHolder(R.string.button_yes),
                    negativeText = StringResourceHolder(R.string.alert_button_cancel),
                    positiveClick = { viewModel.navigateToHome() }
                ).let(viewModel.alert::j)
                true
            } else if (binding!!.viewRewardsCelebrationModal.isShown) {
                // Hides the modal in place of leaving the screen.
                ViewUtils.hide(binding!!.viewRewardsCelebrationModal, false, null)
                true
            } else {
                // Returning false means nothing consumed the press, so the caller's default back
                // behaviour applies.
                false
            }
        }
    }

}
