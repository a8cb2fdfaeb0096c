/*
 * Declares the keystore and key operations an implementation must supply: loading the keystore and
 * checking aliases, creating or refreshing keys, and exposing the private entry, public key and
 * secret key. Two getters may throw IOException.
 */
package com.evdedex.infra.controller

import java.io.IOException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PublicKey
import java.util.Calendar

import javax.crypto.SecretKey

interface AndroidInterface {

    fun clear()

    @Throws(IOException::class)
    fun getKeystoreEntry(): KeyStore.PrivateKeyEntry?

    @Throws(IOException::class)
    fun getPublicKey(): PublicKey?

    fun secretKey(): SecretKey?

    fun refreshKey()
    fun initKeyPairGenerator(start: Calendar?, end: Calendar?): KeyPairGenerator
    fun generateLegacyAesEncryptionKey(): String
    fun loadKeystore()
    fun keystoreContainsAlias(alias: String?): Boolean
    fun createKeystoreAESKeyIfNecessary()
}
