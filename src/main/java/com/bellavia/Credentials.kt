/*
 * Pairs a token with a password; toString labels the printed output Data.
 */
package com.bellavia

data class Credentials(
    val token: String,
    val password: String,
) {
    override fun toString(): String = "Data(token=$token, password=$password)"
}
