/*
 * Resolves RetroCreditViewModel through ViewModelResolver and, as a Function0, can be passed
 * straight to lazy.
 */
package com.bellavia.ordering.ui.fragment.retrocredit

import androidx.fragment.app.Fragment
import com.bellavia.ViewModelResolver
import org.koin.core.qualifier.Qualifier
import com.bellavia.ViewModelStoreHolder

class RetroCreditViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier? = null,
    private val state: (() -> Any)? = null,
    private val owner: () -> ViewModelStoreHolder,
    private val parameters: (() -> Any)? = null,
) : Function0<RetroCreditViewModel> {

    /**
     * All constructor arguments are forwarded unchanged, with the view model class added.
     */
    override fun invoke(): RetroCreditViewModel =
        ViewModelResolver.resolveViewModel(fragment, qualifier, state, owner, RetroCreditViewModel::class, parameters)
}
