/*
 * Runs one of many small coroutine bodies against the object held in target, with classId choosing
 * the body. invoke is the two-argument function form: it makes a fresh copy through create, bound
 * to the given continuation, and runs invokeSuspend on that copy at once with a successful Unit
 * result. invokeSuspend first rethrows any failed result. It then casts target to the type its
 * body expects, so classId and target's runtime type must match or a ClassCastException is thrown.
 * Most bodies return Unit, but bodies 2, 13 and 16 return a value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import android.app.Application
import com.bellavia.ordering.ui.fragment.emailmarketing.EmailMarketingViewModel as SessionWorker
import android.app.NotificationManager
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.activity.main.MainActivity
import com.bellavia.ordering.ui.base.BaseActivity
import com.bellavia.ordering.ui.fragment.home.HomeFragment
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.ordering.ui.fragment.menutab.MenuTabsState
import com.radiusnetworks.flybuy.sdk.pickup.service.LocationService
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import okio.Okio
import java.io.IOException
import java.util.concurrent.Callable
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.bellavia.ordering.ui.fragment.verify.UpdateVerificationPhoneNumberViewModel as AccountVerificationViewModel

// Several coroutine bodies share this class; classId picks the body and target is the object it works on.
class ChipotleSuspendLambda2(val target: Any?, continuation: Continuation<Any?>?, val classId: Int) :
    SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Secondary constructor for wrapping a plain Function0. It fixes classId at 22, the body that
     * hands the function to BlockRunner.
     */
    constructor(function0: Function0<*>, continuation: Continuation<Any?>?) : this(function0, continuation, 22)

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Copies this lambda for a new completion and keeps target and classId. The value argument
        // is ignored because every body reads only target. Body 22 is rebuilt through the
        // Function0 constructor, which gives it classId 22 again.
        return when (classId) {
            22 -> ChipotleSuspendLambda2(target as Function0<*>, completion as Continuation<Any?>)
            else -> ChipotleSuspendLambda2(target, completion as Continuation<Any?>, classId)
        } as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The second argument must be a Continuation, or this cast fails before any body runs.
        val continuation = p2 as Continuation<*>
        val unit = Unit
        return when (classId) {
            // Body 23 and every other body take the same route. A new copy is started immediately,
            // so each invoke runs the body on its own instance, not on this one.
            23 -> (create(p1, continuation) as ChipotleSuspendLambda2).invokeSuspend(Result.success(unit))
            else -> (create(p1, continuation) as ChipotleSuspendLambda2).invokeSuspend(Result.success(unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows the exception carried by a failed result before any body runs, so no body ever
        // sees a failure value.
        result.getOrThrow()
        return when (classId) {
            0 -> {
                val cartViewModel2 = target as CartViewModel2
                // Publishes a rebuilt state that keeps the current appSettings and passes an empty
                // string and the flags false and true. The current value of uiStateHolder must be
                // a CartUiState.
                cartViewModel2.stateUpdates.publish(cartViewModel2.buildState("", (cartViewModel2.uiStateHolder.value as CartUiState).appSettings, false, true))
                Unit
            }
            1 -> {
                (target as FlowTarget).start()
                Unit
            }
            // Returns whatever the Callable produces. Any exception it throws propagates out of
            // the coroutine.
            2 -> (target as Callable<*>).call()
            3 -> {
                val journalDiskCache = target as JournalDiskCache
                // Holding the cache's lock keeps trimming and journal rebuilding from overlapping
                // with other code that synchronizes on the same cache. Nothing is done before
                // initialization or after close.
                synchronized(journalDiskCache) {
                    if (journalDiskCache.initialized && !journalDiskCache.closed) {
                        try {
                            journalDiskCache.trimToSize()
                        } catch (unused: IOException) {
                            // A trim failure only sets mostRecentTrimFailed. The rebuild check
                            // below still runs.
                            journalDiskCache.mostRecentTrimFailed = true
                        }
                        try {
                            // The journal is rewritten once enough redundant operations have piled up.
                            if (journalDiskCache.redundantOpCount >= 2000) {
                                // With a count of 1999 this line is skipped. At 2000 or more the
                                // journal is rewritten.
                                journalDiskCache.rebuildJournal()
                            }
                        } catch (unused2: IOException) {
                            journalDiskCache.mostRecentRebuildFailed = true
                            // After a failed rebuild, mostRecentRebuildFailed records the failure,
                            // and later journal writes go through an Okio buffer to a FallbackSink
                            // instead of the old writer.
                            journalDiskCache.journalWriter = Okio.buffer(FallbackSink())
                        }
                    }
                }
                Unit
            }
            4 -> {
                (target as SessionWorker).save() // launches subscribeAndLoad in the view model's scope
                Unit
            }
            5 -> {
                // The home fragment's error-event observer (HomeErrorObserver).
                HomeErrorObserver(target as HomeFragment).observe()
                Unit
            }
            6 -> {
                val mainActivity: BaseActivity = target as MainActivity
                // The target is cast to MainActivity but held as BaseActivity, and
                // navigationManager is read through that type.
                mainActivity.navigationManager.navigate(NavDirectionsAction(R.id.action_to_session_expired))
                Unit
            }
            7 -> {
                val minVersionObserver = target as MinVersionObserver
                minVersionObserver.versionInfoSource.javaClass
                Unit
            }
            8 -> {
                val fillingViewModel = target as FillingViewModel
                // Events 1 and 2 are dispatched before store.value is read. updateSelection
                // therefore receives both selections as they stand after those events, with true
                // as its last argument.
                fillingViewModel.store.dispatch(FillingEvent(1))
                fillingViewModel.store.dispatch(FillingEvent(2))
                fillingViewModel.updateSelection((fillingViewModel.store.value as FillingState).primarySelection, (fillingViewModel.store.value as FillingState).secondarySelection, true)
                Unit
            }
            9 -> {
                val menuController = target as MenuController
                // The menu event is tracked on every run, before the state is checked.
                menuController.analyticsService.track(MenuAnalytics.menuEvent)
                val menuViewModel = menuController.menuViewModel
                // Three cases, chosen from the MenuTabsState inside the view model's state
                // container. If it is not loaded, event 11 goes to the controller and the view
                // model handles event 12. If it is loaded with a pendingTab, MenuTabTask is
                // launched. If it is loaded with no pending tab, event 13 is sent.
                if (!(((menuViewModel.stateContainer as Dispatcher2).state as StateHolder).value as MenuTabsState).isLoaded) {
                    ViewModelEvents.send(menuController, FillingEvent(11))
                    menuViewModel.handleEvent(FillingEvent(12))
                } else if ((((menuViewModel.stateContainer as Dispatcher2).state as StateHolder).value as MenuTabsState).pendingTab != null) {
                    // The task runs on the controller's viewModelScope, so this body returns Unit
                    // before the task finishes.
                    menuController.viewModelScope.launch(block = MenuTabTask(menuController, null, 4))
                } else {
                    ViewModelEvents.send(menuController, FillingEvent(13))
                }
                Unit
            }
            10 -> {
                val orderStatusTracker = target as OrderStatusTracker
                orderStatusTracker.javaClass
                Unit
            }
            11 -> {
                val rewardsViewModel4 = target as RewardsViewModel4
                RewardsMenuTab(rewardsViewModel4).navigate()
                Unit
            }
            12 -> {
                val orderHistoryViewModel = target as OrderHistoryViewModel
                // Launches OrderHistoryTask in the view model's scope and returns without waiting
                // for it.
                orderHistoryViewModel.viewModelScope.launch(block = OrderHistoryTask(orderHistoryViewModel, null, 3))
                Unit
            }
            13 -> {
                val textClassificationHelper = target as TextClassificationHelper
                val context = textClassificationHelper.context
                val localeProvider = textClassificationHelper.localeProvider
                val systemService = context.getSystemService(TextClassificationManager::class.java)
                // The when has no else branch, so it covers every TextInputType value. Editable
                // text maps to the widget type "edittext" and static text maps to "textview".
                val s = when (localeProvider) {
                    TextInputType.EditableText -> "edittext"
                    TextInputType.StaticText -> "textview"
                }
                val session = systemService.createTextClassificationSession(TextClassificationContext.Builder(context.packageName, s).build())
                // The new session is stored on the helper and is also returned as this body's
                // result.
                textClassificationHelper.classificationSession = session
                session
            }
            14 -> {
                (target as PlayerState).javaClass
                Unit
            }
            15 -> {
                val rewardsViewModel3 = target as RewardsViewModel3
                ViewModelEvents.send(rewardsViewModel3, RewardsEvent(28))
                Unit
            }
            // Returns target itself, once the cast has checked that it is a ResultHolder.
            16 -> target as ResultHolder
            17 -> {
                val sheetDialog = target as SheetDialog
                sheetDialog.behavior.setState(3)
                sheetDialog.behavior.stayExpanded = true
                Unit
            }
            18 -> {
                val subscriptionViewModel = target as SubscriptionViewModel
                // submit runs only when the current ProfileEditState asks to show SMS consent.
                // Otherwise this body does nothing.
                if ((((subscriptionViewModel.profileStore.stateContainer as Dispatcher2).state as StateHolder).value as ProfileEditState).showSmsConsent) {
                    subscriptionViewModel.submit(SmsConsentType)
                }
                Unit
            }
            19 -> {
                val bottomNavViewModel = target as BottomNavViewModel
                // The refresh runs asynchronously in the view model's scope, and this body does
                // not wait for it.
                bottomNavViewModel.viewModelScope.launch(block = BottomNavRefreshTask(bottomNavViewModel, null))
                Unit
            }
            20 -> {
                // The body (only "update" mode acts, then the verification request) stands in the
                // view model's verifyPhoneNumber.
                val accountVerificationViewModel = target as AccountVerificationViewModel
                accountVerificationViewModel.verifyPhoneNumber()
                Unit
            }
            21 -> {
                val application = target as Application
                // Reloads flags and configs saved under "flagsAndConfigSP" (mode 0, MODE_PRIVATE)
                // and overwrites each in-memory value. A missing key keeps the current value,
                // because that value is passed as the getter's default.
                val sharedPreferences = application.getSharedPreferences("flagsAndConfigSP", 0)
                var string = sharedPreferences.getString("hashValue", "01")
                // getString's return type is nullable, so a null read also falls back to "01".
                if (string == null) {
                    string = "01"
                }
                ConfigErrorState.hashValue = string
                // Each FeatureFlag2 entry reads its boolean by its own key. Int configs are
                // reloaded the same way below.
                for (featureFlag2 in FeatureFlag2.values()) {
                    featureFlag2.value = sharedPreferences.getBoolean(featureFlag2.key, featureFlag2.value)
                }
                for (intConfig in ConfigSchema.intConfigs.value) {
                    intConfig.value = sharedPreferences.getInt(intConfig.key, intConfig.value)
                }
                val it = ConfigSchema.stringConfigs.value.iterator()
                while (it.hasNext()) {
                    val next = it.next()
                    var string2 = sharedPreferences.getString(next.key, next.value)
                    // As with hashValue, a null read falls back to the value already held, so
                    // string configs never become null here.
                    if (string2 == null) {
                        string2 = next.value
                    }
                    next.value = string2
                }
                FeatureFlag2.enabledFlags.toString()
                ConfigSchema.configValues.toString()
                Unit
            }
            22 -> {
                // Hands the wrapped Function0 to BlockRunner.execute. This body's own result is
                // Unit, whatever the function returns.
                BlockRunner.execute(target as Function0<*>)
                Unit
            }
            23 -> {
                // target must be a PendingWork whose job is a WorkJob, and that job's handle is
                // released through WorkUtils.
                WorkUtils.release(((target as PendingWork).job as WorkJob).handle)
                Unit
            }
            else -> {
                // Any classId not listed above, including a negative one, is treated as a
                // LocationService.
                val locationService = target as LocationService
                val systemService = locationService.getSystemService("notification")
                (systemService as NotificationManager).notify(2147482310, locationService.a())
                Unit
            }
        }
    }
}
