/*
 * Wraps an event payload so that metadata can be added to it and the whole payload can be written
 * to a stream.
 */
package com.bellavia;

public final class CrashLogger implements StreamWritable {
    public final EventPayload delegate;

    public CrashLogger(EventPayload eventPayload, LoggerDelegate loggerDelegate) {
        this.delegate = eventPayload;
    }

    public final void log(String str, String str2, Object obj) {
        // Passes the two strings and the value unchanged to the payload's metadata store.
        this.delegate.metadata.addMetadata(str, str2, obj);
    }

    @Override
    public final void toStream(StreamWriter streamWriter) {
        this.delegate.toStream(streamWriter);
    }

    /**
     * Builds the payload from the throwable together with the client config, severity details,
     * metadata store and feature-flag store.
     */
    public CrashLogger(Throwable th, ClientConfig clientConfig, SeverityDetails severityDetails, MetadataStore metadataStore, FeatureFlagStore featureFlagStore, LoggerDelegate loggerDelegate) {
        this(new EventPayload(th, clientConfig, severityDetails, metadataStore, featureFlagStore), loggerDelegate);
    }
}
