/*
 * Loads the preference states the screen shows and carries out logout, reporting to the attached
 * PreferencesView. checkPreferences runs on each resume and first pushes the permission and haptic
 * states. It then sends either the guest's stored location preference or, for a signed-in user,
 * the subscription and logout sections plus an asynchronous profile fetch. Both network calls are
 * added to compositeDisposable, and their view updates happen only while a view is attached, since
 * each goes through view?.
 */
package com.bellavia.ordering.ui.feature.account.preferences

import com.bellavia.ordering.manager.AnalyticsManager
import com.bellavia.ordering.manager.AnnouncementManager
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.model.user.ProfileInfo
import com.bellavia.ordering.repository.AccountRepository
import com.bellavia.ordering.repository.PreferenceRepository
import com.bellavia.ordering.ui.feature.base.BaseViewModel

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

import timber.log.Timber

class PreferencesViewModel @Inject constructor(
        val announcementManager: AnnouncementManager,
        val accountRepository: AccountRepository,
        val preferenceRepository: PreferenceRepository,
        val analyticsManager: AnalyticsManager) : BaseViewModel<PreferencesView>() {

    fun checkPreferences() {
        checkLocationPermission()
        showHapticFeedbackEnabledState()
        showLocationPreferences()
    }

    fun logout() {
        compositeDisposable.add(accountRepository.logout()
                .subscribeWith(object : DisposableSubscriber<DataResult<Void>>() {
                    override fun onNext(data: DataResult<Void>) {
                        view?.apply {
                            // This whole branch runs inside view?.apply, so with no attached view
                            // the errors are not shown and the post-logout cleanup below is
                            // skipped too.
                            if (!data.errors.isNullOrEmpty())
                                showErrors(data.errors)
                            else {
                                //clear cached selected menu tab id
                                preferenceRepository.saveSelectedMenuTabId(0)
                                // This cleanup runs before userLoggedOut, which leaves the screen.
                                announcementManager.refreshAnnouncement()
                                analyticsManager.removeTag("signed_in")

                                userLoggedOut()
                            }
                        }
                    }

                    override fun onComplete() {}

                    // A thrown failure carries no error list, so the view gets null; the log call
                    // sits outside view?.apply and runs even with no view.
                    override fun onError(t: Throwable) {
                        view?.apply {
                            showLoadingIndicator(false)
                            showErrors(null)
                        }

                        Timber.e(t, "PreferencesViewModel.logout.onError")
                    }
                }))
    }

    fun setHapticFeedbackPreference(isEnabled: Boolean) {
        preferenceRepository.setHapticFeedbackPreference(isEnabled)
    }

    private fun showLocationEnabledState() {
        view?.apply { showLocationPermissionState(hasLocationPermission()) }
    }

    private fun showHapticFeedbackEnabledState() {
        view?.showHapticFeedbackState(preferenceRepository.isHapticFeedbackEnabled)
    }

    private fun getProfileInfo() {
        compositeDisposable.add(accountRepository.getProfileInfo(false)
                .subscribeWith(object : DisposableSubscriber<DataResult<ProfileInfo>>() {
                    // onStart runs when the subscription begins, so the indicator shows before any
                    // result arrives.
                    override fun onStart() {
                        super.onStart()
                        view?.showLoadingIndicator(true)
                    }

                    override fun onNext(data: DataResult<ProfileInfo>) {
                        view?.apply {
                            showLoadingIndicator(false)
                            if (!data.errors.isNullOrEmpty())
                                showErrors(data.errors)
                            else {
                                // The subscription and loyalty states come from the repositories,
                                // not from data; only the location preference comes from the
                                // response, and null data leaves that label blank.
                                showEmailSubscriptionState(preferenceRepository.isSubscribedToEmail)
                                showSmsSubscriptionState(preferenceRepository.isSubscribedToSms)
                                showLoyaltyEnrolledState(accountRepository.isEnrolledInLoyalty)
                                data.data?.apply { showLocationPreference(this.restaurantSelectionPreference) }
                            }
                        }
                    }

                    override fun onComplete() {}

                    override fun onError(t: Throwable) {
                        view?.apply {
                            showLoadingIndicator(false)
                            showErrors(null)
                        }

                        Timber.e(t, "PreferencesViewModel.getProfileInfo.onError")
                    }
                }))
    }

    private fun checkLocationPermission() {
        showLocationEnabledState()
        view?.showNotificationPermissionState()
    }

    /**
     * Guests get their locally stored preference at once; signed-in users see the subscription and
     * logout rows first, and the profile fetch fills in their states later.
     */
    private fun showLocationPreferences() {
        if (accountRepository.isGuestUser) {
            view?.showLocationPreference(preferenceRepository.locationPreference)
        } else {
            view?.showSubscriptionPreference()
            view?.showLogout()
            getProfileInfo()
        }
    }

}
