/*
 * Resolves the participant welcome fragment's two view models through Koin. Case 24 looks up
 * HomeNavViewModel in the activity's view model store, so one instance is shared across that
 * activity. Any other case looks up MenuFilterViewModel in the fragment's own store. Both cases
 * take the Koin scope from the receiving fragment.
 */
@file:OptIn(KoinInternalApi::class)

package com.bellavia

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bellavia.MenuFilterViewModel
import com.bellavia.WelcomeLambda
import com.bellavia.ordering.ui.fragment.homenav.HomeNavViewModel
import com.bellavia.ordering.ui.fragment.participant.welcome.ParticipantWelcomeFragment
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

/**
 * [LazyViewModelInit]'s cases 24 and 25, ParticipantWelcomeFragment's two view models;
 * LazyViewModelInit's cases call this.
 */
class WelcomeViewModelLazy(
    val caseId: Int,
    val receiver: Any?,
    val extra: Any?,
) : Function0<Any?> {
    /**
     * Any case id other than 24 falls to the else branch and yields the menu filter view model.
     */
    override fun invoke(): Any? = when (caseId) {
        24 -> {
            // These bare casts throw ClassCastException on the wrong types, and they smart-cast
            // receiver and extra for the lines that follow.
            receiver as ParticipantWelcomeFragment
            extra as WelcomeLambda
            val viewModelStoreOwner = extra.fragment
            // requireActivity throws if the fragment has no activity, so this case works only
            // while the fragment is attached.
            val viewModelStoreOwnerFragmentActivity: FragmentActivity = viewModelStoreOwner.requireActivity()
            val viewModelStore = viewModelStoreOwnerFragmentActivity.viewModelStore
            val defaultArguments = viewModelStoreOwnerFragmentActivity.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(HomeNavViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        else -> { // case 25
            receiver as ParticipantWelcomeFragment
            val welcomeFragmentHolder = extra as WelcomeLambda
            val viewModelStore = welcomeFragmentHolder.fragment.viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(MenuFilterViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }
    }
}
