/*
 * Holds an immutable set of client settings: error tracking, batch size, upload frequency, proxy
 * use and a processing level. It gives them value semantics through equals, hashCode and toString,
 * and all three read the same five fields.
 */
package com.bellavia;

public final class ClientConfiguration extends LogEvent3 {
    public final long batchSize;
    public final int batchProcessingLevel;
    public final long batchUploadFrequency;
    public final boolean trackErrors;
    public final boolean useProxy;

    public ClientConfiguration(boolean trackErrors, long batchSize, long batchUploadFrequency, boolean useProxy, int batchProcessingLevel) {
        this.trackErrors = trackErrors;
        this.batchSize = batchSize;
        this.batchUploadFrequency = batchUploadFrequency;
        this.useProxy = useProxy;
        this.batchProcessingLevel = batchProcessingLevel;
    }

    /**
     * Two configurations are equal only when all five fields match; the class is final, so the
     * pattern match accepts nothing but another ClientConfiguration.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClientConfiguration configuration)) {
            return false;
        }
        return trackErrors == configuration.trackErrors && batchSize == configuration.batchSize && batchUploadFrequency == configuration.batchUploadFrequency && useProxy == configuration.useProxy && batchProcessingLevel == configuration.batchProcessingLevel;
    }

    public final int hashCode() {
        // Chains the helpers with 31 as the multiplier, starting from trackErrors' hash times 31
        // and folding in batchSize, batchUploadFrequency, useProxy and then a constant false that
        // matches the fixed useLocalEncryption=false in toString; batchProcessingLevel is added
        // last without a multiplier.
        return Integer.hashCode(this.batchProcessingLevel) + HashUtils.combineBooleanHash(HashUtils.combineBooleanHash(ReflectionAndParcelHelpers.hashLongCombined(
                ReflectionAndParcelHelpers.hashLongCombined(Boolean.hashCode(this.trackErrors) * 31, 31,
                        this.batchSize), 31, this.batchUploadFrequency), 31, this.useProxy), 31, false);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Configuration(trackErrors=");
        sb.append(this.trackErrors);
        sb.append(", batchSize=");
        sb.append(this.batchSize);
        ViewUtils2.appendWithLong(sb, ", batchUploadFrequency=", this.batchUploadFrequency,
                ", useProxy=");
        sb.append(this.useProxy);
        // useLocalEncryption has no backing field and is always printed as false.
        sb.append(", useLocalEncryption=false, batchProcessingLevel=");
        return sb.append(this.batchProcessingLevel).append(")").toString();
    }
}
