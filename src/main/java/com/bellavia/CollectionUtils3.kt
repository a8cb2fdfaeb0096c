package com.bellavia

/** Collection helpers: an array's values as a list (format arguments of a string resource). */
object CollectionUtils3 {

    @JvmStatic
    fun <T> arrayToList(array: Array<T>): List<T> = array.asList()
}
