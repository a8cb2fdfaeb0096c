package com.bellavia.ordering.ui.fragment.personal.subscriptions

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.bellavia.FragmentSubscriptionsBinding
import com.bellavia.InsetConfigLambda
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.PageInfo
import com.bellavia.SubscriptionCollector
import com.bellavia.SubscriptionComposeContent
import com.bellavia.SubscriptionOwnerFactory
import com.bellavia.SubscriptionViewModel
import com.bellavia.ViewInsetsUtils
import com.bellavia.ViewModelInitializer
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

    private val viewModelDelegate: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(0, this, SubscriptionOwnerFactory(this, 1)))

    override val layoutId: Int
        get() = R.layout.fragment_subscriptions

    override val page: PageInfo
        get() = PageInfo(pageName = "subscriptions", pageType = "subscriptions")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both flows are collected while the fragment is resumed
        val state = LifecycleState.RESUMED
        this.lifecycleScope.launch(block = SubscriptionCollector(this, state, viewModel.subscriptionsFlow, null, this, 0))
        // The fallback flow gets its own coroutine so a long-running subscriptions collection does
        // not block it.
        this.lifecycleScope.launch(block = SubscriptionCollector(this, state, viewModel.fallbackFlow, null, this, 1))
        // The root is unmasked first and the email and SMS views masked afterward, so those two
        // stay hidden despite the parent being unmasked.
        FS.unmask(binding!!.root)
        FS.mask(binding!!.tvEmail)
        FS.mask(binding!!.tvSms)
        // Each compose area gets its own content lambda, selected by the index passed to
        // SubscriptionComposeContent: 0 header, 1 body, 2 footer.
        binding!!.composeHeader.setContent(
            composableLambdaInstance(1132102598, true, SubscriptionComposeContent(this, 0)) as @Composable () -> Unit
        )
        binding!!.composeBody.setContent(
            composableLambdaInstance(562629167, true, SubscriptionComposeContent(this, 1)) as @Composable () -> Unit
        )
        binding!!.composeFooter.setContent(
            composableLambdaInstance(-98960306, true, SubscriptionComposeContent(this, 2)) as @Composable () -> Unit
        )
    }

    override fun setupWindow() {
        super.setupWindow()
        ViewInsetsUtils.applyInsets(requireView(), InsetConfigLambda(2))
    }

    override val viewModel: SubscriptionViewModel
        get() = viewModelDelegate.value as SubscriptionViewModel
}
