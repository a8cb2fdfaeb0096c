package io.norvomex.sdk.webview.buildInfo

import android.os.Build
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Serialized through the JsonName keys, which must stay stable for whatever reads this JSON.
 */
data class BuildInfo(
    @JsonName("fingerprint")
    private val fingerprint: String,

    @JsonName("model")
    private val model: String,

    @JsonName("manufacturer")
    private val manufacturer: String,

    @JsonName("hardware")
    private val hardware: String,

    @JsonName("product")
    private val product: String,

    @JsonName("brand")
    private val brand: String,

    @JsonName("device")
    private val device: String,

    @JsonName("board")
    private val board: String,

    @JsonName("bootLoader")
    private val bootLoader: String,

    ) {

    // Fills every field from the running device's Build constants.
    constructor() : this(
        fingerprint = Build.FINGERPRINT,
        model = Build.MODEL,
        manufacturer = Build.MANUFACTURER,
        hardware = Build.HARDWARE,
        product = Build.PRODUCT,
        brand = Build.BRAND,
        device = Build.DEVICE,
        board = Build.BOARD,
        bootLoader = Build.BOOTLOADER,
    )
}
