/*
 * Wraps two status calls on statusManager, the online ordering status and the deprecated versions
 * list, in Flowables that emit a single DataResult. fromCallable defers each blocking call until a
 * subscriber attaches, so every subscription repeats the request. subscribeOn moves the call to
 * the io scheduler and observeOn delivers the result on the Android main thread.
 */
package com.bellavia.ordering.repository

import android.content.Context

import com.bellavia.ordering.manager.StatusManager
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.network.model.deprecation.DeprecatedVersionsResponse
import com.bellavia.ordering.network.model.status.OnlineOrderingStatusResponse

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StatusRepository(context: Context, private val statusManager: StatusManager) :
    BaseRepository(context) {

    fun getOnlineStatus(): Flowable<DataResult<OnlineOrderingStatusResponse>> {
        return Flowable
            .fromCallable {
                statusManager.retrieveOnlineOrderingStatus()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getDeprecatedVersions(): Flowable<DataResult<DeprecatedVersionsResponse>> {
        return Flowable
            .fromCallable {
                statusManager.retrieveDeprecatedVersions()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
