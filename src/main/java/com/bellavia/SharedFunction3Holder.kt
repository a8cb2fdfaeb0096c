/*
 * Exposes the shared SharedFunction3 instance as a function from three strings to a string through
 * a companion getter.
 */
package com.bellavia

abstract class SharedFunction3Holder {
    companion object {
        val function: Function3<String,String,String,String>
            get() = SharedFunction3
    }
}
