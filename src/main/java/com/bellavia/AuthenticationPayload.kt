/*
 * Checks the constructor input: when kind is 2 the value must be non-empty, parseable JSON;
 * otherwise it only has to be non-empty. Either failure throws IllegalArgumentException. The
 * no-argument constructor skips all checks.
 */
package com.bellavia

import android.os.Bundle
import org.json.JSONObject

open class AuthenticationPayload : Errors {
    constructor(value: String, kind: Int, data: Bundle) {
        when (kind) {
            2 -> {
                if (value.isEmpty()) {
                    throw IllegalArgumentException("authenticationResponseJson must not be empty, and must be a valid JSON")
                }
                try {
                    JSONObject(value)
                } catch (e: Exception) {
                    throw IllegalArgumentException("authenticationResponseJson must not be empty, and must be a valid JSON")
                }
            }
            else -> if (value.isEmpty()) throw IllegalArgumentException("type should not be empty")
        }
    }

    constructor()
}
