/*
 * Drives the account screen by holding one AccountState in a StateHolder and exposing derived view
 * and content streams for the UI to observe. On construction it seeds the state from the default
 * app context, sets the list of rows to show and starts six jobs that feed later state changes.
 * Clicks arrive through the ViewModelEventListener callbacks and onClick. They either navigate,
 * open an external intent, show a dialog through dialogEvent, or update the state and then start a
 * job. Sign-out goes through a disclaimer dialog or SignOutJob, while logout() updates the state,
 * queues the EvdeDex teardown and then emits logoutEvent.
 */
package com.bellavia.ordering.ui.fragment.account

import android.content.Intent
import android.net.Uri
import android.os.Handler
import com.bellavia.AboutRewardsClickEvent
import com.bellavia.AccountCallbacks
import com.bellavia.AccountDialogCallback
import com.bellavia.AccountLinkItem
import com.bellavia.AccountNavigation
import com.bellavia.AccountRowItem
import com.bellavia.AccountRowType
import com.bellavia.AccountState
import com.bellavia.AccountStateFunctions
import com.bellavia.ActivityStatus
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.AppContextJob
import com.bellavia.AppLogger
import com.bellavia.AppPreferences
import com.bellavia.AskPepperClickEvent
import com.bellavia.AskPepperDirections
import com.bellavia.AuthStatusFlowUseCase
import com.bellavia.AuthStatusJob
import com.bellavia.OrderRepository6 as ChipotleFlyBuy
import com.bellavia.ChipotleEvdeDex
import com.bellavia.CountryConfigs
import com.bellavia.CountryPreferences
import com.bellavia.CreateAccountClickEvent
import com.bellavia.CurrentOrderFlowUseCase
import com.bellavia.CurrentOrderJob
import com.bellavia.DebugInfoDialogCallback
import com.bellavia.DebugInfoJob
import com.bellavia.DeleteOneTimePaymentUseCase
import com.bellavia.DeleteOrderUseCase
import androidx.lifecycle.LiveData as DerivedState
import com.bellavia.DialogState
import com.bellavia.EventChannel
import com.bellavia.FaqClickEvent
import com.bellavia.GetDebugInfoUseCase
import com.bellavia.GetExtrasUseCase
import com.bellavia.GetOnlineOrderingStatusUseCase
import com.bellavia.GetPointsUseCase
import com.bellavia.GetRewardsExchangeOffersUseCase
import com.bellavia.GetRewardsFlowUseCase
import com.bellavia.GiftCardsClickEvent
import com.bellavia.GiftCardsDirections
import com.bellavia.GuacModeClickEvent
import com.bellavia.IsEnrolledInLoyaltyFlowUseCase
import com.bellavia.JobLaunchers
import com.bellavia.JoinRewardsClickEvent
import com.bellavia.JoinRewardsJob
import com.bellavia.LeaveParticipatingGroupOrderUseCase
import com.bellavia.EvdeDexLogoutCallback
import com.bellavia.LoadExtrasJob
import com.bellavia.LoadState
import com.bellavia.LoginClickEvent
import com.bellavia.LogoutUseCase
import com.bellavia.LoyaltyEnrollmentJob
import com.bellavia.NavDirectionsFactory
import com.bellavia.NotificationsDirections
import com.bellavia.OnlineOrderingStatusJob
import com.bellavia.OrderHistoryDirections
import com.bellavia.PaymentMethodsClickEvent
import com.bellavia.PaymentMethodsDirections
import com.bellavia.PepperDirections
import com.bellavia.PrivacyClickEvent
import com.bellavia.ProfileFlowUseCase
import com.bellavia.ProfileJob
import com.bellavia.ProfileSetupDirections
import com.bellavia.RateAppClickEvent
import com.bellavia.ApiSuccess as ResultSuccess
import com.bellavia.SessionManager as ResetFulfilmentUseCase
import com.bellavia.RewardsHomeDirections
import com.bellavia.RewardsJob
import com.bellavia.SetLastOrderedRestaurantDeliveryUseCase
import com.bellavia.SettingsDirections
import com.bellavia.SignOutAction
import com.bellavia.SignOutDialogCallback
import com.bellavia.SignOutJob
import com.bellavia.StateHolder
import com.bellavia.StateUpdate
import com.bellavia.SubscribeRewardsUseCase
import com.bellavia.TryCateringClickEvent
import com.bellavia.ViewModelEventListener
import androidx.lifecycle.LifecycleOwner
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.f55
import com.bellavia.jd7
import com.bellavia.lc7
import com.bellavia.ld7
import com.bellavia.llb
import com.bellavia.ni9
import com.bellavia.oa6
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import com.bellavia.pc7
import com.bellavia.qm6
import com.bellavia.rd7
import com.bellavia.rm6
import com.bellavia.s02
import com.bellavia.sb
import com.bellavia.sd7
import com.bellavia.sr6
import com.bellavia.vh3
import com.bellavia.wk0
import com.bellavia.xm5
import com.bellavia.ym5
import com.bellavia.zx2

/**
 * Every collaborator comes in through the constructor, and defaultAppContext is only read during
 * init to build the first AccountState, so later context changes must reach the screen through the
 * state rather than through this parameter.
 */
class AccountViewModel(
    defaultAppContext: AppContext,
    val authStatusFlowUseCase: AuthStatusFlowUseCase,
    val appContextFlowUseCase: AppContextFlowUseCase,
    val currentOrderFlowUseCase: CurrentOrderFlowUseCase,
    val profileFlowUseCase: ProfileFlowUseCase,
    val isEnrolledInLoyaltyFlowUseCase: IsEnrolledInLoyaltyFlowUseCase,
    val getRewardsFlowUseCase: GetRewardsFlowUseCase,
    val logoutUseCase: LogoutUseCase,
    val deleteOrderUseCase: DeleteOrderUseCase,
    val leaveParticipatingGroupOrderUseCase: LeaveParticipatingGroupOrderUseCase,
    val subscribedRewardsUseCase: SubscribeRewardsUseCase,
    val setLastOrderedRestaurantDeliveryUseCase: SetLastOrderedRestaurantDeliveryUseCase,
    val deleteOneTimePaymentUseCase: DeleteOneTimePaymentUseCase,
    val resetFulfilmentUseCase: ResetFulfilmentUseCase,
    val onlineOrderingStatusUseCase: GetOnlineOrderingStatusUseCase,
    val getExtrasUseCase: GetExtrasUseCase,
    val getPointsUseCase: GetPointsUseCase,
    val getRewardsExchangeOffersUseCase: GetRewardsExchangeOffersUseCase,
    val chipotleEvdeDex: ChipotleEvdeDex,
    val analyticsManager: AnalyticsManager,
    val chipotleFlyBuy: ChipotleFlyBuy,
    val getDebugInfoUseCase: GetDebugInfoUseCase,
    val preferenceManager: AppPreferences
) : BaseViewModel(), ViewModelEventListener<Any> {
    /**
     * Single source of truth for the screen, and every branch below reads it with state.current()
     * cast to AccountState, so anything stored here must be an AccountState or those casts throw.
     */
    val state: StateHolder
    /**
     * Built from state with AccountStateFunctions.TO_VIEW_STATE, so it changes only when state is
     * updated.
     */
    val viewState: DerivedState
    /**
     * Built from the same state as viewState but with AccountCallbacks(this, 0), so it also
     * follows every state update.
     */
    val contentState: DerivedState
    /**
     * Emitted once at the end of logout(), after the state change and the queued SDK logout;
     * observers should not assume the SDK teardown has finished.
     */
    val logoutEvent: EventChannel
    /**
     * Emitted only from the btn_retry click, with Unit as the payload.
     */
    val retryEvent: EventChannel
    val updateEvent: EventChannel

    init {
        // The first and second country configs are looked up from currentRestaurantCountry and
        // baseCountry, so a user away from home starts with two different configs. The rows list
        // starts empty and is filled by the update below.
        state = StateHolder(
            AccountState(
                defaultAppContext, false, false, false, ActivityStatus.INACTIVE,
                defaultAppContext.currentRestaurantCountry, defaultAppContext.baseCountry,
                CountryConfigs.configFor(defaultAppContext.currentRestaurantCountry),
                CountryConfigs.configFor(defaultAppContext.baseCountry),
                null, false, false, null, false, 0, 0, 0, true, true, false, LoadState.INITIAL, 0, 0, vh3.t, null,
                ArrayList()
            )
        )
        // Both derived streams are built right after state exists, because they read from it; the
        // event channels below are created before any job starts.
        viewState = ni9.F(ni9.d0(state, AccountStateFunctions.TO_VIEW_STATE))
        contentState = ni9.F(ni9.d0(state, AccountCallbacks(this, 0)))
        logoutEvent = EventChannel()
        retryEvent = EventChannel()
        updateEvent = EventChannel()
        // These five rows are always present, followed by PEPPER, which is appended
        // unconditionally.
        val rows = mutableListOf(
            AccountRowType.FIND_A_CHIPOTLE, AccountRowType.PERSONAL_PREFERENCES,
            AccountRowType.OUR_COMMITMENT_TO_YOU, AccountRowType.COMMON_LINKS, AccountRowType.VERSION
        )
        rows.add(AccountRowType.PEPPER)
        // Quick rewards are only offered on non-release build types.
        if ("release" == "debug" || "release" == "qa" || "release" == "integration"
            || "release" == "leakcanary" || "release" == "releaseDebug"
        ) {
            rows.add(AccountRowType.QUICK_REWARDS)
        }
        // The row list is applied through a StateUpdate built with the value 11 rather than placed
        // in the constructor call above, so the first state emitted has an empty row list.
        state.update(StateUpdate(rows, 11))
        // The six jobs each get this view model and a null second argument. They start only after
        // state and the rows exist, so anything they emit lands on a fully built state.
        f55.P0(llb.L0(this), null, 0, AuthStatusJob(this, null), 3)
        f55.P0(llb.L0(this), null, 0, AppContextJob(this, null), 3)
        f55.P0(llb.L0(this), null, 0, CurrentOrderJob(this, null), 3)
        f55.P0(llb.L0(this), null, 0, ProfileJob(this, null), 3)
        f55.P0(llb.L0(this), null, 0, LoyaltyEnrollmentJob(this, null), 3)
        f55.P0(llb.L0(this), null, 0, RewardsJob(this, null), 3)
    }

    /**
     * Wraps the URL in an ACTION_VIEW intent and sends it through intentEvent, so the UI layer
     * resolves the handler; for example tv_faq passes baseCountryConfig.links.faqUrl.
     */
    private fun openUrl(url: String) {
        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
        intentEvent.i(intent)
    }

    /**
     * State moves to LOGGING_OUT before any SDK work, so the screen reflects the sign-out while
     * the EvdeDex teardown below is still being queued.
     */
    private suspend fun logout() {
        state.update(AccountStateFunctions.LOGGING_OUT)
        // Stores -1 under too_far_popup_timestamp, which replaces whatever timestamp was saved
        // before logout.
        preferenceManager.putLong("too_far_popup_timestamp", -1L)

        // Log out of the EvdeDex SDK and clear its stored data.
        val evdeDex = chipotleEvdeDex
        // context and config are read from the evdeDex field once, and brandId and appId are
        // passed to the init params and to the logout callback, so both see the same pair.
        val context = evdeDex.context
        val config = evdeDex.config
        val brandId = config.brandId()
        val appId = config.appId()
        val callback = EvdeDexLogoutCallback(evdeDex)
        // The start time is captured before any SDK object is built and handed to qm6 with the
        // handler, callback and ids.
        val currentTimeMillis = System.currentTimeMillis()
        oa6.j("EvdeDex", "Logging out EvdeDex SDK and clearing all stored data")
        rm6.a = brandId
        // The Handler is created with no Looper argument, so it binds to the Looper of the thread
        // running logout().
        val handler = Handler()
        val initParams = zx2(brandId, appId, null)
        rm6.a()
        val initData = sd7(initParams)
        val sdkInstance = ld7.y()
        val logoutCallback = qm6(handler, callback, brandId, currentTimeMillis, appId)
        // sdkInstance.u is created only when it is still null, so repeated logouts reuse the same
        // wk0 object instead of replacing it.
        if (sdkInstance.u == null) {
            sdkInstance.u = wk0()
        }
        val logoutHandler = sdkInstance.u as wk0
        val messaging = jd7.n()
        val messagingCallback = rd7(logoutHandler, logoutCallback)
        // messaging.q() runs before messaging.u is read and cast to pc7, so the cast relies on
        // that call having run first.
        messaging.q()
        val messagingController = messaging.u as pc7
        val eventManager = ym5.E
        // The logout is nested: lc7 wraps the messaging side, and xm5 wraps lc7 with the event
        // manager, so one queued event carries both stages.
        val messagingLogout = lc7(messagingController, context, initData, messagingCallback)
        val sdkLogout = xm5(eventManager, context, initData, messagingLogout)
        val eventQueue = eventManager.D
        // This local logoutEvent shadows the field of the same name, which is why the emission
        // further down uses this.logoutEvent.
        val logoutEvent = sr6("LogoutEvent", 0)
        logoutEvent.v = null
        logoutEvent.w = sdkLogout
        // The logout is queued as a "LogoutEvent" rather than run inline. The FlyBuy logout and
        // the logout event below therefore fire without waiting for EvdeDex to finish.
        eventQueue.f(logoutEvent)

        // The call on chipotleFlyBuy is loadCart(), and it runs before this.logoutEvent is
        // emitted.
        chipotleFlyBuy.loadCart()
        // Emitted last, after the state is already LOGGING_OUT and the SDK event is queued.
        this.logoutEvent.i(Unit)
    }

    /**
     * Runs getDebugInfoUseCase with Unit and shows a dialog only on ResultSuccess. Any other
     * result leaves the screen unchanged and shows no error.
     */
    private suspend fun showDebugInfo() {
        val result = getDebugInfoUseCase.execute(Unit)
        if (result is ResultSuccess<*>) {
            // The success payload is cast straight to String, so a non-String payload throws here
            // instead of reaching the dialog.
            val debugInfo = result.data as String
            // The option order is copy, share, then close, and DebugInfoDialogCallback receives
            // debugInfo so those options can act on the same text shown as the message.
            val options = listOf(
                StringResourceHolder(R.string.developer_debug_info_copy_fullstory),
                StringResourceHolder(R.string.developer_debug_info_share),
                StringResourceHolder(R.string.close)
            )
            dialogEvent.i(
                DialogState(
                    title = StringResourceHolder(R.string.developer_debug_info_title),
                    message = StringResourceHolder(debugInfo),
                    options = options,
                    onClick = DebugInfoDialogCallback(this, debugInfo, 0),
                    closeOnAction = true,
                    onDismiss = null
                )
            )
        }
    }

    /**
     * position is ignored; only a RewardsExchangeOffers item navigates, using its offerId, and any
     * other data type does nothing.
     */
    override fun onItemClick(position: Int, data: Any) {
        if (data is RewardsExchangeOffers) {
            navController.navigate(NavDirectionsFactory.actionToRewardsExchangeOffer(data.offerId))
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // The EvdeDex listener is set again on every resume with AccountCallbacks(this, 1), the
        // same class the content stream uses but with a different second argument.
        chipotleEvdeDex.setListener(AccountCallbacks(this, 1))
        // Each job is launched under a fixed name, online_ordering_job or extras_job, and this
        // runs on every resume.
        JobLaunchers.launchUnique(this, "online_ordering_job", false, OnlineOrderingStatusJob(this, null))
        // isSignedIn is read at resume time, so a user who signs in while the screen stays resumed
        // gets no extras load until the next resume.
        if ((state.current() as AccountState).isSignedIn) {
            JobLaunchers.launchUnique(this, "extras_job", false, LoadExtrasJob(this, null))
        }
    }

    override fun onDismiss() {}

    override fun onSelect(data: Any) {}

    /**
     * Row and link items are routed by their type before viewId is checked, so for those items
     * viewId has no effect.
     */
    override fun onClick(viewId: Int, data: Any) {
        if (data is AccountRowItem) {
            onAccountRowClick(data.type)
        } else if (data is AccountLinkItem) {
            onAccountRowClick(data.type)
        } else {
            val closeText = R.string.close
            when (viewId) {
                R.id.btn_create_account -> {
                    // Account creation is tracked and opened only when the user is in their base
                    // country; otherwise the restriction is shown for currentCountry and no
                    // analytics event is sent.
                    if (!CountryPreferences.isAwayFromBaseCountry(preferenceManager)) {
                        analyticsManager.track(CreateAccountClickEvent)
                        navController.navigate(NavDirectionsFactory.actionToCreateAccount())
                    } else {
                        showCountryRestriction((state.current() as AccountState).currentCountry)
                    }
                }
                R.id.btn_guac_mode -> {
                    analyticsManager.track(GuacModeClickEvent)
                    val title = StringResourceHolder(R.string.guac_mode_verified)
                    val message = StringResourceHolder(R.string.guac_mode_description)
                    val learnMore = StringResourceHolder(R.string.guac_mode_learn_more)
                    val close = StringResourceHolder(closeText)
                    // closeOnAction is false, so the dialog stays open after a button press unless
                    // AccountDialogCallback(this, 1) closes it.
                    dialogEvent.i(
                        DialogState(
                            title = title,
                            message = message,
                            positiveButton = learnMore,
                            negativeButton = close,
                            isCancelable = true,
                            onClick = AccountDialogCallback(this, 1),
                            closeOnAction = false,
                            onDismiss = null
                        )
                    )
                }
                R.id.btn_join_rewards -> {
                    analyticsManager.track(JoinRewardsClickEvent)
                    // The state moves to JOINING_REWARDS before JoinRewardsJob starts, so the
                    // screen shows the pending state while the job runs.
                    state.update(AccountStateFunctions.JOINING_REWARDS)
                    f55.P0(llb.L0(this), null, 0, JoinRewardsJob(this, null), 3)
                }
                R.id.btn_login -> {
                    analyticsManager.track(LoginClickEvent)
                    navController.navigate(NavDirectionsFactory.actionToLogin())
                }
                R.id.btn_logout -> {
                    // Group-order participation is checked before an active order. A user who is
                    // both gets the participant disclaimer with SignOutAction(this, 0). Only a
                    // user who is neither is signed out at once: the state goes to SIGNING_OUT and
                    // SignOutJob starts.
                    if ((state.current() as AccountState).isGroupOrderParticipant) {
                        showSignOutDisclaimer(R.string.participant_signout_disclaimer, SignOutAction(this, 0))
                    } else if ((state.current() as AccountState).hasActiveOrder) {
                        showSignOutDisclaimer(R.string.sign_out_disclaimer_message, SignOutAction(this, 1))
                    } else {
                        state.update(AccountStateFunctions.SIGNING_OUT)
                        f55.P0(llb.L0(this), null, 0, SignOutJob(this, null), 3)
                    }
                }
                R.id.btn_retry -> {
                    retryEvent.i(Unit)
                }
                R.id.btn_return_to_base_country -> {
                    val dialog: DialogState
                    // A group-order participant only gets an informational dialog with a close
                    // button and no onClick, so the country cannot be changed from here; a null
                    // currentOrder or hostName passes a list holding null as the format argument.
                    if ((state.current() as AccountState).isGroupOrderParticipant) {
                        val order = (state.current() as AccountState).currentOrder
                        val message = StringResourceHolder(
                            R.string.group_order_participant_country_change_message,
                            listOf(order?.hostName)
                        )
                        dialog = DialogState(
                            title = StringResourceHolder(R.string.hold_up),
                            message = message,
                            negativeButton = StringResourceHolder(closeText)
                        )
                    } else {
                        // The title is formatted with the base country's name from
                        // baseCountryConfig, not the current country's name.
                        val title = StringResourceHolder(
                            R.string.change_country_dialog_title,
                            listOf((state.current() as AccountState).baseCountryConfig.country.name)
                        )
                        val message = StringResourceHolder(R.string.change_country_dialog_description)
                        val confirm = StringResourceHolder(R.string.i_am_sure)
                        val cancel = StringResourceHolder(R.string.cancel)
                        // Like the guac dialog, this stays open after a button press unless
                        // AccountDialogCallback(this, 0) closes it.
                        dialog = DialogState(
                            title = title,
                            message = message,
                            positiveButton = confirm,
                            negativeButton = cancel,
                            isCancelable = true,
                            onClick = AccountDialogCallback(this, 0),
                            closeOnAction = false,
                            onDismiss = null
                        )
                    }
                    dialogEvent.i(dialog)
                }
                R.id.row_account_version -> {
                    // Debug info is only available on non-release build types.
                    if ("release" == "debug" || "release" == "qa" || "release" == "integration"
                        || "release" == "leakcanary" || "release" == "releaseDebug"
                    ) {
                        // Only DebugInfoJob is started here; the dialog itself comes from
                        // showDebugInfo.
                        f55.P0(llb.L0(this), null, 0, DebugInfoJob(this, null), 3)
                    }
                }
                // Both views lead to the same rewards sign-up screen with ABOUT_REWARDS and the
                // same analytics event.
                R.id.tv_about_rewards, R.id.tv_how_it_works -> {
                    analyticsManager.track(AboutRewardsClickEvent)
                    navController.navigate(NavDirectionsFactory.actionToRewardsSignUp(UserType.ABOUT_REWARDS))
                }
                R.id.tv_do_not_share -> {
                    navController.navigate(sb(R.id.action_to_ketch))
                }
                R.id.tv_faq -> {
                    analyticsManager.track(FaqClickEvent)
                    openUrl((state.current() as AccountState).baseCountryConfig.links.faqUrl)
                }
                R.id.tv_forget_to_scan -> {
                    navController.navigate(sb(R.id.action_to_points_request))
                }
                R.id.tv_privacy -> {
                    analyticsManager.track(PrivacyClickEvent)
                    openUrl((state.current() as AccountState).baseCountryConfig.links.privacyUrl)
                }
                R.id.tv_rate_app -> {
                    analyticsManager.track(RateAppClickEvent)
                    // The store page is opened with a market: URI for the com.bellavia.ordering
                    // package instead of going through openUrl.
                    intentEvent.i(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.bellavia.ordering")))
                }
                R.id.tv_try_catering -> {
                    analyticsManager.track(TryCateringClickEvent)
                    openUrl((state.current() as AccountState).baseCountryConfig.links.cateringUrl)
                }
                R.id.tv_view_fav_offer -> {
                    // Both favoriteOffer and its offerId must be non-null; if either is missing
                    // the tap does nothing.
                    val favoriteOffer = (state.current() as AccountState).favoriteOffer
                    if (favoriteOffer != null) {
                        val offerId = favoriteOffer.offerId
                        if (offerId != null) {
                            navController.navigate(NavDirectionsFactory.actionToRewardsExchangeOffer(offerId))
                        }
                    }
                }
                R.id.view_ask_pepper -> {
                    analyticsManager.track(AskPepperClickEvent)
                    val toolbarType = ToolbarType.CLOSE
                    // The destination depends on the active directions variant.
                    val destination = when (AccountNavigation.directions.variant) {
                        3 -> AskPepperDirections(toolbarType)
                        else -> PepperDirections(toolbarType)
                    }
                    navController.navigate(destination)
                }
                else -> {}
            }
        }
    }

    /**
     * Matches on the enum ordinal rather than the constant, so reordering or inserting entries in
     * AccountRowType silently changes which row opens which screen. Ordinals not listed fall to
     * the log line.
     */
    fun onAccountRowClick(type: AccountRowType) {
        when (type.ordinal) {
            8 -> {
                // A null profile passes null into s02.I0, and the branch taken then depends on
                // what that call returns for null.
                val profile = (state.current() as AccountState).profile
                if (s02.I0(profile?.hasCompletedProfile)) {
                    navController.navigate(NavDirectionsFactory.actionToProfileDetails())
                } else {
                    navController.navigate(ProfileSetupDirections(ToolbarType.TRANSPARENT_CLOSE))
                }
            }
            9 -> {
                val profile = (state.current() as AccountState).profile
                // When that call is not satisfied, the user is sent to rewards sign-up as EXISTING
                // instead of to the rewards home.
                if (s02.I0(profile?.isLoyaltyMember)) {
                    navController.navigate(RewardsHomeDirections(ToolbarType.TRANSPARENT_UP))
                } else {
                    navController.navigate(NavDirectionsFactory.actionToRewardsSignUp(UserType.EXISTING))
                }
            }
            10 -> {
                navController.navigate(OrderHistoryDirections(ToolbarType.TRANSPARENT_UP))
            }
            16 -> {
                analyticsManager.track(PaymentMethodsClickEvent)
                navController.navigate(PaymentMethodsDirections(ToolbarType.TRANSPARENT_CLOSE))
            }
            17 -> {
                navController.navigate(NavDirectionsFactory.actionToFavoriteOrders())
            }
            18 -> {
                navController.navigate(NotificationsDirections(ToolbarType.NONE))
            }
            19 -> {
                navController.navigate(sb(R.id.action_to_personal_and_preferences))
            }
            20 -> {
                analyticsManager.track(GiftCardsClickEvent)
                navController.navigate(GiftCardsDirections(ToolbarType.CLOSE))
            }
            21 -> {
                navController.navigate(SettingsDirections(ToolbarType.CLOSE))
            }
            else -> AppLogger.log("Click for account row not handled. Value: $type")
        }
    }

    /**
     * Shared by both sign-out warnings: only the message and the SignOutAction differ, and the
     * action is wrapped in SignOutDialogCallback with 0. closeOnAction is false, so the callback
     * decides whether the dialog closes.
     */
    fun showSignOutDisclaimer(messageRes: Int, action: SignOutAction) {
        val dialog = DialogState(
            title = StringResourceHolder(R.string.sign_out_disclaimer_title),
            message = StringResourceHolder(messageRes),
            positiveButton = StringResourceHolder(R.string.sign_out),
            negativeButton = StringResourceHolder(R.string.cancel),
            onClick = SignOutDialogCallback(0, action),
            closeOnAction = false
        )
        dialogEvent.i(dialog)
    }
}
