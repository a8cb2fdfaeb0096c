/*
 * Parses a colon-separated token string by position into header, status and a URL-decoded ctoken.
 * When enough fields exist it also reads a server time and derives the clock offset from the local
 * creation time. A signature is then computed from another field and the decoded ctoken. The
 * no-argument form yields an empty header, status and ctoken. The signature is transient and is
 * not serialized.
 */
package com.bellavia;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import kotlin.text.Regex;

public final class ClientToken implements Serializable {
    public transient Long signature;
    public String header;
    public String status;
    public String ctoken;
    public long expiryTimestampInMilliseconds;
    public long serverTimeInMillis = -1L;
    public long delta;
    public long creationTime;

    public final void setCtoken(String str) {
        try {
            // Each '+' is first rewritten to "%2b" so that decoding keeps it as a literal plus
            // instead of a space, and null or empty input decodes to an empty string. If decoding
            // throws, the previous ctoken is kept.
            this.ctoken = URLDecoder.decode((str == null || str.length() == 0) ? "" : new Regex("\\+").replace(str, "%2b"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
        }
    }

    public ClientToken(String xcToken) {
        this.creationTime = System.currentTimeMillis();
        String[] strArr = (String[]) StringsKt.J0(xcToken, new String[]{":"}, 6).toArray(new String[0]);
        // Field 0 is the header, 1 the status and 2 the ctoken, and all three are set only when at
        // least three fields are present.
        if (strArr.length > 2) {
            this.header = strArr[0];
            this.status = strArr[1];
            setCtoken(strArr[2]);
        }
        if (strArr.length > 6) {
            long j = Long.parseLong(strArr[6]);
            this.serverTimeInMillis = j;
            // A server time of -1 leaves delta at 0. Example: created at 10,000 with a server time
            // of 9,400 gives a delta of 600, which is positive when the local clock is ahead.
            if (j != -1L) {
                this.delta = this.creationTime - j;
            }
        }
        // The signature uses the decoded ctoken, so it must come after setCtoken.
        this.signature = CoroutineUtils.computeSignature((String) kotlin.collections.c.t0(7, strArr), this.ctoken);
    }

    public ClientToken() {
        this.header = "";
        this.status = "";
        setCtoken("");
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ClientToken{header='");
        sb.append(this.header);
        sb.append("', status='");
        sb.append(this.status);
        sb.append("', ctoken='");
        sb.append(this.ctoken);
        sb.append("', expiryTimestampInMilliseconds=");
        sb.append(this.expiryTimestampInMilliseconds);
        sb.append(", delta=");
        sb.append(this.delta);
        sb.append(", serverTimeInMillis=");
        return ViewUtils2.appendLongCharAndGet(sb, this.serverTimeInMillis, '}');
    }
}
