/*
 * Feeds the menu categories screen from the menu repository's stream. attachView subscribes to
 * menuRepository.menuDataSubject, keeps the subscription in compositeDisposable, receives each
 * MenuData on the main thread and turns it into calls on the attached view. menuStatus records
 * whether a valid menu has arrived, and the fragment's status event handler reads it.
 */
package com.bellavia.ordering.ui.feature.menu

import android.util.Log

import com.bellavia.ordering.model.enums.MenuStatus
import com.bellavia.ordering.model.menu.MenuData
import com.bellavia.ordering.repository.AccountRepository
import com.bellavia.ordering.repository.MenuRepository
import com.bellavia.ordering.repository.RestaurantRepository
import com.bellavia.ordering.ui.feature.base.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class MenuCategoriesViewModel @Inject constructor(
  val accountRepository: AccountRepository,
  val restaurantRepository: RestaurantRepository,
  val menuRepository: MenuRepository) :
  BaseViewModel<MenuCategoriesView>() {

    /**
     * Starts as LOADING and is only ever set to INITIALIZED below, never reset.
     */
    var menuStatus: MenuStatus = MenuStatus.LOADING

    override fun attachView(view: MenuCategoriesView) {
        super.attachView(view)
        compositeDisposable.add(
            menuRepository.menuDataSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<MenuData>() {
                    // While isLoading is true, only the indicator is updated. For example,
                    // isLoading false with no errors and valid data marks the status INITIALIZED
                    // and shows the top-level categories. isLoading false with any error, or with
                    // invalid data, passes the errors to showErrors instead.
                    override fun onNext(menuData: MenuData) {
                        view.showLoadingIndicator(menuData.isLoading)
                        if (!menuData.isLoading) {
                            view.showSelectRestaurantPill(!restaurantRepository.hasSelectedRestaurant())
                            if (menuData.errors.isNullOrEmpty() && menuData.hasValidData()) {
                                menuStatus = MenuStatus.INITIALIZED
                                view.showCategories(menuData.lookup?.topLevelCategories?.toMutableList())
                            }
                            else {
                                view.showErrors(menuData.errors)
                            }
                        }
                    }

                    // Errors are only logged. After onError the subscription delivers no more menu
                    // data, so the view stops updating until attachView subscribes again.
                    override fun onError(e: Throwable) {
                        Log.d("CMG", "Exception thrown")
                    }

                    override fun onComplete() {

                    }
                })
        )
    }
}
