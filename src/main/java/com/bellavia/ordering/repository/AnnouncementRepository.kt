/*
 * Exposes announcement operations from an optional manager. Loading calls are wrapped in a
 * Flowable whose callable runs on the io scheduler when it is subscribed and delivers on the
 * Android main thread. The other methods forward synchronously on the caller's thread. Every
 * method tolerates a missing manager by returning a fixed default instead.
 */
package com.bellavia.ordering.repository

import android.content.Context

import com.bellavia.ordering.manager.AnnouncementManager
import com.bellavia.ordering.model.marketing.Announcement
import com.bellavia.ordering.model.result.DataResult

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AnnouncementRepository(
    daggerApplicationContext: Context, val announcementManager: AnnouncementManager?
) : BaseRepository(daggerApplicationContext) {

    /**
     * Does nothing when no manager is present, and no result or error comes back to the caller.
     */
    fun refreshAnnouncement() {
        announcementManager?.refreshAnnouncement()
    }

    fun updateAnnouncementsFromService(): Flowable<DataResult<List<Announcement>>> {
        return Flowable
            .fromCallable {
                // An empty result stands in when there is no manager or it returns nothing
                announcementManager?.updateAnnouncementsFromService() ?: DataResult<List<Announcement>>()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAnnouncement(announcementId: String): Flowable<DataResult<Announcement>> {
        return Flowable
            .fromCallable {
                // Each subscription calls the manager again, since fromCallable defers the work
                // until subscribe.
                announcementManager?.getAnnouncement(announcementId) ?: DataResult<Announcement>()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAnnouncementToShow(): String? {
        return announcementManager?.getAnnouncementToShow()
    }

    fun setAnnouncementShown(announcementId: String) {
        announcementManager?.setAnnouncementShown(announcementId)
    }

    fun getAnnouncementShown(announcementId: String?): Boolean {
        // Without a manager this reports true, so an announcement counts as already shown.
        return announcementManager?.getAnnouncementShown(announcementId) ?: true
    }

    fun getActiveAnnouncementTheme(): Announcement.Theme? {
        return announcementManager?.getActiveAnnouncementTheme()
    }

    fun getAnnouncementRefreshingFromStartup(): Boolean {
        return announcementManager?.getAnnouncementRefreshingFromStartup() ?: false
    }
}
