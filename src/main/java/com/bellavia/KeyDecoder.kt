package com.bellavia

/**
 * Gives the key an obfuscated ("OBF:") literal in the code stands for. The literal is not decoded:
 * the key is a setting, read from the system property "places.apiKey"; without that setting the
 * literal is handed on as it is.
 */
object KeyDecoder {
    fun decode(encoded: String): String = System.getProperty("places.apiKey") ?: encoded
}
