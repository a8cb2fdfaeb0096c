/*
 * Subscriptions screen that mixes view binding with Compose. Two flows from SubscriptionViewModel
 * are collected while the fragment is resumed, and their Boolean values end up in two Compose
 * state holders through onSubscriptionState. Three ComposeViews in the layout get content lambdas
 * built from the fragment. The root is unmasked for FullStory, while the email and phone text
 * views are masked. Compose content that reads showSubscribeOptIn or showOptInToggle recomposes
 * whenever they are written.
 */
package com.bellavia.ordering.ui.fragment.personal.subscriptions

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.bellavia.FragmentSubscriptionsBinding
import com.bellavia.TopInsetMarginHandler
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.PageInfo
import com.bellavia.SubscriptionCollector
import com.bellavia.SubscriptionComposeContent
import com.bellavia.SubscriptionViewModel
import com.bellavia.ViewInsetsUtils
import androidx.compose.runtime.mutableStateOf
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import kotlin.LazyThreadSafetyMode
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SubscriptionFragment : BaseViewBindingFragment<SubscriptionViewModel, FragmentSubscriptionsBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Koin delegate, resolved on the first read of the viewModel getter declared at the end of the
     * class.
     */
    private val viewModelDelegate: Lazy<Any?> = koinViewModel<SubscriptionViewModel>()

    // The opt-in state the screen collects, read by the rewards disclosure's compose content.
    val showSubscribeOptIn = mutableStateOf(false)
    /**
     * Compose snapshot state: each write through onSubscriptionState notifies any composable that
     * reads it.
     */
    val showOptInToggle = mutableStateOf(false)

    override val layoutId: Int
        get() = R.layout.fragment_subscriptions

    override val page: PageInfo
        get() = PageInfo(pageName = "subscriptions", pageType = "subscriptions")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both flows are collected while the fragment is resumed
        val state = LifecycleState.RESUMED
        // Both jobs run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed. They differ only in the flow and the last index: 0 for subscriptionsFlow, 1
        // for fallbackFlow.
        viewLifecycleOwner.lifecycleScope.launch(block = SubscriptionCollector(this, state, viewModel.subscriptionsFlow, null, this, 0))
        viewLifecycleOwner.lifecycleScope.launch(block = SubscriptionCollector(this, state, viewModel.fallbackFlow, null, this, 1))
        FS.unmask(binding!!.root)
        // These are masked after the root is unmasked, which keeps the email and phone text out of
        // FullStory recordings.
        FS.mask(binding!!.emailText)
        FS.mask(binding!!.phoneNumberText)
        // Each compose area gets its own content lambda, selected by the index passed to
        // SubscriptionComposeContent: 0 email info, 1 SMS info, 2 rewards disclosure.
        binding!!.emailInfoIcon.setContent(
            composableLambdaInstance(1132102598, true, SubscriptionComposeContent(this, 0)) as @Composable () -> Unit
        )
        binding!!.smsInfoIcon.setContent(
            composableLambdaInstance(562629167, true, SubscriptionComposeContent(this, 1)) as @Composable () -> Unit
        )
        binding!!.personalizedOffersContent.setContent(
            composableLambdaInstance(-98960306, true, SubscriptionComposeContent(this, 2)) as @Composable () -> Unit
        )
    }

    /** A value of the flow collector [variant] started: 0 the subscribe opt-in, 1 the toggle. */
    fun onSubscriptionState(variant: Int, value: Any?) {
        // Any variant other than 0 writes the toggle state. For example, (0, true) sets
        // showSubscribeOptIn, and (1, false) clears showOptInToggle. A non-Boolean value throws
        // ClassCastException.
        if (variant == 0) showSubscribeOptIn.value = value as Boolean else showOptInToggle.value = value as Boolean
    }

    override fun setupWindow() {
        super.setupWindow()
        // Runs after the base window setup, and requireView throws IllegalStateException if no
        // view exists yet.
        ViewInsetsUtils.applyInsets(requireView(), TopInsetMarginHandler(2))
    }

    /**
     * Declared last but read in onViewCreated, which works because property order does not matter
     * in Kotlin. The cast throws if the delegate yields another type.
     */
    override val viewModel: SubscriptionViewModel
        get() = viewModelDelegate.value as SubscriptionViewModel
}
