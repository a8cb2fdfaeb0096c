/*
 * Tracks open spans by id and queues ended ones until they are exported. begin() creates each span
 * with this collector as its delegate, so a span's end() and cancel() come back here by id. end()
 * stamps the end time once, queues the span, and may call export() when the queue grows past the
 * threshold. export() converts the queued spans to OTLP form and gives them to every exporter,
 * while flush() drops both open and queued spans.
 */
package com.evdedex.infra.otel

import com.evdedex.infra.log.LPLog
import com.evdedex.infra.otel.exporters.OtlpExporter
import com.evdedex.infra.otel.models.OtlpAttribute
import com.evdedex.infra.otel.models.OtlpSpan
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * A threshold of zero or less turns automatic export off.
 */
class LPTraceSpanCollector (
    private var exporters : List<OtlpExporter> = emptyList(),
    private  val autoExportThreshold: Int = -1) : LPTraceSpanDelegate {

    companion object {
        private const val TAG = "LPTraceSpanCollector"
    }

    /**
     * Holds only spans that have begun but not yet ended or been cancelled.
     */
    private val spansMap = ConcurrentHashMap<String, LPTraceSpan>()
    private val completedSpans = Collections.synchronizedList(mutableListOf<LPTraceSpan>())

    private var activeSpan: LPTraceSpan? = null

    private fun toOtlpSpan(lpSpan: LPTraceSpan) = OtlpSpan(
            name = lpSpan.name,
            startTimeUnixNano = lpSpan.startTimeUnixNano,
            kind = lpSpan.kind,
            spanId = lpSpan.spanId,
            traceId = lpSpan.traceId,
            endTimeUnixNano = lpSpan.endTimeUnixNano,
            parentSpanId = lpSpan.parentSpanId,
            attributes = lpSpan.attributes
        )

    fun begin(dataType: LPTraceType, attributes: List<OtlpAttribute>): LPTraceSpan {
        var traceId : String? = null
        var parentSpanId : String? = null

        // A span begun while another is active joins that span's trace as its child. Otherwise it
        // starts a new trace with no parent.
        if(activeSpan != null) {
            traceId = activeSpan?.traceId
            parentSpanId = activeSpan?.spanId
        }
        if(traceId == null){
            traceId = OtelUtils.generateTraceId()
        }
        val span = LPTraceSpan(
            name = dataType.value,
            startTimeUnixNano = OtelUtils.getNanoTime(),
            spanId = OtelUtils.generateSpanId(),
            traceId = traceId,
            endTimeUnixNano = null,
            kind = 3, // Client
            parentSpanId = parentSpanId,
            attributes = attributes,
            delegate = this)

        spansMap[span.spanId] = span
        LPLog.d(TAG, "begin span has id = ${span.spanId}")

        return span
    }

    override fun cancel(id: String) {
        spansMap.remove(id)
    }

    /**
     * A span that was cancelled, has already ended or is unknown is ignored, so repeated end()
     * calls never queue it twice.
     */
    override fun end(id: String){
        // check and get the span
        val span = spansMap[id]

        // make sure the span was not finished before - end time can be set only once
        if(span != null && span.endTimeUnixNano == null) {

            // set the end time
            span.endTimeUnixNano = OtelUtils.getNanoTime()

            // add to the queue
            completedSpans.add(span)
            LPLog.d(TAG, "ended span has id = ${span.spanId}")

            // check if should export immediately
            if(autoExportThreshold > 0 && completedSpans.size > autoExportThreshold){
                // With a threshold of 5, the sixth queued span triggers export. With no exporters
                // set, export() leaves the queue as it is.
                export()
            }
            // finish and clear, should not be cancelled
            spansMap.remove(id)
        }
    }

    fun endActiveSpan(){
        activeSpan?.end()
        activeSpan = null
    }
    fun export() {
        // Without exporters the queue is kept, so spans are not lost before setExporters() is
        // called.
        if(exporters.isNotEmpty() && completedSpans.isNotEmpty()) {
            // Copying and clearing under the list's own lock keeps spans that are added at the
            // same time from being cleared without being exported. The exporters then run outside
            // the lock.
            val localQueue = synchronized(completedSpans) {
                completedSpans.toTypedArray().also { completedSpans.clear() }
            }
            val spans = localQueue.map { toOtlpSpan(it) }

            exporters.forEach { exporter ->
                exporter.export(spans)
            }
        }
    }
    fun flush(){
        spansMap.clear()
        completedSpans.clear()
    }

    fun getSpanByTraceType(traceType: LPTraceType): LPTraceSpan? {
        val sameTraceSpans =
            spansMap.values.asSequence().filter { it.name == traceType.value }
        // Returns the earliest-started open span with that name, or null when none is open.
        return sameTraceSpans.minByOrNull { it.startTimeUnixNano }
    }

    fun setExporters(exporters: List<OtlpExporter>) {
        this.exporters = exporters
    }
}
