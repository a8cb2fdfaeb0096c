/*
 * Exception for a failed public-key credential request. Its type joins a fixed DOM-exception
 * prefix with the DomError's type, and construction throws IllegalArgumentException if that type
 * is empty.
 */
package com.bellavia

import androidx.credentials.exceptions.domerrors.DomError

class PublicKeyGetCredentialException private constructor(errorMessage: String?, type: String) :
    TypedException(errorMessage, type) {

    constructor(info: DomError, errorMessage: String?) :
        this(errorMessage, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + info.type)

    init {
        if (type.length <= 0) {
            throw IllegalArgumentException("type must not be empty")
        }
    }

    companion object {
        const val ERROR_CODE = 0

        @JvmField
        val ERROR_SUBCODE = 0
    }
}
