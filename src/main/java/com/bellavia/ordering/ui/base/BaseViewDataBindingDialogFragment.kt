/*
 * Builds a Material alert dialog around a data-binding layout and binds the view model once the
 * dialog starts. onCreateDialog inflates and stores the binding, onCreateView hands back the same
 * root view, and onStart sets the view model variable and the lifecycle owner.
 */
package com.bellavia.ordering.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.bellavia.DialogButtonListener
import com.bellavia.BaseViewModel
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseViewDataBindingDialogFragment<VM : BaseViewModel, VB : ViewDataBinding> : BaseDialogFragment<VM>() {

    lateinit var binding: VB

    abstract val layoutId: Int

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)

        // No parent is passed because the builder's setView places the view.
        val binder = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)
        @Suppress("UNCHECKED_CAST")
        binding = binder as VB
        val view = binding.root
        val builder = MaterialAlertDialogBuilder(requireActivity()).setView(view)

        // isDismissable controls both back-press cancelling and, below, outside-touch cancelling.
        builder.setCancelable(isDismissable)

        val dialog = builder.create()

        // A null initialSize adds no button. Otherwise its label resource and listener make up the
        // one button.
        val size = initialSize
        if (size != null) {
            val (label, listener) = size
            dialog.setButton(-1, getString(label), DialogButtonListener(listener, 0))
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(isDismissable)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This relies on onCreateDialog having already assigned binding, as DialogFragment does
        // when it builds its layout inflater; otherwise the lateinit read throws.
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // 82 is the binding variable id that holds the view model
        binding.setVariable(82, getViewModel())
        // The dialog fragment itself, not a view lifecycle, owns the bound observers.
        binding.setLifecycleOwner(this)
        binding.executePendingBindings()
    }
}
