/*
 * Exposes the menu refresh to the screen and watches the menu stream so it can close the screen by
 * itself. Attaching a view subscribes, through menuObserver, to the repository's menu subject. The
 * subscription is added to the base class's composite disposable.
 */
package com.bellavia.ordering.ui.feature.error

import com.bellavia.ordering.model.menu.MenuData
import com.bellavia.ordering.repository.AccountRepository
import com.bellavia.ordering.repository.MenuRepository
import com.bellavia.ordering.repository.RewardRepository
import com.bellavia.ordering.util.CollectionUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class RestaurantMenuUnavailableViewModel @Inject
constructor(
    override val accountRepository: AccountRepository,
    override val rewardRepository: RewardRepository,
    val menuRepository: MenuRepository
) : BaseErrorViewModel<RestaurantMenuUnavailableView>() {

    override fun attachView(view: RestaurantMenuUnavailableView) {
        super.attachView(view)
        // Reading the property runs its getter, and that read is what makes the subscription. Each
        // attach adds another subscription.
        this.menuObserver
    }

    fun refreshMenu() {
        // Nothing is returned here, so the result only reaches this class through the
        // menuDataSubject emissions watched in menuObserver.
        menuRepository.refreshMenu()
    }

    // Subscribes to menu updates and closes the screen once a valid menu without errors arrives
    private val menuObserver: Unit
        get() {
            compositeDisposable!!.add(
                menuRepository.menuDataSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<MenuData> {
                        @Throws(Exception::class)
                        override fun accept(menuData: MenuData) {
                            // All three conditions must hold: the load has finished, the data is
                            // valid, and the error list is empty. A loading emission or one
                            // carrying errors leaves the screen open.
                            if (!menuData.isLoading && menuData.hasValidData() && CollectionUtils.isEmpty(
                                    menuData.errors
                                )
                            ) {
                                // view is null while no view is attached, and in that case the
                                // emission is ignored.
                                view?.dismissView()
                            }
                        }
                    })
            )
        }
}
