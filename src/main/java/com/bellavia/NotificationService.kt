package com.bellavia

import android.app.Application
import com.talradex.ListConfig

/**
 * What the Application hands to the API-guard SDK's start (DeferredActionLambda's SDK mode, run
 * through MainThreadRunner): the application, the key the SDK's configuration goes under and the
 * endpoint configurations it guards. The start takes a copy of the configurations.
 */
class NotificationService(
    val application: Application,
    val configKey: String,
    val listConfigs: Array<ListConfig>,
)
