// Stand-in for the SEON device-fingerprint SDK (io.seon.androidsdk:androidsdk), which no registry
// here serves: the fingerprint client that SeonBuilder builds.
package io.seon.androidsdk.service

import io.seon.androidsdk.exception.SeonException

interface Seon {
    @Throws(SeonException::class)
    fun getFingerprintBase64(callback: SeonCallback)
}
