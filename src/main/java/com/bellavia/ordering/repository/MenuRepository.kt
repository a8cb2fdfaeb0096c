/*
 * Holds the current menu state in a BehaviorSubject and rebuilds it on request by fetching a menu
 * and its metadata in the background and merging them into one MenuData. refreshMenu first
 * re-emits the current value with the loading flag set, then zips the menu and metadata sources.
 * On success it publishes the merged result; on failure it re-publishes the old value with loading
 * cleared. The other methods wrap single menu manager calls in Flowables that run on the io
 * scheduler and deliver on the main thread; the upsell lookup reads whatever menu the subject
 * holds when it runs.
 */
package com.bellavia.ordering.repository

import android.content.Context

import com.bellavia.ordering.manager.MenuManager
import com.bellavia.ordering.manager.OrderManager
import com.bellavia.ordering.manager.RestaurantManager
import com.bellavia.ordering.model.menu.MenuData
import com.bellavia.ordering.model.menu.MenuLookup
import com.bellavia.ordering.model.menu.menu.Menu
import com.bellavia.ordering.model.menu.menu.MenuItem
import com.bellavia.ordering.model.menu.metadata.MetaData
import com.bellavia.ordering.model.order.pcm.PCMMeal
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.network.model.ErrorCode
import com.bellavia.ordering.network.model.Error

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class MenuRepository(
    applicationContext: Context,
    internal var menuManager: MenuManager,
    internal var restaurantManager: RestaurantManager,
    var orderManager: OrderManager
) : BaseRepository(applicationContext) {
    /**
     * Owns the in-flight refresh observer; removing an observer from it also disposes it.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * Points at the newest refresh only, so a later refresh can cancel an older one that has not
     * finished yet.
     */
    var menuRefreshSingle: Disposable? = null

    /**
     * Starts with an empty MenuData, so value is non-null from construction, which the `!!` uses
     * in refreshMenu rely on.
     */
    val menuDataSubject: BehaviorSubject<MenuData> = BehaviorSubject.createDefault(MenuData())

    fun refreshMenu() {
        // Removing the previous observer disposes it, so a stale refresh cannot publish over a
        // newer one.
        menuRefreshSingle?.let { compositeDisposable.remove(it) }
        val md = menuDataSubject.value
        // Mutates the held instance in place and re-emits it, so subscribers see the loading state
        // before any fetch starts.
        md!!.isLoading = true
        menuDataSubject.onNext(md)
        val refresh = object : DisposableSingleObserver<MenuData>() {
            override fun onSuccess(menuData: MenuData) {
                menuDataSubject.onNext(menuData)
                compositeDisposable.remove(this)
                synchronized(this@MenuRepository) {
                    // The identity check keeps a finished older observer from clearing the
                    // reference to a newer refresh.
                    if (menuRefreshSingle === this) menuRefreshSingle = null
                }
            }

            override fun onError(e: Throwable) {
                val current = menuDataSubject.value
                // Keeps the previous menu data and only drops the loading flag, so a failed
                // refresh leaves the last good state visible.
                current!!.isLoading = false
                menuDataSubject.onNext(current)
                compositeDisposable.remove(this)
                synchronized(this@MenuRepository) {
                    if (menuRefreshSingle === this) menuRefreshSingle = null
                }
            }
        }
        // Tracked before subscribing so the disposable exists before any result can arrive.
        synchronized(this) { menuRefreshSingle = refresh }
        compositeDisposable.add(refresh)
        // Both sources must emit before a combined MenuData is built; if either throws, the zip
        // fails and the error handler clears the loading flag.
        Single.zip(
            getMenu(),
            getMetaData(),
            BiFunction<MenuWrapper, DataResult<MetaData>, MenuData> { menuWrapper, mdr ->
                val restaurantId = menuWrapper.restaurantId
                val menuData = menuWrapper.menuData
                val combined = MenuData()
                combined.menu = menuData.data
                combined.restaurantId = restaurantId
                val errors = menuData.errors
                if (!errors.isNullOrEmpty()) {
                    // A restaurant id of -1 is what getMenu picks when it falls back to the base
                    // menu, so this picks the matching error code.
                    if (restaurantId == -1) {
                        combined.errors.add(Error(ErrorCode.BASE_MENU_UNAVAILABLE))
                    } else {
                        combined.errors.add(Error(ErrorCode.RESTAURANT_MENU_UNAVAILABLE))
                    }
                }

                combined.metaData = mdr.data

                if (!mdr.errors.isNullOrEmpty()) {
                    combined.errors.add(Error(ErrorCode.META_DATA_UNAVAILABLE))
                }
                // The lookup is only built when both halves are present; after a partial failure
                // it keeps the value set by MenuData's constructor.
                if (combined.menu != null && combined.metaData != null) {
                    combined.lookup = MenuLookup.generate(combined.menu!!, combined.metaData!!)
                }
                combined.isLoading = false

                combined
            })
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(refresh)
    }

    fun getUpsellItem(): Flowable<DataResult<List<MenuItem>>> {
        // Reads the subject at subscription time, so before a refresh completes the manager
        // receives whatever menu, possibly null, is held then.
        return Flowable.fromCallable { menuManager.getUpsellItems(menuDataSubject.value?.menu) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getPCM(pcmMealId: String): Flowable<DataResult<PCMMeal>> {
        return Flowable.fromCallable { menuManager.getPCM(pcmMealId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getPCMs(restaurantId: Int): Flowable<DataResult<List<PCMMeal>>> {
        return Flowable.fromCallable { menuManager.getPCMs(restaurantId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Uses the base menu when no valid last-used restaurant is known.
    private fun getMenu(): Single<MenuWrapper> {
        // Only the restaurant id choice is deferred here; the actual menu fetch happens in the
        // inner Single.
        return Single.fromCallable { orderManager.lastUsedRestaurantId }
            .flatMap { rr ->
                val data = rr.data
                (if ((rr.errors?.isEmpty() != false) && data != null && data.restaurantId >= 1)
                    data.restaurantId
                else -1).let { id ->
                if (id == -1) Single.fromCallable { MenuWrapper(id, menuManager.getBaseMenu()) }
                else Single.fromCallable { MenuWrapper(id, menuManager.getRestaurantMenu(id)) }
            }

            }
    }

    /**
     * Carries the chosen restaurant id alongside the fetch result so the zip can tell base and
     * restaurant menu failures apart.
     */
    private class MenuWrapper(val restaurantId: Int, val menuData: DataResult<Menu>)

    private fun getMetaData(): Single<DataResult<MetaData>> {
        return Single.fromCallable { menuManager.metaData }
    }
}
