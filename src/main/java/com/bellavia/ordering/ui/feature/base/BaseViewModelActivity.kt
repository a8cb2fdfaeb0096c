/*
 * In onCreate, builds the subclass's view model from the application's managerComponent and
 * attaches the activity itself as that model's view, so the subclass must implement V.
 */
package com.bellavia.ordering.ui.feature.base

import android.os.Bundle
import com.bellavia.ordering.BaseApplication
import com.bellavia.ordering.di.ManagerComponent

abstract class BaseViewModelActivity<V : Contract.View>: ParentBaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assumes the application object is a BaseApplication; any other application class makes
        // this cast throw.
        val managerComponent = (applicationContext as BaseApplication).managerComponent
        val viewModel = initializeViewModel(managerComponent)
        try {
            viewModel.attachView(this as V)
        } catch (ex: Exception) {
            throw IllegalStateException("${javaClass.simpleName} must implement View subclass as declared in ${viewModel.javaClass.simpleName}")
        }
    }

    abstract fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<V>
}
