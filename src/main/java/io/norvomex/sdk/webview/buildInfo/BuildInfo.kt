package io.norvomex.sdk.webview.buildInfo

import android.os.Build
import com.google.gson.annotations.SerializedName

/**
 * Serialized through the SerializedName keys, which must stay stable for whatever reads this JSON.
 */
data class BuildInfo(
    @SerializedName("fingerprint")
    private val fingerprint: String,

    @SerializedName("model")
    private val model: String,

    @SerializedName("manufacturer")
    private val manufacturer: String,

    @SerializedName("hardware")
    private val hardware: String,

    @SerializedName("product")
    private val product: String,

    @SerializedName("brand")
    private val brand: String,

    @SerializedName("device")
    private val device: String,

    @SerializedName("board")
    private val board: String,

    @SerializedName("bootLoader")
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
