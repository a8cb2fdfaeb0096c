package com.bellavia

/** The native screens (view components) the analytics tracker reports as viewed. */
enum class NativeViewComponentName {
    CHANGE_PHONE_NUMBER,
}
