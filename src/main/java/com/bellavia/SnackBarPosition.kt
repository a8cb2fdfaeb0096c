package com.bellavia

/** Where SdkAndUiHelper.createSnackBar places a snackbar: at the top of the window or at the bottom. */
enum class SnackBarPosition {
    TOP,
    BOTTOM,
}
