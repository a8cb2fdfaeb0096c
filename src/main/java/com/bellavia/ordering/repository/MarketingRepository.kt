/*
 * Supplies post-order ads by running the manager call on the io scheduler when the returned
 * Flowable is subscribed, then delivering its single result on the Android main thread.
 */
package com.bellavia.ordering.repository

import android.content.Context

import com.bellavia.ordering.manager.MarketingManager
import com.bellavia.ordering.model.marketing.PickupOrderAd
import com.bellavia.ordering.model.result.DataResult

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MarketingRepository(
    applicationContext: Context,
    private val marketingManager: MarketingManager
) : BaseRepository(applicationContext) {

    /**
     * Every subscription triggers a new manager call, and nothing is cached here.
     */
    fun getPostOrderAds(): Flowable<DataResult<List<PickupOrderAd>>> {
        return Flowable
            .fromCallable { marketingManager.getPostOrderAds() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
