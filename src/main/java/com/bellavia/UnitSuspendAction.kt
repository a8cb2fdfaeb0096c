package com.bellavia

/**
 * Built only by AppModule's definition of this type; the files that take one call no member of it
 * (a decompiled continuation of it, which nothing calls, names a suspend method).
 */
class UnitSuspendAction
