/*
 * Resolves a view model through Koin. It takes the store from the owner function and the creation
 * extras and Koin scope from the fragment. The optional parameters function is wrapped so that its
 * result is cast to a ParametersHolder.
 */
@file:OptIn(KoinInternalApi::class)

package com.bellavia

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** Resolves a Koin view model of [clazz] in the store that [owner] gives (the fragment's own or a nav graph's). */
object ViewModelResolver {
    /**
     * owner() is called on each resolve, so the store is chosen at call time; a null parameters
     * function passes no parameters.
     */
    fun <T : ViewModel> resolveViewModel(
        fragment: Fragment,
        qualifier: Qualifier?,
        state: (() -> Any)?,
        owner: () -> ViewModelStoreHolder,
        clazz: KClass<T>,
        parameters: (() -> Any)?,
    ): T = resolveViewModel(
        vmClass = clazz,
        viewModelStore = owner().viewModelStore,
        key = null,
        extras = fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters?.let { p -> { p() as ParametersHolder } },
    )
}
