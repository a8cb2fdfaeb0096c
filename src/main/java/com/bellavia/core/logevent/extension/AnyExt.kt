/*
 * Gives any object a log tag: the simple name of its runtime class.
 */
package com.bellavia.core.logevent.extension

val Any.LOG_TAG: String
    get() = this::class.java.simpleName
