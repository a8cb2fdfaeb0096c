/*
 * Holds a username and password, rejecting an empty password with IllegalArgumentException.
 */
package com.bellavia

import android.os.Bundle

class CredentialsInput(
    val username: String,
    val password: String,
    data: Bundle,
) : Errors() {
    init {
        require(password.isNotEmpty()) { "password should not be empty" }
    }
}
