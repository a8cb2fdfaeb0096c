package com.bellavia

/**
 * Pairs a stored payload of any type, possibly null, with a version code.
 */
data class DataStoreContent(val versionCode: Int, val data: Any?)
