package com.bellavia

/** Boolean helpers: a missing flag counts as not set. */
object BoolUtils {

    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    /** The folders searched for root binaries: the usual su folders, then each folder on PATH. */
    @JvmStatic
    fun binaryPaths(): Array<String> {
        val paths = arrayListOf(
            "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
            "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
            "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/",
        )
        val systemPaths = System.getenv("PATH")
        if (systemPaths.isNullOrEmpty()) {
            return paths.toTypedArray()
        }
        for (entry in systemPaths.split(":")) {
            val path = if (entry.endsWith("/")) entry else "$entry/"
            if (!paths.contains(path)) {
                paths.add(path)
            }
        }
        return paths.toTypedArray()
    }
}
