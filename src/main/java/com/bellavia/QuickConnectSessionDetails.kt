/*
 * Holds a session id and a token, both nullable, and its toString prints both.
 */
package com.bellavia

data class QuickConnectSessionDetails(
    val sessionId: String?, val token: String?
) {
    @Override
    override fun toString(): String {
        return "QuickConnectSessionDetails(sessionId=$sessionId, token=$token)"
    }
}
