/*
 * Connects the meal builder screen to the menu repository by caching the latest menu emission and
 * resolving category ids against it for the view. attachView subscribes on an IO thread and
 * delivers on the main thread. Each emission drives the loading indicator, and the first valid
 * emission that is not loading triggers menuDataLoaded. The category lookups read that cache, so
 * they are meant to be called only after menuDataLoaded.
 */
package com.bellavia.ordering.ui.feature.menu.mealbuilder

import com.bellavia.ordering.model.menu.MenuData
import com.bellavia.ordering.model.menu.metadata.MetaDataGroup
import com.bellavia.ordering.repository.AccountRepository
import com.bellavia.ordering.repository.MenuRepository
import com.bellavia.ordering.repository.OrderRepository
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.util.MenuUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class MealBuilderViewModel @Inject constructor(
    val accountRepository: AccountRepository,
    val menuRepository: MenuRepository,
    val orderRepository: OrderRepository
) : BaseViewModel<MealBuilderView>() {

    private var menuData: MenuData? = null

    /**
     * Kept in the view model, which survives configuration changes, so a recreated activity is not
     * sent menuDataLoaded a second time.
     */
    private var isMenuInitialized = false

    override fun attachView(view: MealBuilderView) {
        super.attachView(view)
        compositeDisposable.add(
            menuRepository.menuDataSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object: DisposableObserver<MenuData>() {
                    override fun onNext(menuDataResult: MenuData) {
                        view.showLoadingIndicator(menuDataResult.isLoading)
                        this@MealBuilderViewModel.menuData = menuDataResult

                        if (!menuDataResult.isLoading && menuDataResult.hasValidData() && !isMenuInitialized) {
                            isMenuInitialized = true
                            view.menuDataLoaded()
                        }
                    }

                    override fun onComplete() { }

                    override fun onError(e: Throwable) { }
                }
            )
        )
    }

    fun refreshMenu() = menuRepository.refreshMenu()

    /**
     * Throws if called before a menu with metadata has been cached. An id that MenuUtils cannot
     * resolve produces no title and no fragment.
     */
    fun getMenuCategory(categoryId: String) {
        val menu = this.menuData!!.menu!!
        val metaData = this.menuData!!.metaData!!
        val selectedMenuCategory = MenuUtils.getCategoryForId(categoryId, menu, metaData)
        selectedMenuCategory?.let {
            showTitle(selectedMenuCategory)
            view?.showCategory(selectedMenuCategory.id!!, selectedMenuCategory)
        }
    }

    /**
     * Updates only the title and adds no fragment, so it is used after back stack changes and
     * title events. It has the same cache precondition as getMenuCategory.
     */
    fun getCategoryTitle(categoryId: String, isSidesAndDrinks: Boolean = false) {
        val menu = this.menuData!!.menu!!
        val metaData = this.menuData!!.metaData!!
        val selectedMenuCategory = MenuUtils.getCategoryForId(categoryId, menu, metaData)
        selectedMenuCategory?.let {
            showTitle(selectedMenuCategory, isSidesAndDrinks)
        }
    }

    /**
     * The sides-and-drinks heading applies only to categories without additional item sections.
     * Example: includeAdditionalItemSections true with isSidesAndDrinks true gives false, so the
     * build-your heading is shown. Preconfigured categories count as nested, so they get the
     * pick-your heading.
     */
    private fun showTitle(category: MetaDataGroup, isSidesAndDrinks: Boolean = false) {
        view?.showTitle(
            category.displayName!!,
            (!category.includeAdditionalItemSections && isSidesAndDrinks),
            (MenuUtils.isNested(category) || MenuUtils.isPreconfigured(category)))
    }
}
