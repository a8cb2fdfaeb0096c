/*
 * Listens to the repository's menu data subject and turns each loaded, valid update into the sub
 * categories of one category. Work is subscribed on the io scheduler, and results reach the view
 * on the main thread. init records the id, disposes any earlier subscription and keeps the new one
 * in both menuDisposable and compositeDisposable.
 */
package com.bellavia.ordering.ui.feature.menu

import android.util.Log

import com.bellavia.ordering.model.menu.MenuData
import com.bellavia.ordering.repository.MenuRepository
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.util.MenuUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class MenuSubCategoriesViewModel @Inject constructor(
    val menuRepository: MenuRepository
) : BaseViewModel<MenuSubCategoriesView>() {

    // Current parent item
    var categoryId: String? = null

    private var menuDisposable: Disposable? = null

    fun init(categoryId: String) {

        this.categoryId = categoryId
        // Calling init again disposes the previous observer, so two subscriptions never push lists
        // to the view at the same time.
        menuDisposable?.dispose()
        compositeDisposable.add(menuRepository.menuDataSubject.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<MenuData>() {

                override fun onNext(menuData: MenuData) {

                    // Updates that are still loading or lack valid data are skipped, and the view
                    // receives nothing for them.
                    if (!menuData.isLoading && menuData.hasValidData()) {

                        val menu = menuData.menu
                        val metaData = menuData.metaData!!

                        // The id passed to this init call is used for every later update.
                        val menuMetaDataWrappers = MenuUtils.getSubCategoriesForId(categoryId, menu!!, metaData)

                        // Because validity was already checked above, the else branch is reached
                        // only when errors is not empty.
                        if (menuData.errors.isNullOrEmpty() && menuData.hasValidData()) {
                            // No errors
                           view?.showCategories(menuMetaDataWrappers)
                        } else {
                            view?.showErrors(menuData.errors)
                        }
                    }
                }

                // A stream error ends this subscription after only a log line, so the view gets no
                // further lists or errors.
                override fun onError(e: Throwable) {
                    Log.d("CMG", "Exception thrown")
                }

                override fun onComplete() {}
            }).also { menuDisposable = it }
        )
    }
}
