/*
 * OkHttp interceptor that adds protection headers to requests matching configured protected
 * endpoints and passes every other request through unchanged. intercept waits for endpoint
 * configuration, then matches each entry by host, method and wildcard path. When no token is held
 * yet, it either starts a fetch and polls for up to waitMillis, or, at LAZY priority on paths
 * listed in PathEntities, sends device headers only. proceedWithHeaders builds the headers,
 * including a timed proof-of-work result, sends the request, and feeds the response headers back
 * into the shared TokenManager to update the server time offset, the token and the refresh
 * schedule.
 */
package com.bellavia

import android.content.Context
import java.io.IOException
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.Stack
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CountDownLatch
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import com.bellavia.HttpMethod3 as HttpMethod

class TokenInterceptor(
    val store: ComponentContainer,
    val priority: TokenPriority,
    val waitMillis: Int,
    val context: Context,
) : Interceptor {

    /**
     * Throws NorvoMexException when configuration doesn't arrive in time, and
     * TokenUnavailableException when polling ends without a token.
     */
    @Throws(NorvoMexException::class, IOException::class, InterruptedException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val domain = request.url().d
        val builder = chain.request().newBuilder()
        val method = request.method()
        val path = request.url().d
        val encodedPath = request.url().b()
        var retry = 1000L
        // Endpoint configs may not be loaded yet, so block on the latch for up to 1000 units of
        // SdkTiming.unit before matching.
        if (store.endpointConfigs == null) {
            val awaitSuccess = (store.configLatch as CountDownLatch).await(retry, SdkTiming.unit)
            if (!awaitSuccess) throw NorvoMexException()
        }

        // The first pattern whose host, method (case-insensitive) and path all match decides the
        // outcome, since every branch below either returns or throws.
        for (cd in store.protectedEndpoints()) {
            if (cd.host.equals(path, ignoreCase = true)) {
                if (cd.method.name.equals(method, ignoreCase = true)) {
                    for (pattern in cd.paths) {
                        if (encodedPath.matchesWildcard(pattern)) {
                            val needsExtra = synchronized(store) {
                                (store.manager as TokenManager).session?.hasToken ?: false
                            }
                            // If a token is already held, the full headers are sent at once with
                            // no waiting.
                            if (needsExtra) {
                                return proceedWithHeaders(chain, domain, builder, second = false)
                            }
                            // At LAZY priority, a path listed in PathEntities skips waiting and
                            // sends only the version, hash and device headers.
                            if (this.priority == TokenPriority.LAZY && PathEntities.paths.contains(InternalPath(request.url().b(), HttpMethod.valueOf(request.method()))))
                                return proceedWithHeaders(chain, domain, builder, second = true)
                            var remaining = waitMillis
                            var success = false
                            var interrupted = false
                            // Only LAZY priority starts a fetch here; other priorities only poll.
                            if (this.priority == TokenPriority.LAZY) (store.manager as TokenManager).startFetch()
                            // Polls every 100 ms until the token appears or waitMillis runs out,
                            // so 1000 gives at most ten checks. Any exception, such as an
                            // interruption, stops polling and counts as failure.
                            while (remaining > 0) {
                                try {
                                    val tick = 100
                                    Thread.sleep(tick.toLong())
                                    if (synchronized(store) {
                                            (store.manager as TokenManager).session?.hasToken ?: false
                                        }) {
                                        break
                                    }
                                    remaining -= tick
                                } catch (e: Exception) {
                                    e.localizedMessage
                                    interrupted = true
                                    break
                                }
                            }
                            // This final check gives a token that arrived on the last tick, or a
                            // non-positive waitMillis, one more chance; an interrupted wait always
                            // fails.
                            if (!interrupted) {
                                success = synchronized(store) {
                                    (store.manager as TokenManager).session?.hasToken ?: false
                                }
                            }
                            if (success) {
                                return proceedWithHeaders(chain, domain, builder, second = false)
                            } else {
                                throw TokenUnavailableException("Token not available")
                            }
                        }
                    }
                }
            }
        }
        // Requests that match no protected endpoint go out unchanged.
        return chain.proceed(request)
    }

    // Case-insensitive match against a pattern where '?' skips one character and '*' any run;
    // alternative positions for '*' are kept on a stack for backtracking.
    private fun String.matchesWildcard(pattern: String): Boolean {
        val path = lowercase(Locale.ROOT)
        val lowerPattern = pattern.lowercase(Locale.ROOT)
        val parts: Array<String> = if (lowerPattern.indexOf("?") == -1 && lowerPattern.indexOf("*") == -1) {
            arrayOf(lowerPattern)
        } else {
            val list = ArrayList<String>()
            val buffer = StringBuffer()
            var index = 0
            for (c in lowerPattern.toCharArray()) {
                val next = index + 1
                if (c != '?' && c != '*') {
                    buffer.append(c)
                } else {
                    if (buffer.length > 0) {
                        list.add(buffer.toString())
                        buffer.setLength(0)
                    }
                    if (c == '?') {
                        list.add("?")
                    } else if (list.isEmpty() || index > 0 && list[list.size - 1] != "*") {
                        list.add("*")
                    }
                }
                index = next
            }
            if (buffer.length > 0) {
                list.add(buffer.toString())
            }
            list.toTypedArray()
        }
        // Each stack entry holds a part index and a later start position for that literal, so a
        // failed attempt can retry from the next occurrence.
        val stack = Stack<IntArray>()
        var wildcard = false
        var pos = 0
        var part = 0
        do {
            if (!stack.isEmpty()) {
                val state = stack.pop()
                part = state[0]
                pos = state[1]
                wildcard = true
            }
            while (part < parts.size) {
                if (parts[part] == "?") {
                    pos++
                } else {
                    if (parts[part] == "*") {
                        // A trailing star consumes the rest of the path.
                        if (part == parts.size - 1) {
                            pos = path.length
                        }
                        wildcard = true
                        part++
                        continue
                    }
                    val found: Boolean
                    if (wildcard) {
                        // After a star, the literal may start anywhere from pos, and its next
                        // occurrence is pushed as a backtrack point; without a star it must start
                        // exactly at pos.
                        pos = path.indexOf(parts[part], pos)
                        if (pos != -1) {
                            val nextPos = path.indexOf(parts[part], pos + 1)
                            if (nextPos >= 0) {
                                stack.push(intArrayOf(part, nextPos))
                            }
                        }
                        found = pos != -1
                    } else {
                        found = path.startsWith(parts[part], pos)
                    }
                    if (!found) {
                        break
                    }
                    pos += parts[part].length
                }
                wildcard = false
                part++
            }
            if (part == parts.size && pos == path.length) {
                return true
            }
        } while (!stack.isEmpty())
        return false
    }

    /**
     * With second true, only the version, hash and device headers are added. Otherwise the headers
     * come from the current session's challenge, and only the version header is sent when there is
     * no session or no challenge.
     */
    @Throws(IOException::class)
    fun proceedWithHeaders(
        chain: Interceptor.Chain,
        domainname: String, builder: Request.Builder, second: Boolean
    ): Response {
        var map = HashMap<String, String>()
        if (second) {
            val deviceId = KpsdkUtils.deviceValue(context)
            map["x-kpsdk-v"] = "a-1.17.0"
            map["x-kpsdk-h"] = SdkHeaderValues.hash
            map["x-kpsdk-dv"] = deviceId
        } else {
            store.prepare()
            val state = store.manager as TokenManager
            val payload = state.session
            if (payload != null) {
                val challenge = payload.challenge
                if (challenge != null) {
                    map["x-kpsdk-v"] = "a-1.17.0"
                    val clientToken = challenge.clientToken
                    if (clientToken != null && clientToken.length > 0) {
                        map["x-kpsdk-ct"] = clientToken
                    }
                    // Proof-of-work values reported in the x-kpsdk-cd header
                    var answers = ArrayList<Long>()
                    // These defaults stay when no digest is set or solving throws, so x-kpsdk-cd
                    // is still sent, with zeros and an empty answer list.
                    var id = ""
                    var offset = 0L
                    var syncedAt = 0L
                    var workTime = 0L
                    var serverTime = 0L
                    var span: ValueSpan? = null
                    val digest = ProofOfWork.digest
                    if (digest != null) {
                        val startMillis = System.currentTimeMillis()
                        val uuid = UUID.randomUUID().toString()
                        val candidateId = uuid.substring(0, 32)
                        // timeOffset is later set to local time minus the server time, so this
                        // estimates the server clock: local 10,000 with offset 300 gives 9,700.
                        workTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis - challenge.timeOffset
                        val difficulty = 10.toDouble() / 2
                        val solved = ArrayList<Long>()
                        var endMillis: Long
                        try {
                            // solve fills solved, and the results and challenge timing are copied
                            // only after it returns, so a failure leaves every value at its
                            // default.
                            ProofOfWork.solve(workTime, candidateId, difficulty, solved)
                            endMillis = System.currentTimeMillis()
                            offset = challenge.timeOffset
                            syncedAt = challenge.syncedAt
                            serverTime = challenge.serverTime
                            id = candidateId
                            answers = solved
                        } catch (e: Exception) {
                            e.message
                            endMillis = System.currentTimeMillis()
                        }
                        // The span covers the solve attempt whether or not it succeeded.
                        span = ValueSpan(startMillis, endMillis, 4, 0)
                    }
                    map["x-kpsdk-h"] = SdkHeaderValues.hash
                    val workTimeText = workTime.toString()
                    val answersText = answers.toString()
                    val offsetText = offset.toString()
                    val syncedAtText = syncedAt.toString()
                    val serverTimeText = serverTime.toString()
                    // JSON built by hand: d, rst and st carry offset, syncedAt and serverTime, and
                    // duration is the solve time, or 0 when there is no digest.
                    map["x-kpsdk-cd"] = "{\"workTime\":" + workTimeText + ",\"id\":\"" + id + "\",\"answers\":" + answersText +
                        ",\"d\":" + offsetText + ",\"rst\":" + syncedAtText + ",\"st\":" + serverTimeText +
                        ",\"duration\":" + (if (span != null) span.end - span.start else 0L).toString() + "}"
                    // This branch passes a null context to deviceValue, while the second branch
                    // passes context.
                    map["x-kpsdk-dv"] = KpsdkUtils.deviceValue(null)
                    map["User-Agent"] = payload.userAgent
                }
            }
        }
        map.toString()
        // The version header is always set, even when the map is empty.
        builder.c("x-kpsdk-v", "a-1.17.0")
        for ((key, value) in map) {
            builder.c(key, value)
        }
        val request = builder.build()
        val response = chain.proceed(request)
        response.toString()
        val path = response.a.url().d
        val xh = store.manager as TokenManager
        xh.onResponseHeaders(
            response.f["x-kpsdk-h"],
            response.f["x-kpsdk-fc"],
        )
        val payload = response.f
        val xc = payload["x-kpsdk-c"]
        val xct = payload["x-kpsdk-ct"]
        val xr = payload["x-kpsdk-r"]
        val statusCode = response.code()
        val challenge = xh.session?.challenge
        // refreshHint is parsed from x-kpsdk-r and x-kpsdk-ct and is read below to choose the
        // rate-limit path.
        if (challenge != null) {
            challenge.refreshHint = KpsdkUtils.parseRefresh(xr, xct)
        }

        // Server time carried in x-kpsdk-c as "1-<encoded>", decoded with the client token
        var serverValue: Long? = null
        if (xc != null && xc.length != 0 && xct != null && xct.length != 0) {
            // "1-abc" splits into version "1" and "abc". The last colon-separated field of the
            // decoded text must parse as a Long, or serverValue stays null.
            val parts = if (xc.contains("-")) xc.split("-") else null
            if (parts != null) {
                val version = parts[0]
                val encoded = parts[1]
                if (version == "1") {
                    val decoded = TokenCodec.decode(encoded, xct)
                    if (decoded != null) {
                        val fields = if (decoded.contains(":")) decoded.split(":") else null
                        val last = fields?.lastOrNull()
                        serverValue = last?.toLongOrNull()
                    }
                }
            }
        }
        // A decoded server time updates syncedAt and serverTime. The value -1 leaves timeOffset
        // unchanged; otherwise now 5,000 and server 4,200 give an offset of 800, which the next
        // workTime subtracts.
        if (serverValue != null) {
            val longValue = serverValue
            val current = xh.session?.challenge
            if (current != null) {
                val now = System.currentTimeMillis()
                current.syncedAt = now
                current.serverTime = longValue
                if (longValue != -1L) {
                    current.timeOffset = now - longValue
                }
            }
        }

        val pendingToken = KpsdkUtils.pendingToken
        val hint = xh.session?.challenge?.refreshHint
        // This is the normal path. A 429 with no pending token, or a pending token with
        // refreshHint 0, falls through to the rate-limit branch.
        if ((pendingToken != null || statusCode != 429) && (pendingToken == null || hint == null || hint != 0L)) {
            // A new token in x-kpsdk-ct replaces the current one, restarts the refresh timer with
            // a delay from RefreshSchedule and notifies the observer; without one, the response is
            // returned as is.
            if ((KpsdkUtils.pendingToken != null || statusCode != 429) && !(xct == null || xct.length == 0)) {
                val session = xh.session
                if (session == null || session.challenge == null) {
                    return response
                }
                session.challenge?.updateToken(xct)
                session.markUpdated()
                val delay = RefreshSchedule.delayFor(session)
                val unit = RefreshSchedule.unit
                unit.name
                xh.cancelRefresh()
                xh.scheduleRefresh(session, delay, unit)
                xh.tokenObserver.onTokenChanged(xh.source)
            }
            return response
        }

        // Rate limited: schedule a retry and drop the current token
        val session = xh.session
        // Only when retryOnRateLimit is enabled and a token is held: the refresh is rescheduled
        // with settings.retryDelay, and hasToken is cleared so later intercept calls wait or fetch
        // again.
        if (session != null && xh.features.retryOnRateLimit && session.hasToken) {
            val retryDelay = xh.settings.retryDelay
            val unit = RefreshSchedule.unit
            unit.name
            xh.cancelRefresh()
            xh.scheduleRefresh(session, retryDelay, unit)
            session.hasToken = false
            // Non-LAZY managers start MultiTaskRunnable3 on a new thread; at LAZY priority,
            // fetching waits for the next intercept call, which calls startFetch.
            if (xh.priority != TokenPriority.LAZY) {
                val current = xh.session
                if (current != null && !current.hasToken) {
                    val eventAlarms = MultiTaskRunnable3(5, xh, current)
                    val thread = Thread(eventAlarms)
                    thread.start()
                }
            }
        }
        // A rate-limited response is returned as is, with no retry inside this call.
        return response
    }
}
