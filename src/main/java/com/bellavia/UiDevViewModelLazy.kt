@file:OptIn(KoinInternalApi::class)

package com.bellavia

import com.bellavia.ordering.ui.fragment.developer.ui.UiDevFragment
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

/**
 * UiDevFragment's view model (ViewModelInitializer kind 12), resolved in the fragment's own store
 * so it lives and dies with the fragment.
 */
class UiDevViewModelLazy(private val fragment: UiDevFragment) : () -> ScreenViewModelHolder {
    override fun invoke(): ScreenViewModelHolder =
        resolveViewModel(
            ScreenViewModelHolder::class, fragment.viewModelStore, null,
            fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), null
        )
}
