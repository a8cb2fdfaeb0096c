/*
 * Successful Result2 holding non-null data, shown as Success(data=…).
 */
package com.bellavia

data class Success2<T : Any>(val data: T) : Result2<T>() {
    override fun toString(): String = "Success(data=$data)"
}
