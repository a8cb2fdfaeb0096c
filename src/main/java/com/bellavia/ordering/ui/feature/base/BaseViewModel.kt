/*
 * Holds the attached view and a CompositeDisposable, both set in attachView; onCleared clears the
 * lateinit disposable, so attachView must run first.
 */
package com.bellavia.ordering.ui.feature.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel<V : Contract.View> : ViewModel() {
    lateinit var compositeDisposable: CompositeDisposable

    var view: V? = null

    open fun attachView(view: V) {
        this.view = view
        compositeDisposable = CompositeDisposable()
    }

    override fun onCleared() {
        compositeDisposable.clear()
        this.view = null
        super.onCleared()
    }
}
