// Stand-in for the FlyBuy SDK's app instance manager (FlyBuyCore.appInstanceManager; no registry
// here serves the SDK): the id of this app instance, kept in memory; rotating it (when the FlyBuy
// server says the instance was deleted) makes a new random id.
package com.radiusnetworks.flybuy.sdk.manager

import java.util.UUID

class AppInstanceManager {
    @Volatile
    var appInstanceId: String = UUID.randomUUID().toString()
        private set

    fun rotateAppInstanceID() {
        appInstanceId = UUID.randomUUID().toString()
    }
}
