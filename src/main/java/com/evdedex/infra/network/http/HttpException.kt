/*
 * Carries an HTTP status code and optional response body, with a message that summarizes both.
 */
package com.evdedex.infra.network.http

class HttpException(val code: Int, val body: String?): Exception() {

    override val message: String =
        "On Response Error: " +
                "response code: $code" +
                ", response body: ${body ?: "no Response"}"

}
