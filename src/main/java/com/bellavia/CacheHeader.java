/*
 * Holds the metadata for one cached response: key, etag, server date, last-modified time, hard and
 * soft TTL, and a list of header pairs. read() parses a record from a CacheInputStream after
 * checking a leading magic int. writeTo() writes the same fields in the same order, so the two
 * methods must change together. toCacheEntry() joins this metadata with body bytes into a
 * CacheEntry, and the two-argument constructor goes the other way. An empty etag is stored as
 * null, so a null etag written as "" reads back as null.
 */
package com.bellavia;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class CacheHeader {
    public final String etag;
    public final long ttl;
    public final long lastModified;
    public final long softTtl;
    public final String key;
    /**
     * The only mutable field; neither constructor nor read() sets it, so it starts at 0.
     */
    public long size;
    public final long serverDate;
    public final List headers;

    public CacheHeader(String str, String str2, long j, long j2, long j3, long j4, List list) {
        String str3;
        if ("".equals(str2)) {
            str3 = null;
        } else {
            str3 = str2;
        }
        this.key = str;
        this.etag = str3;
        this.serverDate = j;
        this.lastModified = j2;
        this.ttl = j3;
        this.softTtl = j4;
        this.headers = list;
    }

    // Falls back to the response header map when the entry has no header list.
    private static List headersOf(CacheEntry cacheEntry) {
        List list2 = cacheEntry.headers;
        if (list2 == null) {
            Map map = cacheEntry.responseHeaders;
            // Sized to the map and filled in the map's iteration order, with one HeaderPair per
            // entry.
            ArrayList arrayList = new ArrayList(map.size());
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                arrayList.add(new HeaderPair((String) entry.getKey(), (String) entry.getValue()));
            }
            return arrayList;
        }
        return list2;
    }

    public static CacheHeader read(CacheInputStream dataInput) throws IOException {
        List obj;
        // Must equal the value writeTo() writes first; any other value ends the read with an
        // IOException that has no message.
        if (CacheIo.readInt(dataInput) != 538247942) {
            throw new IOException();
        }
        String readString = CacheIo.readString(dataInput);
        String readString2 = CacheIo.readString(dataInput);
        long readLong = CacheIo.readLong(dataInput);
        long readLong2 = CacheIo.readLong(dataInput);
        long readLong3 = CacheIo.readLong(dataInput);
        long readLong4 = CacheIo.readLong(dataInput);
        int readInt = CacheIo.readInt(dataInput);
        // A negative count cannot describe a list, so the read fails instead of building one.
        if (readInt < 0) {
            throw new IOException(HashUtils.concatIntAndString(readInt, "readHeaderList size="));
        }
        if (readInt == 0) {
            // A count of 0 shares the immutable empty list; nothing is added to it because the
            // loop below then runs zero times.
            obj = Collections.EMPTY_LIST;
        } else {
            obj = new ArrayList();
        }
        for (int i = 0; i < readInt; i++) {
            // The name is read before the value, matching writeTo(); interning lets repeated
            // header strings share one instance.
            obj.add(new HeaderPair(CacheIo.readString(dataInput).intern(), CacheIo.readString(dataInput).intern()));
        }
        return new CacheHeader(readString, readString2, readLong, readLong2, readLong3, readLong4, obj);
    }

    public final CacheEntry toCacheEntry(byte[] bArr) {
        CacheEntry cacheEntry = new CacheEntry();
        cacheEntry.data = bArr;
        cacheEntry.etag = this.etag;
        cacheEntry.serverDate = this.serverDate;
        cacheEntry.lastModified = this.lastModified;
        cacheEntry.ttl = this.ttl;
        cacheEntry.softTtl = this.softTtl;
        // Keys ignore case, so pairs with the same name collapse: two Set-Cookie pairs leave only
        // the later value in this map, while the full list stays in headers.
        TreeMap treeMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        List list = this.headers;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            HeaderPair headerPair = (HeaderPair) it.next();
            treeMap.put(headerPair.name, headerPair.value);
        }
        cacheEntry.responseHeaders = treeMap;
        cacheEntry.headers = Collections.unmodifiableList(list);
        return cacheEntry;
    }

    public final boolean writeTo(BufferedOutputStream bufferedOutputStream) {
        try {
            CacheIo.writeInt(bufferedOutputStream, 538247942);
            CacheIo.writeString(bufferedOutputStream, this.key);
            String str = this.etag;
            if (str == null) {
                str = "";
            }
            CacheIo.writeString(bufferedOutputStream, str);
            CacheIo.writeLong(bufferedOutputStream, this.serverDate);
            CacheIo.writeLong(bufferedOutputStream, this.lastModified);
            CacheIo.writeLong(bufferedOutputStream, this.ttl);
            CacheIo.writeLong(bufferedOutputStream, this.softTtl);
            List list = this.headers;
            // A null list is written as count 0, which read() turns back into an empty list.
            if (list != null) {
                CacheIo.writeInt(bufferedOutputStream, list.size());
                for (HeaderPair headerPair : (List<HeaderPair>) list) {
                    CacheIo.writeString(bufferedOutputStream, headerPair.name);
                    CacheIo.writeString(bufferedOutputStream, headerPair.value);
                }
            } else {
                CacheIo.writeInt(bufferedOutputStream, 0);
            }
            // Flushes so the record has left the buffer before true is returned; an IOException is
            // logged and gives false.
            bufferedOutputStream.flush();
            return true;
        } catch (IOException e) {
            Logger3.log("%s", e.toString());
            return false;
        }
    }

    public CacheHeader(String str, CacheEntry cacheEntry) {
        this(str, cacheEntry.etag, cacheEntry.serverDate, cacheEntry.lastModified, cacheEntry.ttl, cacheEntry.softTtl, headersOf(cacheEntry));
    }
}
