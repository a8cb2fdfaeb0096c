// Stand-in for the FlyBuy SDK's entry object (com.radiusnetworks.flybuy.sdk.FlyBuyCore; no registry
// here serves the SDK, and the tree holds parts of it without FlyBuyCore). The FlyBuy server can't
// be had: configure keeps the options, the push token and received push data are kept in memory,
// and the started-activity count is tracked. handleNotification gives back the string extras of a
// notification intent whose "message_source" is FlyBuy's, and null for any other intent. configure
// also makes the FlyBuy instances (the tree's FlyBuyInstances); the customer/orders/sites managers
// are the primary instance's and keep what they are given (see their files).
package com.radiusnetworks.flybuy.sdk

import android.content.Context
import android.content.Intent
import com.radiusnetworks.flybuy.sdk.manager.AppInstanceManager
import com.radiusnetworks.flybuy.sdk.manager.ConfigManager
import com.radiusnetworks.flybuy.sdk.manager.CrashManager
import com.radiusnetworks.flybuy.sdk.manager.CustomerManager
import com.radiusnetworks.flybuy.sdk.manager.OrdersManager
import com.radiusnetworks.flybuy.sdk.manager.SitesManager

object FlyBuyCore {
    @JvmStatic
    val crashManager = CrashManager()

    /**
     * The customer, orders and sites managers of the primary FlyBuy instance, which configure makes
     * (FlyBuyInstances; the managers are stand-ins: no FlyBuy server).
     */
    @JvmStatic
    val customer: CustomerManager
        get() = FlyBuyInstances.getPrimaryInstance().customer

    @JvmStatic
    val orders: OrdersManager
        get() = FlyBuyInstances.getPrimaryInstance().orders

    @JvmStatic
    val sites: SitesManager
        get() = FlyBuyInstances.getPrimaryInstance().sites

    /** The app's FlyBuy configuration and its app instance id (stand-ins: no FlyBuy server). */
    @JvmStatic
    val config = ConfigManager()

    @JvmStatic
    val appInstanceManager = AppInstanceManager()

    /** The SDK's entry, this object, as the SDK's getInstance() hands it out. */
    @JvmStatic
    fun getInstance(): FlyBuyCore = this

    @Volatile
    var configOptions: ConfigOptions? = null
        private set

    @Volatile
    var pushToken: String? = null
        private set

    private val receivedMessages = mutableListOf<Map<String, String>>()

    @Volatile
    var startedActivities = 0
        private set

    @JvmStatic
    fun configure(context: Context, configOptions: ConfigOptions) {
        this.configOptions = configOptions
        crashManager.setMonitoringEnabled(configOptions.crashMonitoringEnabled)
        crashManager.log("configured for ${context.packageName}")
        FlyBuyInstances.configure(context, configOptions)
    }

    @JvmStatic
    fun onNewPushToken(token: String) {
        pushToken = token
    }

    @JvmStatic
    fun onMessageReceived(data: Map<String, String>, callback: ((Throwable?) -> Unit)?) {
        synchronized(receivedMessages) {
            receivedMessages.add(HashMap(data))
        }
        callback?.invoke(null)
    }

    private val activityStartedObservers = mutableListOf<(Any) -> Unit>()
    private val activityStoppedObservers = mutableListOf<(Any) -> Unit>()

    /** Each FlyBuy instance's orders hear when an activity starts or stops (given the count). */
    @JvmStatic
    fun addActivityStartedObserver(observer: (Any) -> Unit) {
        synchronized(activityStartedObservers) { activityStartedObservers.add(observer) }
    }

    @JvmStatic
    fun addActivityStoppedObserver(observer: (Any) -> Unit) {
        synchronized(activityStoppedObservers) { activityStoppedObservers.add(observer) }
    }

    @JvmStatic
    fun onActivityStarted() {
        val count = synchronized(this) { ++startedActivities }
        synchronized(activityStartedObservers) { activityStartedObservers.toList() }.forEach { it(count) }
    }

    @JvmStatic
    fun onActivityStopped() {
        val count = synchronized(this) { if (startedActivities > 0) startedActivities--; startedActivities }
        synchronized(activityStoppedObservers) { activityStoppedObservers.toList() }.forEach { it(count) }
    }

    @JvmStatic
    fun handleNotification(intent: Intent): Map<String, String>? {
        val source = intent.getStringExtra("message_source") ?: return null
        if (!source.startsWith("flybuy")) return null
        val extras = intent.extras ?: return emptyMap()
        val data = LinkedHashMap<String, String>()
        for (key in extras.keySet()) {
            val value = extras.get(key)
            if (value is String) data[key] = value
        }
        return data
    }
}
