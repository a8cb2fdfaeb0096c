/*
 * Holds one process-exit record as immutable public fields and gives it value semantics: equals
 * compares every field, hashCode mixes the fields in the same order, and toString prints them all.
 * equals and hashCode handle a null traceFile or buildIdMappingForArch, but they call processName
 * directly, so processName must not be null.
 */
package com.bellavia;

import java.util.List;

public final class ApplicationExitInfo2 extends ApplicationExitInfo {
    public final int pid;
    public final String processName;
    public final int reasonCode;
    public final int importance;
    public final long pss;
    public final long rss;
    public final long timestamp;
    public final String traceFile;
    public final List buildIdMappingForArch;

    /**
     * Stores the arguments as given. The list reference is kept, so later changes to that list
     * show up in equals, hashCode and toString.
     */
    public ApplicationExitInfo2(int pid, String processName, int reasonCode, int importance, long pss, long rss, long timestamp, String traceFile, List buildIdMappingForArch) {
        this.pid = pid;
        this.processName = processName;
        this.reasonCode = reasonCode;
        this.importance = importance;
        this.pss = pss;
        this.rss = rss;
        this.timestamp = timestamp;
        this.traceFile = traceFile;
        this.buildIdMappingForArch = buildIdMappingForArch;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ApplicationExitInfo) {
            ApplicationExitInfo2 other = (ApplicationExitInfo2) (ApplicationExitInfo) obj;
            // Fields are compared in declaration order with short-circuit &&, so the first
            // mismatch ends the check. The two nullable fields match when both are null.
            return this.pid == other.pid && this.processName.equals(other.processName) && this.reasonCode == other.reasonCode && this.importance == other.importance && this.pss == other.pss && this.rss == other.rss && this.timestamp == other.timestamp && (this.traceFile != null ? this.traceFile.equals(other.traceFile) : other.traceFile == null) && (this.buildIdMappingForArch != null ? this.buildIdMappingForArch.equals(other.buildIdMappingForArch) : other.buildIdMappingForArch == null);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step XORs in the next field and multiplies by 1000003, so the same field values in
        // another order give a different hash. The last field is XORed in without a final
        // multiply.
        int hashCode = (((((((this.pid ^ 1000003) * 1000003) ^ this.processName.hashCode()) * 1000003) ^ this.reasonCode) * 1000003) ^ this.importance) * 1000003;
        long pss = this.pss;
        // A long is folded into an int by XORing its high and low halves: pss = 0x1_00000002 gives
        // 2 ^ 1 = 3.
        int withPss = (hashCode ^ ((int) (pss ^ (pss >>> 32)))) * 1000003;
        long rss = this.rss;
        int withRss = (withPss ^ ((int) (rss ^ (rss >>> 32)))) * 1000003;
        long timestamp = this.timestamp;
        int withTimestamp = (withRss ^ ((int) ((timestamp >>> 32) ^ timestamp))) * 1000003;
        String traceFile = this.traceFile;
        // A null traceFile or list contributes 0, which keeps hashCode consistent with the null
        // cases in equals.
        int withTraceFile = (withTimestamp ^ (traceFile == null ? 0 : traceFile.hashCode())) * 1000003;
        List buildIdMappingForArch = this.buildIdMappingForArch;
        return withTraceFile ^ (buildIdMappingForArch != null ? buildIdMappingForArch.hashCode() : 0);
    }

    @Override
    public final String toString() {
        int pid = this.pid;
        String processName = this.processName;
        int reasonCode = this.reasonCode;
        int importance = this.importance;
        long pss = this.pss;
        long rss = this.rss;
        long timestamp = this.timestamp;
        String traceFile = this.traceFile;
        List buildIdMappingForArch = this.buildIdMappingForArch;
        // The output starts with ApplicationExitInfo, not with this class's own name.
        StringBuilder sb = new StringBuilder("ApplicationExitInfo{pid=");
        sb.append(pid);
        sb.append(", processName=");
        sb.append(processName);
        sb.append(", reasonCode=");
        sb.append(reasonCode);
        sb.append(", importance=");
        sb.append(importance);
        sb.append(", pss=");
        sb.append(pss);
        sb.append(", rss=");
        sb.append(rss);
        sb.append(", timestamp=");
        sb.append(timestamp);
        sb.append(", traceFile=");
        sb.append(traceFile);
        sb.append(", buildIdMappingForArch=");
        sb.append(buildIdMappingForArch);
        sb.append("}");
        return sb.toString();
    }
}
