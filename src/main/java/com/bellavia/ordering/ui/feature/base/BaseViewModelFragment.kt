/*
 * Fragment counterpart of the activity base: onCreate builds the view model from the host's
 * application component and attaches the fragment as its view, and onViewCreated then calls
 * setOnClickListeners once the view exists.
 */
package com.bellavia.ordering.ui.feature.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bellavia.ordering.BaseApplication
import com.bellavia.ordering.di.ManagerComponent

abstract class BaseViewModelFragment<V : Contract.View> : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the fragment attached to an activity whose application is a BaseApplication; a
        // null activity makes the cast throw.
        val managerComponent = (activity?.applicationContext as BaseApplication).managerComponent
        val viewModel = initializeViewModel(managerComponent)
        try {
            viewModel.attachView(this as V)
        } catch (ex: Exception) {
            throw IllegalStateException("${javaClass.simpleName} must implement View subclass as declared in ${viewModel.javaClass.simpleName}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListeners()
    }

    abstract fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<V>

    abstract fun setOnClickListeners()

    companion object {
        // Creates a fresh Bundle, fills it with argsBuilder, sets it as arguments and returns the
        // same fragment, as in newInstance().withArgs { putInt("k", 1) }.
        fun <T : Fragment> T.withArgs(argsBuilder: Bundle.() -> Unit): T =
            this.apply { arguments = Bundle().apply(argsBuilder) }
    }

}
