/*
 * Resolves hostnames through the system resolver and caches each answer for 30 minutes per
 * hostname. Fresh, non-empty entries are served rotated by one; expired ones are only overwritten
 * by the next lookup.
 */
package com.bellavia

import java.net.InetAddress
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.nanoseconds

internal class TimedDnsCache(
    private val timeProvider: AddressFormatter2,
) : DnsResolver {
    private val delegate: DnsResolver = DnsResolver.SYSTEM
    private val ttl: Duration = DEFAULT_TTL
    private val cache = LinkedHashMap<String, DnsCacheEntry>()

    override fun resolve(hostname: String): List<InetAddress> {
        // A hit with cached [A, B, C] returns [B, C, A], and the next hit returns [C, A, B].
        synchronized(cache) { cache[hostname] }?.let { cache ->
            val timeDiff = System.nanoTime() - cache.createdAt
            if (timeDiff.nanoseconds < ttl && cache.addresses.isNotEmpty()) {
                // Round-robin: the first cached address moves to the end.
                synchronized(cache.addresses) {
                    val firstAddress = cache.addresses.removeFirstOrNull()
                    firstAddress?.let { cache.addresses.add(it) }
                }
                return synchronized(cache.addresses) { cache.addresses.toList() }
            }
        }

        val addresses = delegate.resolve(hostname)
        // Written only after resolve returns, so a throwing lookup leaves any old entry; the
        // mutable copy keeps rotation off the delegate's list.
        synchronized(cache) { cache[hostname] = DnsCacheEntry(System.nanoTime(), hostname, addresses.toMutableList()) }
        return synchronized(addresses) { addresses.toList() }
    }

    companion object {
        private val DEFAULT_TTL = 30.minutes
    }
}
