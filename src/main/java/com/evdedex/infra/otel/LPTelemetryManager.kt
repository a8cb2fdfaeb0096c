/*
 * Holds process-wide tracing state: a default span collector created by init(), an optional parent
 * collector, and resource attributes that describe the device and account. begin() opens spans on
 * the parent collector when one is set, or else on the default one, and records that choice for
 * getSpanByTraceType(). export() and endParentCollector() first call setExporter(). It checks a
 * per-process random sampling draw against the rate taken from the URL and, if tracing stays
 * enabled, points the collectors at an OTLP HTTP exporter for the URL's domain. init() must run
 * first so that the resource and default collector exist.
 */
package com.evdedex.infra.otel

import android.os.Build
import com.evdedex.infra.otel.exporters.OtlpExporter
import com.evdedex.infra.otel.exporters.OtlpHttpExporter
import com.evdedex.infra.otel.models.OtlpAttribute
import com.evdedex.infra.otel.models.OtlpResource
import com.evdedex.infra.otel.models.OtlpValueData
import kotlin.random.Random

object LPTelemetryManager {

    /**
     * Drawn once per process, from 1 to 99. With a sampling rate of 30, a draw of 45 disables
     * tracing and a draw of 20 keeps it.
     */
    private val RANDOM_SAMPLING_RATE = Random.nextInt(1, 100)
    private var isEnable = true

    private var exporters = listOf<OtlpExporter>()
    private var mOtlpResource: OtlpResource? = null
    private var defaultCollector: LPTraceSpanCollector? = null

    private var parentCollector: LPTraceSpanCollector? = null

    /**
     * Evaluated once at load, while both collectors are still null, so this stays null until
     * begin() assigns it.
     */
    private var activeCollector: LPTraceSpanCollector? = parentCollector ?: defaultCollector

    @JvmOverloads
    fun begin(dataType: LPTraceType, attributes: List<OtlpAttribute> = emptyList()): LPTraceSpan? {
        // NOT_TRACKING types never create spans, and no collector is touched.
        if(LPTraceType.NOT_TRACKING == dataType){
            return null
        }
        val collector = parentCollector ?: defaultCollector
        activeCollector =
            collector
        return collector?.begin(dataType, attributes)
    }

    /**
     * Dropping both collectors makes later begin() calls return null, and enable() only resets the
     * flag without recreating them.
     */
    private fun disable(){
        isEnable = false
        defaultCollector = null
        parentCollector = null
    }

    private fun enable(){
        isEnable = true
    }

    @JvmStatic
    fun init(accountId: String) {
        mOtlpResource = initResource(accountId)
        // With a threshold of 5, the collector exports on its own once a sixth completed span is
        // queued, provided an exporter has been set.
        defaultCollector = LPTraceSpanCollector(autoExportThreshold = 5)
    }

    private fun initResource(accountId: String): OtlpResource {

        val items = mutableListOf(
            OtlpAttribute(
                key = LPTelemetryAttributeKey.SERVICE_NAME.value,
                value = OtlpValueData.StringValue("android.com.evdedex.lpmessagingsdk")
            ),
            OtlpAttribute(
                key = LPTelemetryAttributeKey.TELEMETRY_SDK_LANGUAGE.value,
                value = OtlpValueData.StringValue("Kotlin")
            ),
            OtlpAttribute(
                key = LPTelemetryAttributeKey.TELEMETRY_SDK_NAME.value,
                value = OtlpValueData.StringValue("android.mobile.traces")
            ),
            OtlpAttribute(
                key = LPTelemetryAttributeKey.OS_TYPE.value,
                value = OtlpValueData.StringValue("Android")
            ),
            OtlpAttribute(key = LPTelemetryAttributeKey.OS_VERSION.value, value = OtlpValueData.StringValue(Build.VERSION.RELEASE)),
            OtlpAttribute(
                key = LPTelemetryAttributeKey.TELEMETRY_SDK_VERSION.value,
                value = OtlpValueData.StringValue("5.25.0")
            ),
            OtlpAttribute(
                key = LPTelemetryAttributeKey.DEVICE_MODEL_IDENTIFIER.value,
                value = OtlpValueData.StringValue( Build.MANUFACTURER + "," +Build.MODEL)
            )
        )
        // The account id is added last, after the fixed device and SDK attributes.
        items.run {
            add(
                OtlpAttribute(
                    key = LPTelemetryAttributeKey.LP_ACCOUNT_ID.value,
                    value = OtlpValueData.StringValue(accountId)
                )
            )
        }

        return OtlpResource(attributes =  items)
    }

    private fun setExporter(otelFullUrl: String) {
        val otelDomain = OtelUtils.extractDomain(otelFullUrl)
        val samplingRate = OtelUtils.extractSamplingFromDomain(otelFullUrl)

        // check if sdk should run - check the params (domain, resource etc)
        // check the otel endpoint if its null or sampling rate
        enable() // make sure its enable
        // The flag is reset by enable() on every call, so each export re-applies the sampling
        // check using the current URL's rate.
        if (RANDOM_SAMPLING_RATE > samplingRate ) {
            disable()
        }

        // A blank domain or the empty.evdedex.net placeholder leaves the collectors without an
        // exporter, so their export() does nothing.
        if(!isEnable || otelDomain.isEmpty() || otelDomain.contains("empty.evdedex.net", ignoreCase = true)) return

        // Without init() there is no resource to attach, so no exporter is created.
        if (mOtlpResource == null) return

        // Both collectors get the same exporter instance, and any existing exporter list is
        // replaced rather than extended.
        val exporter =
            OtlpHttpExporter(String.format("https://%s/v1/traces", otelDomain), mOtlpResource!!)

        (defaultCollector)?.setExporters(listOf(exporter))
        (parentCollector)?.setExporters(listOf(exporter))

    }

    fun endParentCollector(otelFullUrl: String) {
        setExporter(otelFullUrl)
        // The parent's active span is ended before export so that it is included, and then the
        // collector is dropped so that begin() falls back to the default one.
        parentCollector?.endActiveSpan()
        parentCollector?.export()
        parentCollector = null
    }

    fun export(otelFullUrl: String) {
        setExporter(otelFullUrl)
        // When sampling has disabled tracing, nothing is exported or flushed.
        if(!isEnable) return
        defaultCollector?.export()
        parentCollector?.endActiveSpan()
        parentCollector?.export()
        // Flushing after export discards spans still open in the collectors, and also any
        // completed spans left unsent because no exporter was set.
        defaultCollector?.flush()
        parentCollector?.flush()
    }

    fun getSpanByTraceType(traceType: LPTraceType): LPTraceSpan? {
        // Reads from the collector chosen by the latest begin(), which may no longer be the
        // current parent.
        return activeCollector?.getSpanByTraceType(traceType)
    }


}
