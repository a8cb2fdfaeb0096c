package com.bellavia

/**
 * The look the screens take (ComposeScreen.render reads it from a fragment's ui state): the
 * standard one, or the university one for an active ChipotleU student (ScopedLauncher follows it).
 */
enum class CartOptions {
    Default,
    University,
}
