package com.bellavia.domain.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

/**
 * Adapter for Web, delegating its two nested objects to their own adapters obtained from moshi.
 */
class WebJsonAdapter(moshi: Moshi) : JsonAdapter<Web>() {

    /**
     * Index 0 is webInteraction and index 1 is webPageDetails; the when branches depend on this
     * order.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("webInteraction", "webPageDetails")
    private val webInteractionAdapter: JsonAdapter<WebInteraction?> = moshi.b(
        WebInteraction::class.java,
        emptySet(), "webInteraction"
    )
    private val webPageDetailsAdapter: JsonAdapter<WebPageDetails?> = moshi.b(
        WebPageDetails::class.java,
        emptySet(), "webPageDetails"
    )
    /**
     * Cached across calls; volatile so other threads see the cached constructor.
     */
    @Volatile
    private var constructor: Constructor<Web>? = null

    override fun fromJson(reader: JsonReader2): Web {
        reader.b()
        var webInteraction: WebInteraction? = null
        var webPageDetails: WebPageDetails? = null
        // A bit stays set for each field absent from the JSON, so its default value is used
        var mask0 = -1

        while (reader.q()) {
            // -1 marks an unknown key, whose name and value are skipped.
            when (reader.l0(options)) {
                -1 -> {
                    reader.t0()
                    reader.w0()
                }

                0 -> {
                    webInteraction = webInteractionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    webPageDetails = webPageDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.e()
        // -1 with bits 0 and 1 cleared is -4: both keys were seen, so the plain constructor is
        // used.
        return if (mask0 == -4) {
            Web(
                webInteraction = webInteraction,
                webPageDetails = webPageDetails
            )
        } else {
            // Some key was missing; the defaults constructor takes both values, the mask and a
            // marker argument, and applies defaults for the set bits.
            val localConstructor: Constructor<Web> = this.constructor ?: Web::class.java.getDeclaredConstructor(
                WebInteraction::class.java,
                WebPageDetails::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructor = it
            }
            localConstructor.newInstance(webInteraction, webPageDetails, mask0, null)
        }
    }

    /**
     * Null is refused here; use nullSafe to write a null Web.
     */
    override fun toJson(writer: JsonWriter, value: Web?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, null nested objects as JSON null.
        writer.b()
        writer.t("webInteraction")
        webInteractionAdapter.toJson(writer, value.webInteraction)
        writer.t("webPageDetails")
        webPageDetailsAdapter.toJson(writer, value.webPageDetails)
        writer.k()
    }

    override fun toString(): String {
        // 25 is the length of the accompanying string.
        return ViewUtils2.newBuilderWith(25, "GeneratedJsonAdapter(Web)")
    }
}
