/*
 * Wraps a javax.crypto Cipher built from a transformation string, an operation mode and a key,
 * with optional algorithm parameters. init must run before doFinal, iv or either stream factory,
 * because all of them read the lateinit cipher and fail before it is set. Calling init again
 * reuses the same Cipher and initialises it anew.
 */
package com.evdedex.infra.controller

import android.util.Base64

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.Key
import java.security.spec.AlgorithmParameterSpec

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.IllegalBlockSizeException

open class CipherWrapper(private val transformation: String, private val opmode: Int, private val key: Key?) {
    /**
     * Stays null unless the four-argument constructor is used. init uses it to choose the init
     * overload that takes parameters.
     */
    private var mParams: AlgorithmParameterSpec? = null
    lateinit var cipher: Cipher

    constructor(transformation: String, opmode: Int, key: Key?, params: AlgorithmParameterSpec?) : this(transformation, opmode, key) {
        mParams = params
    }

    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    open fun doFinal(data: ByteArray?): ByteArray {
        return cipher.doFinal(data)
    }

    open fun init(): CipherWrapper {
        // Only the first call creates the Cipher. Later calls initialise the existing instance
        // again with the same mode, key and parameters.
        if (!::cipher.isInitialized) {
            cipher = Cipher.getInstance(transformation)
        }
        if (mParams != null) {
            cipher.init(opmode, key, mParams)
        } else {
            cipher.init(opmode, key)
        }
        return this
    }

    open fun iv(): ByteArray {
        return cipher.iv
    }

    open fun createCipherOutputStream(byteArrayOutputStream: ByteArrayOutputStream): CipherOutputStream {
        return CipherOutputStream(byteArrayOutputStream, cipher)
    }

    open fun createCipherInputStream(encryptedKey: String): CipherInputStream {
        // The input string is Base64-decoded with DEFAULT flags, and the bytes are then streamed
        // through the cipher.
        return CipherInputStream(ByteArrayInputStream(Base64.decode(encryptedKey, Base64.DEFAULT)), cipher)
    }
}
