// Stand-in for the FlyBuy SDK's singleton holder (com.radiusnetworks.flybuy.sdk.util; no registry
// here serves the SDK, and the tree holds parts of it without this class): a companion object
// extends it with the class's constructor; the first getInstance makes the one instance (under a
// lock, so two threads can't make two) and later calls hand that instance back.
package com.radiusnetworks.flybuy.sdk.util

open class SingletonHolder<T, A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                creator = null
            }
        }
    }

    /** For holders whose constructor takes nothing (Unit). */
    @Suppress("UNCHECKED_CAST")
    fun getInstance(): T = getInstance(Unit as A)
}
