package com.bellavia.ordering.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bellavia.BaseViewModel
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseViewBindingFragment<VM : BaseViewModel, VB : ViewDataBinding> : BaseFragment<VM>() {
    var binding: VB? = null

    /**
     * Drops the binding once the view is destroyed so it does not hold the old view tree while the
     * fragment stays on the back stack; binding is null before onCreateView and after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 82 is the binding variable id that holds the view model
        binding?.setVariable(82, this.viewModel)
        // Passes viewLifecycleOwner rather than the fragment, so bound observers follow the
        // view's lifecycle, not the fragment's.
        binding?.setLifecycleOwner(viewLifecycleOwner)
        binding?.executePendingBindings()
    }

    /**
     * Final so every subclass inflates through the binding factory; the returned root becomes the
     * fragment's view.
     */
    final override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val createdBinding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            layoutId,
            container,
            false
        )
        @Suppress("UNCHECKED_CAST")
        binding = createdBinding as VB?
        return binding?.root
    }
}
