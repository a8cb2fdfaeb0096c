/*
 * Returns CipherWrapper instances that are already initialised, so callers can use doFinal, iv or
 * the streams right away. The class is open, so subclasses can replace how wrappers are made.
 */
package com.evdedex.infra.controller

import java.security.Key
import java.security.spec.AlgorithmParameterSpec

open class CipherWrapperFactory {
    open fun createCipherWrapper(transformation: String, opmode: Int, key: Key?, params: AlgorithmParameterSpec?): CipherWrapper {
        return CipherWrapper(transformation, opmode, key, params).init()
    }

    open fun createCipherWrapper(transformation: String, opmode: Int, key: Key?): CipherWrapper {
        return CipherWrapper(transformation, opmode, key).init()
    }
}
