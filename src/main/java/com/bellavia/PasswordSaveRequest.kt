package com.bellavia

import android.os.Bundle

/**
 * Constructs a new instance of {@link PasswordSaveRequest}.
 *
 * @param id       the id of the user
 * @param password the password of the user
 * @throws IllegalArgumentException if {@code password} is empty
 */
class PasswordSaveRequest(val id: String, val password: String) :
    CredentialRequestBase(Bundle().apply {
        /**
         * Id and password go into the credential bundle under the androidx credential keys.
         */
        putString("androidx.credentials.BUNDLE_KEY_ID", id)
        putString("androidx.credentials.BUNDLE_KEY_PASSWORD", password)
    }, Bundle(), CredentialDisplayInfo(id)) {
    init {
        // Runs after the superclass bundle is built, so an empty password still reaches the bundle
        // before this throws.
        require(password.length > 0) { "password should not be empty" }
    }
}
