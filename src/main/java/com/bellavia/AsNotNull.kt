package com.bellavia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** The source's values without the nulls, for observers that take a non-null value. */
fun <T : Any> LiveData<out T?>.asNotNull(): LiveData<T> {
    val result = MediatorLiveData<T>()
    result.addSource(this) { value -> if (value != null) result.value = value }
    return result
}
