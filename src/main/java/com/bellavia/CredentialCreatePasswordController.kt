/*
 * Carries a password-creation controller's state. cancellationSignal, callback and executor start
 * null and are set from outside. resultReceiver is built once from this controller and a
 * main-looper Handler, so anything posted through that handler runs on the main thread.
 */
package com.bellavia

import android.content.Context
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import androidx.credentials.playservices.controllers.CreatePassword.`CredentialProviderCreatePasswordController$resultReceiver$1`
import java.util.concurrent.Executor

class CredentialCreatePasswordController(
    context: Context,
) : CredentialController() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    var cancellationSignal: CancellationSignal? = null
    var callback: ResultCallback2? =
        null
    var executor: Executor? = null

    val resultReceiver =
        `CredentialProviderCreatePasswordController$resultReceiver$1`(
            this,
            Handler(Looper.getMainLooper()),
        )
}
