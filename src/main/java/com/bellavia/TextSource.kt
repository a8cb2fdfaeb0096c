/*
 * Wraps a source object and exposes the UTF-8 charset's standard name.
 */
package com.bellavia

import java.nio.charset.StandardCharsets

class TextSource(val source: SdkRegistryLock) {

    companion object {
        val UTF8_NAME: String = StandardCharsets.UTF_8.name()
    }

}
