package com.bellavia

import android.app.Application
import android.content.SharedPreferences
import android.text.TextUtils

import com.fullstory.FS

import io.branch.indexing.BranchUniversalObject

import java.util.Collections

import org.json.JSONException
import org.json.JSONObject

/**
 * Branch-backed Tracker. isEnabled() stays false until onReset() runs; the one-time SDK setup in
 * onReset() is guarded by initialized.
 */
class BranchConfig(
    val application: Application,
    val branchKey: String,
) : Tracker {
    override val settings: AnalyticsProvider = AnalyticsProvider.BRANCH_IO
    var enabled: Boolean = false
    var initialized: Boolean = false

    override fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * A resume turns tracking off until the next onReset() call sets enabled back to true.
     */
    override fun onResume() {
        enabled = false
    }

    /**
     * The setup below runs at most once per BranchConfig, but enabled is set to true on every
     * call.
     */
    override fun onReset() {
        if (!initialized) {
            // With an empty key all SDK setup is skipped, yet initialized still becomes true, so a
            // later call won't retry it.
            if (branchKey.isNotEmpty()) {
                // Test mode and verbose logging are meant for non-release build types only
                if (listOf("debug", "qa", "integration", "leakcanary", "development").contains("release")) {
                    BranchHelper.testMode = true
                    BranchLog.logInfo("enableTestMode has been changed. It now uses the test key but will not log or randomize the device IDs. If you wish to enable logging, please invoke enableLogging. If you wish to simulate installs, please see add a Test Device (https://help.branch.io/using-branch/docs/adding-test-devices) then reset your test device's data (https://help.branch.io/using-branch/docs/adding-test-devices#section-resetting-your-test-device-data).")
                    BranchLog.logLevel = LogLevel.VERBOSE
                    BranchLog.loggingEnabled = true
                    BranchLog.logInfo(BranchInstance.loggingStatusMessage)
                }

                // The key may be replaced by the manifest key further down, so it has to be
                // mutable and nullable.
                var key: String? = branchKey
                // Configuration is applied only when no singleton exists yet; an existing instance
                // keeps its settings.
                if (BranchInstance.instance == null) {
                    val loggingSettings = BranchJsonSettings.fromContext(application)
                    // A missing branch.json, a missing key and a value that fails to parse as
                    // boolean all end up as false.
                    val enableLogging = if (loggingSettings.json != null) {
                        val value: Boolean? = if (!loggingSettings.contains(BranchJsonKey.enableLogging)) {
                            null
                        } else {
                            try {
                                loggingSettings.json.getBoolean(BranchJsonKey.enableLogging.toString())
                            } catch (e: JSONException) {
                                FS.log_e("BranchJsonConfig", "Error parsing branch.json: " + e.message)
                                false
                            }
                        }
                        // Turns the nullable result into a plain Boolean, with null counting as
                        // false.
                        true == value
                    } else {
                        false
                    }
                    if (enableLogging) {
                        BranchLog.logLevel = LogLevel.VERBOSE
                        BranchLog.loggingEnabled = true
                        BranchLog.logInfo(BranchInstance.loggingStatusMessage)
                    }

                    val deferSettings = BranchJsonSettings.fromContext(application)
                    val deferInit = if (deferSettings.json != null) {
                        val value: Boolean? = if (!deferSettings.contains(BranchJsonKey.deferInitForPluginRuntime)) {
                            null
                        } else {
                            try {
                                deferSettings.json.getBoolean(BranchJsonKey.deferInitForPluginRuntime.toString())
                            } catch (e: JSONException) {
                                FS.log_e("BranchJsonConfig", "Error parsing branch.json: " + e.message)
                                false
                            }
                        }
                        true == value
                    } else {
                        false
                    }
                    BranchLog.logVerbose("deferInitForPluginRuntime $deferInit")
                    // The flag is stored before the prefs write so it is in place even when no
                    // current instance exists yet.
                    BranchInstance.deferredInit = deferInit
                    if (deferInit) {
                        BranchInstance.setInitDeferred(true)
                        if (BranchInstance.current() != null) {
                            val current = BranchInstance.current()
                            if (current != null) {
                                val prefs = current.prefs
                                if (prefs != null) {
                                    (prefs.editor as SharedPreferences.Editor)
                                        .putBoolean("bnc_defer_init_for_plugin_runtime", true).apply()
                                }
                            }
                        }
                    }

                    // Each setting re-reads branch.json on its own; a parse failure only drops
                    // that one setting.
                    val apiUrlConfig = BranchJsonSettings.fromContext(application).json
                    val apiUrl: String? = if (apiUrlConfig != null) {
                        try {
                            val apiUrlKey = BranchJsonKey.apiUrl
                            if (apiUrlConfig.has(apiUrlKey.toString())) {
                                apiUrlConfig.getString(apiUrlKey.toString())
                            } else {
                                null
                            }
                        } catch (e: JSONException) {
                            FS.log_e("BranchJsonConfig", "Error parsing branch.json: " + e.message)
                            null
                        }
                    } else {
                        null
                    }
                    if (!TextUtils.isEmpty(apiUrl)) {
                        if (!TextUtils.isEmpty(apiUrl)) {
                            // A trailing slash is added when missing, e.g. "v2" becomes "v2/", so
                            // paths can be appended directly.
                            var url = apiUrl.orEmpty()
                            if (!url.endsWith("/")) {
                                url += "/"
                            }
                            BranchPreferences.apiUrl = url
                            BranchLog.logVerbose("setAPIUrl: Branch API URL was set to $url")
                        } else {
                            BranchLog.logWarning("setAPIUrl: URL cannot be empty or null")
                        }
                    }

                    val fbAppIdConfig = BranchJsonSettings.fromContext(application).json
                    val fbAppId: String? = if (fbAppIdConfig != null) {
                        try {
                            val fbAppIdKey = BranchJsonKey.fbAppId
                            if (fbAppIdConfig.has(fbAppIdKey.toString())) {
                                fbAppIdConfig.getString(fbAppIdKey.toString())
                            } else {
                                null
                            }
                        } catch (e: JSONException) {
                            FS.log_e("BranchJsonConfig", "Error parsing branch.json: " + e.message)
                            null
                        }
                    } else {
                        null
                    }
                    if (!TextUtils.isEmpty(fbAppId)) {
                        if (!TextUtils.isEmpty(fbAppId)) {
                            BranchPreferences.fbAppId = fbAppId
                            BranchLog.logVerbose("setFBAppID to $fbAppId")
                        } else {
                            BranchLog.logWarning("setFBAppID: fbAppID cannot be empty or null")
                        }
                    }

                    val cppLevelConfig = BranchJsonSettings.fromContext(application).json
                    val cppLevel: String? = if (cppLevelConfig != null) {
                        try {
                            val cppLevelKey = BranchJsonKey.cppLevel
                            if (cppLevelConfig.has(cppLevelKey.toString())) {
                                cppLevelConfig.getString(cppLevelKey.toString())
                            } else {
                                null
                            }
                        } catch (e: JSONException) {
                            FS.log_e("BranchJsonConfig", "Error parsing branch.json: " + e.message)
                            null
                        }
                    } else {
                        null
                    }
                    if (!TextUtils.isEmpty(cppLevel)) {
                        // The text must match a ConsumerProtectionLevel constant name exactly.
                        val level = ConsumerProtectionLevel.valueOf(cppLevel)
                        val branch = BranchInstance.current()
                        val context = branch.context
                        val trackingController = branch.trackingController
                        val prefs = branch.prefs
                        prefs.putString("bnc_consumer_protection_attribution_level", level.toString())
                        BranchLog.logVerbose("Set Consumer Protection Preference to $level")
                        // NONE calls updateTrackingState with true. Any other level calls it with
                        // false, and only while tracking is currently disabled.
                        if (level == ConsumerProtectionLevel.NONE) {
                            trackingController.updateTrackingState(context, true)
                        } else if (trackingController.trackingDisabled) {
                            trackingController.updateTrackingState(context, false)
                        }
                    }

                    // Test mode is worked out once; resolvedTestMode caches the result, so later
                    // calls skip this lookup.
                    if (!BranchHelper.testMode && BranchHelper.resolvedTestMode == null) {
                        val testSettings = BranchJsonSettings.fromContext(application)
                        // Lookup order: useTestInstance in branch.json first, then manifest
                        // meta-data, then a string resource.
                        if (testSettings.contains(BranchJsonKey.useTestInstance)) {
                            val testInstance = testSettings.testInstanceFlag()
                            BranchHelper.testMode = testInstance ?: false
                        } else {
                            // Any failure in the manifest or resource lookup leaves the previous
                            // testMode value unchanged.
                            var testMode = BranchHelper.testMode
                            try {
                                // 128 asks PackageManager for meta-data; without it
                                // applicationInfo.metaData would be null.
                                val applicationInfo = application.packageManager
                                    .getApplicationInfo(application.packageName, 128)
                                val metaData = applicationInfo.metaData
                                if (metaData != null && metaData.containsKey("io.branch.sdk.TestMode")) {
                                    testMode = applicationInfo.metaData.getBoolean("io.branch.sdk.TestMode", false)
                                } else {
                                    val resources = application.resources
                                    testMode = resources.getString(
                                        resources.getIdentifier("io.branch.sdk.TestMode", "string", application.packageName)
                                    ).toBoolean()
                                }
                            } catch (e: Exception) {
                            }
                            BranchHelper.testMode = testMode
                        }
                        BranchHelper.resolvedTestMode = BranchHelper.testMode
                    }

                    // Test mode needs the "key_test_" prefix and otherwise "key_" is enough, so a
                    // test key also passes outside test mode. A mismatch falls back to the
                    // manifest key.
                    if (!branchKey.startsWith(if (BranchHelper.testMode) "key_test_" else "key_")) {
                        BranchLog.logWarning("Warning, Invalid branch key passed! Branch key will be read from manifest instead!")
                        key = BranchHelper.readBranchKey(application)
                    }

                    // Locking on the class lets only one caller create the singleton. A concurrent
                    // caller gets the existing instance back.
                    val instance = synchronized(BranchInstance::class.java) {
                        if (BranchInstance.instance != null) {
                            BranchLog.logWarning("Warning, attempted to reinitialize Branch SDK singleton!")
                            BranchInstance.instance
                        } else {
                            BranchInstance.instance = BranchInstance(application.applicationContext)
                            // An empty key is stored as "bnc_no_value" rather than left unset.
                            if (TextUtils.isEmpty(key)) {
                                BranchLog.logWarning("Warning: Please enter your branch_key in your project's Manifest file!")
                                BranchInstance.instance.prefs.setBranchKey("bnc_no_value")
                            } else {
                                BranchInstance.instance.prefs.setBranchKey(key)
                                // The key source is recorded as "init_function" only when the key
                                // in use differs from the manifest key.
                                if (key != BranchHelper.readBranchKey(application)) {
                                    BranchInstance.instance.prefs.putString("bnc_branch_key_source", "init_function")
                                }
                            }
                            BranchInstance.instance.registerApplication(application)
                            BranchInstance.instance
                        }
                    }
                    BranchInstance.instance = instance

                    if (instance != null) {
                        // Preinstall attribution path comes from a system property, when present
                        var preinstallPath: String? = null
                        // SystemProperties is reached by reflection. Any failure leaves the path
                        // null and skips preinstall handling.
                        try {
                            preinstallPath = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
                                .invoke(null, "io.branch.preinstall.apps.path") as String?
                        } catch (e: Exception) {
                        }
                        if (!TextUtils.isEmpty(preinstallPath)) {
                            Thread(BackgroundTask(preinstallPath, instance, application, 2)).start()
                        }
                    }
                }
            }
            initialized = true
        }

        enabled = true
    }

    override fun initialize(analyticsEvent: AnalyticsEvent4) {
        // Only PurchaseEvent produces Branch event data; every other event type sends nothing.
        val eventData: BranchEventData? = when (analyticsEvent) {
            is PurchaseEvent -> {
                val menu = analyticsEvent.menuHolder.menu
                val order = analyticsEvent.order
                val itemList = order.meals.map { meal ->
                    val entree = meal.entrees.firstOrNull()
                    val baseItem = menu.entrees.find { it.itemId == entree?.menuItemId }
                    val category = listOf(baseItem?.itemCategory)
                    val itemContents = entree?.contents ?: emptyList()
                    // Fillings are contents priced against the entree's own menu item; everything
                    // else counts as a customization.
                    val (fillings, customizations) = itemContents.partition { content ->
                        baseItem?.contents?.any { it.itemId == content.itemId && it.pricingReferenceItemId == entree?.menuItemId } == true
                    }
                    val fillingNames = if (baseItem != null) {
                        val primaryFillingName = baseItem.primaryFillingName?.formatWithUnderscores()
                        val portionNames = if (fillings.isNotEmpty()) {
                            val filling = fillings.firstOrNull()
                            val fillingItem = baseItem.contents.firstOrNull { it.itemId == filling?.itemId }
                            // Only the first filling decides the portion. HalfPortion yields two
                            // names, the primary filling and the half item; any other type counts
                            // as normal.
                            when (fillingItem?.itemType) {
                                "ExtraPortion" ->
                                    listOf("$primaryFillingName extra".formatWithDashes())
                                "HalfPortion" ->
                                    listOf(
                                        "$primaryFillingName half".formatWithDashes(),
                                        "${fillingItem?.itemName?.formatWithUnderscores()} half".formatWithDashes()
                                    )

                                else ->
                                    listOf("$primaryFillingName normal".formatWithDashes())
                            }
                        } else {
                            // With no fillings the primary filling still counts as a normal
                            // portion; a null name is dropped below.
                            listOf(primaryFillingName?.let { "$it normal".formatWithDashes() })
                        }
                        portionNames.filterNotNull()
                    } else {
                        emptyList()
                    }
                    val customizationNames = if (baseItem != null) {
                        // A customization whose id has no match on the base item is named with
                        // "Normal".
                        customizations.mapNotNull { content ->
                            baseItem.contents.find { it.itemId == content.itemId }?.let { item ->
                                "${content.name.orEmpty().formatWithUnderscores()} ${(item.customizations.find { it.id == content.customizationId }?.name ?: "Normal")}".formatWithDashes()
                            }
                        }
                    } else {
                        emptyList()
                    }
                    // Drinks and sides are added whether or not the base item was found.
                    val drinks = meal.drinks.map { it.menuItemName?.formatWithUnderscores() }
                    val sides = meal.sides.map { it.menuItemName?.formatWithUnderscores() }
                    (category + fillingNames + customizationNames + drinks + sides).filterNotNull()
                }

                val properties = BranchUniversalObject().apply {
                    a_2 = itemList.joinToString(",") { it.joinToString(",") }
                    // Meal boundaries are lost here, because every meal's names are flattened into
                    // one list.
                    h.addAll(ArrayList(itemList.flatten()))
                }

                val data = BranchEventData()
                // A missing total price is sent as revenue 0.0.
                val revenue = order.totalPrice ?: 0.0
                val revenueKey = JsonKey.Revenue.getKey()
                val revenueProperties = data.standardProperties as JSONObject
                try {
                    revenueProperties.put(revenueKey, revenue)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // valueOf needs the market currency code to be a CurrencyCode constant name.
                val currency = CurrencyCode.valueOf(analyticsEvent.market.currency().code())
                val currencyKey = JsonKey.Currency.getKey()
                val currencyValue: String? = currency.toString()
                val currencyProperties = data.standardProperties as JSONObject
                if (currencyValue != null) {
                    try {
                        currencyProperties.put(currencyKey, currencyValue)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    currencyProperties.remove(currencyKey)
                }
                Collections.addAll(data.contentItems as ArrayList<BranchUniversalObject>, properties)
                data
            }

            else -> null
        }

        if (eventData != null) {
            // The request path follows whether the event is a standard or a custom one.
            val requestPath = if (eventData.isStandardEvent) RequestPath.TrackStandardEvent else RequestPath.TrackCustomEvent
            if (BranchInstance.current() != null) {
                val request: BranchRequest = LogEventRequest(
                    application,
                    requestPath,
                    eventData.eventName as String?,
                    eventData.topLevelProperties as HashMap<String, Any>?,
                    eventData.standardProperties as JSONObject?,
                    eventData.customProperties as JSONObject?,
                    eventData.contentItems as ArrayList<BranchUniversalObject>?
                )
                BranchLog.logVerbose("Preparing V2 event, user agent is " + BranchInstance.userAgent)
                // Without a user agent the request waits on USER_AGENT_STRING_LOCK before it can
                // be sent.
                if (TextUtils.isEmpty(BranchInstance.userAgent)) {
                    BranchLog.logVerbose("User agent is empty, handleNewRequest adding process wait lock USER_AGENT_STRING_LOCK")
                    val lock = WaitLock.USER_AGENT_STRING_LOCK
                    if (lock != null) {
                        request.waitLocks.add(lock)
                    }
                }
                val queue = BranchInstance.current().requestQueue
                BranchLog.logDebug("handleNewRequest $request")
                // While tracking is disabled the event is dropped before it is queued.
                if (BranchInstance.current().trackingController.trackingDisabled) {
                    BranchLog.logDebug(
                        "Requested operation cannot be completed since tracking is disabled [" + request.requestPath.getPath() + "]"
                    )
                    return
                }
                // Until the session is INITIALISED the request is held by SDK_INIT_WAIT_LOCK.
                if (BranchInstance.current().sessionState != SessionState.INITIALISED) {
                    BranchLog.logDebug("handleNewRequest $request needs a session")
                    val lock = WaitLock.SDK_INIT_WAIT_LOCK
                    if (lock != null) {
                        request.waitLocks.add(lock)
                    }
                }
                // Adding and trimming share RequestQueue.LOCK so the size check sees the request
                // just added. With 24 queued, the add makes 25 and the entry at index 1 is
                // removed, leaving 24.
                synchronized(RequestQueue.LOCK) {
                    BranchLog.logVerbose("Queue operation enqueue. Request: $request")
                    (queue.queue as MutableList<BranchRequest>).add(request)
                    // Keeps the queue bounded; index 0 is left in place
                    if (queue.size() >= 25) {
                        BranchLog.logVerbose("Queue maxed out. Removing index 1.")
                        (queue.queue as MutableList<BranchRequest>).removeAt(1)
                    }
                }
                System.currentTimeMillis()
                // Processing is started right after queueing; requests that hold wait locks stay
                // queued.
                queue.processNext("handleNewRequest")
                return
            }
        }
    }

    override fun track(properties: AnalyticsEvent4) {

    }
}
