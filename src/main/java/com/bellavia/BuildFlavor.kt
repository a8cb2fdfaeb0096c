package com.bellavia

/**
 * The app's build types, each with the key of its build type name; the built one is "release".
 */
enum class BuildFlavor(val key: String) {
    RELEASE_DEBUG("releaseDebug"),
    RELEASE("release"),
    PREPROD("preprod"),
    INT("integration"),
    QA("qa"),
    DEBUG("debug"),
    LEAK_CANARY("leakcanary"),
    DEV("dev"),
}
