/*
 * Zero-argument boolean checks over a ValueHolder, chosen by classId, that combine whether a value
 * is present with whether the observed state holds a Throwable.
 */
package com.bellavia

import kotlin.jvm.internal.Lambda

public class StateCheckLambda(val holder: ValueHolder, val classId: Int) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (classId) {
            0 -> return holder.value != null || ((holder.state as ObservableState<*>).value as Throwable?) != null
            1 -> return ((holder.state as ObservableState<*>).value as Throwable?) != null
            // True only when neither a value nor an error is set.
            2 -> return holder.value == null && ((holder.state as ObservableState<*>).value as Throwable?) == null
            else -> return holder.value != null
        }
    }
}
