/*
 * Base activity pairing a view model with a nullable data binding that subclasses assign
 * themselves.
 */
package com.bellavia.ordering.ui.base

import com.bellavia.BaseViewModel
import androidx.databinding.ViewDataBinding

abstract class BaseViewBindingActivity<
        VM : BaseViewModel,
        VB : ViewDataBinding
        > : BaseActivity() {

    var binding: VB? = null

    abstract val viewModel: VM
}
