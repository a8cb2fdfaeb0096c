package com.bellavia.ordering.ui.base

import com.bellavia.BaseViewModel as DialogViewModel
import androidx.databinding.ViewDataBinding as BindingHolder

/**
 * Declares the binding and view model types for an activity; it holds the binding but does not
 * inflate or clear it.
 */
abstract class BaseViewBindingActivity<
        VM : DialogViewModel,
        VB : BindingHolder
        > : BaseActivity() {

    var binding: VB? = null

    abstract val viewModel: VM
}
