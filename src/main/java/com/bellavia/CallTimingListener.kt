/*
 * Times the phases of one network call for a CallInfo and hands the results to an EventSink. Each
 * phase-start callback first announces the call through onRecordAdded, then stamps a start field
 * from clock; the matching end callback stamps an end field. reportMetrics turns the fields into
 * offsets from callStartTime plus durations and sends them through onRecordUpdated. It runs from a
 * and b, and from j on error responses. The offsets only mean something once c has set
 * callStartTime.
 */
package com.bellavia

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Response

/**
 * Records the timestamps of each phase of a call and reports them as [CallTimings].
 */
class CallTimingListener(
    val clock: BaseClock,
    val call: CallInfo
) : ib5() {

    /**
     * Each timestamp stays 0 until its callback fires; reportMetrics reads a 0 start as a phase
     * that never ran and reports it as zeros.
     */
    var dnsStartTime: Long = 0
    var dnsEndTime: Long = 0
    var connectStartTime: Long = 0
    var connectEndTime: Long = 0
    var secureConnectStartTime: Long = 0
    var secureConnectEndTime: Long = 0
    var requestHeadersStartTime: Long = 0
    var responseHeadersEndTime: Long = 0
    var requestBodyStartTime: Long = 0
    var requestBodyEndTime: Long = 0
    var callStartTime: Long = 0

    override fun a(call: g2c) {
        reportMetrics()
    }

    override fun b(call: g2c, ioe: IOException) {
        reportMetrics()
    }

    override fun c(call: g2c) {
        notifyCallListener()
        // onRecordAdded is sent before callStartTime is set, so the record exists before any
        // timing is taken.
        callStartTime = clock.currentTime().timestamp
    }

    override fun d(call: nw1, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: HttpProtocol?) {
        connectEndTime = clock.currentTime().timestamp
    }

    override fun e(call: nw1, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        notifyCallListener()
        connectStartTime = clock.currentTime().timestamp
    }

    override fun f(call: nw1, domainName: String, list: List<InetAddress>) {
        dnsEndTime = clock.currentTime().timestamp
    }

    override fun g(call: nw1, domainName: String) {
        notifyCallListener()
        dnsStartTime = clock.currentTime().timestamp
    }

    override fun h(call: nw1) {
        requestBodyEndTime = clock.currentTime().timestamp
    }

    override fun i(call: nw1) {
        notifyCallListener()
        requestBodyStartTime = clock.currentTime().timestamp
    }

    override fun j(call: nw1, response: Response) {
        responseHeadersEndTime = clock.currentTime().timestamp
        // Status 400 or above reports at once, so reportMetrics can run again later from a or b;
        // each run reads the fields as they then stand.
        if (response.code >= 400) {
            reportMetrics()
        }
    }

    override fun k(call: nw1) {
        notifyCallListener()
        requestHeadersStartTime = clock.currentTime().timestamp
    }

    override fun l(call: nw1) {
        secureConnectEndTime = clock.currentTime().timestamp
    }

    override fun m(call: nw1) {
        notifyCallListener()
        secureConnectStartTime = clock.currentTime().timestamp
    }

    fun reportMetrics() {
        // Each pair is (offset from call start, duration). For example, callStartTime 1000,
        // dnsStartTime 1050 and dnsEndTime 1080 give dns = (50, 30).
        val dns = if (dnsStartTime == 0L) Pair(0L, 0L) else Pair(dnsStartTime - callStartTime, dnsEndTime - dnsStartTime)
        val connect = if (connectStartTime == 0L) Pair(0L, 0L) else Pair(connectStartTime - callStartTime, connectEndTime - connectStartTime)
        val tls = if (secureConnectStartTime == 0L) Pair(0L, 0L) else Pair(secureConnectStartTime - callStartTime, secureConnectEndTime - secureConnectStartTime)
        // headersTime runs from the start of the request headers to the end of the response
        // headers, so it covers both directions and not one side.
        val headers = if (requestHeadersStartTime == 0L) Pair(0L, 0L) else Pair(requestHeadersStartTime - callStartTime, responseHeadersEndTime - requestHeadersStartTime)
        val body = if (requestBodyStartTime == 0L) Pair(0L, 0L) else Pair(requestBodyStartTime - callStartTime, requestBodyEndTime - requestBodyStartTime)

        val timings = CallTimings(
            dnsStartTime = dns.first,
            dnsTime = dns.second,
            connectStartTime = connect.first,
            connectTime = connect.second,
            tlsStartTime = tls.first,
            tlsTime = tls.second,
            headersStartTime = headers.first,
            headersTime = headers.second,
            bodyStartTime = body.first,
            bodyTime = body.second
        )

        (SdkInstanceRegistry.getInstance(clock) as? EventSink)?.onRecordUpdated(call, timings)
    }

    /**
     * Nothing is sent when the registry instance for clock is not an EventSink; reportMetrics
     * behaves the same way.
     */
    fun notifyCallListener() {
        (SdkInstanceRegistry.getInstance(clock) as? EventSink)?.onRecordAdded(call)
    }
}
