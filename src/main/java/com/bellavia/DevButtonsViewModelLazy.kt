@file:OptIn(KoinInternalApi::class)

package com.bellavia

import androidx.fragment.app.Fragment
import com.bellavia.ordering.ui.fragment.developer.components.buttons.ButtonsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

/**
 * The developer buttons screens' view models (LazyViewModelSupplier kinds 10 and 11): kind 10
 * ButtonsFragment's, kind 11 ButtonsV2Fragment's, each resolved in the fragment's own store.
 */
class DevButtonsViewModelLazy<T>(private val fragment: Fragment, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val vmClass = if (kind == 10) ButtonsViewModel::class else TargetViewController::class
        return resolveViewModel(
            vmClass, fragment.viewModelStore, null, fragment.defaultViewModelCreationExtras, null,
            fragment.getKoinScope(), null
        ) as T
    }
}
