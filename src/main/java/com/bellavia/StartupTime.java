/*
 * An immutable value holding three long timestamps: epochMillis, elapsedRealtime and uptimeMillis.
 * Equality, hashing and text use all three fields, and two instances are equal only when every
 * field matches exactly.
 */
package com.bellavia;

public final class StartupTime {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof StartupTime) {
            StartupTime startupTime = (StartupTime) other;
            if (this.epochMillis == startupTime.epochMillis && this.elapsedRealtime == startupTime.elapsedRealtime && this.uptimeMillis == startupTime.uptimeMillis) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        long epoch = this.epochMillis;
        long elapsed = this.elapsedRealtime;
        long uptime = this.uptimeMillis;
        // Each long is folded to an int by XOR-ing its high and low 32-bit halves. The three
        // results are combined in the order epoch, elapsed, uptime: XOR the first with 1000003,
        // then at each step multiply the running value by 1000003 and XOR in the next field. The
        // int products overflow and wrap.
        return ((((((int) (epoch ^ (epoch >>> 32))) ^ 1000003) * 1000003) ^ ((int) (elapsed ^ (elapsed >>> 32)))) * 1000003) ^ ((int) (uptime ^ (uptime >>> 32)));
    }

    public final String toString() {
        long epoch = this.epochMillis;
        long elapsed = this.elapsedRealtime;
        long uptime = this.uptimeMillis;
        StringBuilder sb = new StringBuilder("StartupTime{epochMillis=");
        sb.append(epoch);
        sb.append(", elapsedRealtime=");
        sb.append(elapsed);
        sb.append(", uptimeMillis=");
        return ReflectionAndParcelHelpers.appendLongAndString(uptime, "}", sb);
    }
}
