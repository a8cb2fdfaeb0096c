/*
 * Adapts a Kotlin function to a Play services success listener, forwarding each result to it.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence

import com.google.android.gms.tasks.OnSuccessListener

internal class LambdaSuccessListener(val callback: (Void?) -> Unit) : OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
        callback(result)
    }
}
