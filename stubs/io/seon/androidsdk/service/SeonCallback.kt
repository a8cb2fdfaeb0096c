// Stand-in for the SEON device-fingerprint SDK (io.seon.androidsdk:androidsdk), which no registry
// here serves: told the Base64 fingerprint once it is made.
package io.seon.androidsdk.service

fun interface SeonCallback {
    fun onComplete(fingerprint: String?)
}
