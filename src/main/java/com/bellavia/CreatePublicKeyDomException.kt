/*
 * Builds a create-credential exception whose type is a fixed public-key DOM exception prefix, a
 * slash and the DomError's type, passing the message through unchanged.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.domerrors.DomError

class CreatePublicKeyDomException private constructor(
    type: String,
    errorMessage: String?
) : CreateCredentialException(type, errorMessage) {

    constructor(domError: DomError, errorMessage: String?) : this(
        "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + domError.type,
        errorMessage
    )

    init {
        // For the public constructor this always holds, because the prefix alone is non-empty.
        require(type.length > 0) { "type must not be empty" }
    }
}
