package com.bellavia

import com.bellavia.core.logevent.LogEvent
import com.talradex.ConfigCallback
import com.talradex.ListConfig

/**
 * The API-guard SDK's configuration callback for a [NotificationService]: the SDK tells it once it
 * has taken the service's configurations in, and it logs how many it guards under which key.
 */
class ServiceCallback(
    @JvmField val service: NotificationService,
    @JvmField val caseIndex: Int,
) : ConfigCallback {
    override fun onConfigured(configKey: String, configs: Array<ListConfig>) {
        LogEvent.i(message = "API guard configured: ${configs.size} of ${service.listConfigs.size} configurations under $configKey")
    }
}
