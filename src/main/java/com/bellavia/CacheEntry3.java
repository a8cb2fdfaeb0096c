/*
 * Mutable holder for one cached response: body bytes, etag, server date, expiry times and headers;
 * responseHeaders starts as an immutable empty map.
 */
package com.bellavia;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CacheEntry3 {
    public byte[] data;
    public String etag;
    public long serverDate;
    public long ttl;
    public long softTtl;
    public long maxAge;
    public List allResponseHeaders;
    public Map responseHeaders = Collections.emptyMap();
}
