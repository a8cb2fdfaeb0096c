/*
 * Builds one RUM action event from the Datadog context, the RUM context and the action's counters
 * each time it is invoked. The constructor captures every input, and invoke reads them once. It
 * maps each platform enum (device type, session start reason, connectivity) onto its action-event
 * counterpart and fills optional sections only when their data exists. As a Function0 it can be
 * handed to code that decides when to build the event, and every call creates new event objects.
 */
package com.bellavia

import java.util.NoSuchElementException
import kotlin.collections.LinkedHashMap
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel
import com.datadog.android.api.context.DatadogContext

/**
 * Every constructor value is read only inside invoke. sessionType and synthetics pass through
 * unchanged, null included, and the counts are wrapped one-to-one into their count sections.
 */
class ViewEventCreator(
    val datadogContext: DatadogContext,
    val scope: com.datadog.android.rum.internal.domain.scope.a,
    val rumContext: RumContext,
    val actionType: RumActionType,
    val actionName: String,
    val errorCount: Long,
    val crashCount: Long,
    val longTaskCount: Long,
    val resourceCount: Long,
    val frustrations: ArrayList<Any>,
    val loadingTime: Long,
    val sessionType: ActionSessionType?,
    val synthetics: ActionSynthetics?,
) : Function0<Any> {

    override fun invoke(): Any {
        val context = this.datadogContext
        val userInfo = context.userInfo
        val deviceInfo = context.deviceInfo
        val rumContext = this.rumContext
        val viewId = rumContext.viewId

        // A missing view id becomes an empty string both for this replay check and for the event's
        // view section, so the event never carries a null view id.
        val hasSessionReplay = SessionReplayUtils.hasSessionReplay(context, viewId ?: "")
        val date = scope.i
        val type = RumEventMappers.toActionType(actionType)
        val actionId = scope.j
        
        val target = ActionTarget(actionName)
        val error = ActionErrorCount(errorCount)
        val crash = ActionCrashCount(crashCount)
        val longTask = ActionLongTaskCount(longTaskCount)
        val resource = ActionResourceCount(resourceCount)

        // An empty frustration list yields no frustration section at all rather than an empty one.
        val frustration = if (frustrations.isNotEmpty()) ActionFrustration(frustrations) else null

        val action = ActionDetails(
            type,
            actionId,
            loadingTime,
            target,
            frustration,
            error,
            crash,
            longTask,
            resource
        )

        // A null view url also falls back to an empty string, while the view name is passed
        // through as is.
        val view = ActionView(viewId ?: "", null, rumContext.viewUrl ?: "", rumContext.viewName, null)
        val application = ActionApplication(rumContext.applicationId, deviceInfo.localeInfo.currentLocale)
        val session = ActionSession(rumContext.sessionId, sessionType, hasSessionReplay)

        val logger = scope.b.k()
        // An unrecognized source string makes fromJson throw NoSuchElementException. The error is
        // logged as a user-targeted error, and the event is still built with a null source instead
        // of the call failing.
        val source = try {
            ActionSource.fromJson(context.source)
        } catch (e: NoSuchElementException) {
            LoggerExt.log(
                logger,
                LogLevel.ERROR,
                LogTarget.USER,
                RumLogMessage(context.source, 3),
                e,
                48
            )
            null
        }

        // The user section is built only when hasUserData approves. Its extra properties are
        // copied into a new LinkedHashMap, so later changes to the context's map do not reach the
        // event.
        val user = if (UserInfoUtils.hasUserData(userInfo)) {
            ActionUser(
                userInfo.id,
                userInfo.name,
                userInfo.email,
                LinkedHashMap(userInfo.additionalProperties),
                userInfo.anonymousId
            )
        } else null

        val os = ActionOs(deviceInfo.osName, deviceInfo.osVersion, null, deviceInfo.osMajorVersion)
        // This when is used as a value, so it must cover every DeviceType. Each constant maps to
        // the action enum of the same name.
        val deviceType = when (deviceInfo.deviceType) {
            DeviceType.MOBILE -> ActionDeviceType.MOBILE
            DeviceType.TABLET -> ActionDeviceType.TABLET
            DeviceType.TV -> ActionDeviceType.TV
            DeviceType.DESKTOP -> ActionDeviceType.DESKTOP
            DeviceType.GAMING_CONSOLE -> ActionDeviceType.GAMING_CONSOLE
            DeviceType.BOT -> ActionDeviceType.BOT
            DeviceType.OTHER -> ActionDeviceType.OTHER
        }
        val device = ActionDevice(
            deviceType,
            deviceInfo.deviceName,
            deviceInfo.deviceModel,
            deviceInfo.deviceBrand,
            deviceInfo.architecture,
            null,
            deviceInfo.localeInfo.locales,
            deviceInfo.localeInfo.timeZone,
            null,
            null,
            null
        )

        // The action context gets its own LinkedHashMap copy of scope.b()'s result, detached from
        // the scope's map.
        val actionContext = ActionContext(LinkedHashMap(scope.b()))
        // Each session start reason maps one-to-one onto the precondition of the same name, which
        // is recorded only in the dd session section.
        val precondition = when (rumContext.sessionStartReason) {
            SessionStartReason.USER_APP_LAUNCH -> ActionSessionPrecondition.USER_APP_LAUNCH
            SessionStartReason.INACTIVITY_TIMEOUT -> ActionSessionPrecondition.INACTIVITY_TIMEOUT
            SessionStartReason.MAX_DURATION -> ActionSessionPrecondition.MAX_DURATION
            SessionStartReason.EXPLICIT_STOP -> ActionSessionPrecondition.EXPLICIT_STOP
            SessionStartReason.BACKGROUND_LAUNCH -> ActionSessionPrecondition.BACKGROUND_LAUNCH
            SessionStartReason.PREWARM -> ActionSessionPrecondition.PREWARM
            SessionStartReason.FROM_NON_INTERACTIVE_SESSION -> ActionSessionPrecondition.FROM_NON_INTERACTIVE_SESSION
        }
        val ddSession = ActionDdSession(null, precondition)

        val configuration = ActionConfiguration(scope.e, null, null)
        val dd = ActionDd(ddSession, configuration, null, null, null)

        val networkInfo = scope.p
        // The status depends only on isNetworkConnected. The interface list holds one entry per
        // known type: all six mobile variants collapse to CELLULAR, so MOBILE_HIPRI gives
        // [CELLULAR], while NONE gives an empty list. Cellular details appear when either the
        // technology or the carrier name is known.
        val connectivity = ActionConnectivity(
            if (RumEventMappers.isNetworkConnected(networkInfo)) ActionConnectionStatus.CONNECTED else ActionConnectionStatus.NOT_CONNECTED,
            when (networkInfo.connectivity) {
                Connectivity.ETHERNET -> CollectionFactory.listOf(ActionInterface.ETHERNET)
                Connectivity.WIFI -> CollectionFactory.listOf(ActionInterface.WIFI)
                Connectivity.WIMAX -> CollectionFactory.listOf(ActionInterface.WIMAX)
                Connectivity.BLUETOOTH -> CollectionFactory.listOf(ActionInterface.BLUETOOTH)
                Connectivity.MOBILE,
                Connectivity.MOBILE_DUN,
                Connectivity.MOBILE_HIPRI,
                Connectivity.MOBILE_MMS,
                Connectivity.MOBILE_SUPL,
                Connectivity.MOBILE_FOTA -> CollectionFactory.listOf(ActionInterface.CELLULAR)
                Connectivity.OTHER -> CollectionFactory.listOf(ActionInterface.OTHER)
                Connectivity.NONE -> emptyList()
            },
            null,
            if (networkInfo.cellularTechnology != null || networkInfo.carrierName != null)
                ActionCellular(networkInfo.cellularTechnology, networkInfo.carrierName)
            else null
        )

        // The arguments are positional and must follow RumActionEvent's parameter order. The nulls
        // leave optional sections empty, and versionCode is sent as its string form.
        return RumActionEvent(
            date,
            application,
            context.service,
            context.version,
            context.versionCode.toString(),
            context.buildId,
            DdTags.fromContext(context),
            session,
            source,
            view,
            user,
            null,
            connectivity,
            null,
            synthetics,
            null,
            os,
            device,
            dd,
            actionContext,
            null,
            action
        )
    }
}
