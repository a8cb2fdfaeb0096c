// Stand-in for the SEON device-fingerprint SDK (io.seon.androidsdk:androidsdk), which no registry
// here serves: the exception the SDK throws when a fingerprint can't be made (no context or no
// session id given).
package io.seon.androidsdk.exception

open class SeonException(message: String) : Exception(message)
